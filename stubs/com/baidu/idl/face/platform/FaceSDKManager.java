// Stands in for the Baidu face SDK's licence initialisation (named face.FaceVerifier in the app); no SDK here, so it never succeeds.
package com.baidu.idl.face.platform;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

public class FaceSDKManager {
    /** Initialisation failed: the licence can't be checked without the SDK. */
    public static final int ERROR_INIT_FAILED = -105;

    private static final FaceSDKManager INSTANCE = new FaceSDKManager();

    public interface InitCallback {
        void onInitResult(int resultCode, String resultMsg);
    }

    private FaceSDKManager() {
    }

    public static FaceSDKManager getInstance() {
        return INSTANCE;
    }

    /** Looks for the licence file in assets; either way it answers ERROR_INIT_FAILED, as nothing can verify it. */
    public void initialize(Context context, String licenseId, String licenseFileName, InitCallback callback) {
        String msg;
        try (InputStream ignored = context.getAssets().open(licenseFileName)) {
            msg = "licence " + licenseId + " cannot be verified: the face SDK is not available";
        } catch (IOException e) {
            msg = "licence file " + licenseFileName + " not found in assets";
        }
        callback.onInitResult(ERROR_INIT_FAILED, msg);
    }
}
