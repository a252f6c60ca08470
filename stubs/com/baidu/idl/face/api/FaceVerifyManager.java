// Stands in for the Baidu face SDK's liveness-and-identity check entry (getInstance, startFaceVerify), which the app calls from IdAuthenticationFragment.
package com.baidu.idl.face.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Plain: there is no camera or SDK to run the check, so it answers ERROR_NOT_INITIALIZED, unless a
 * test has handed it the outcome with setNextResult.
 */
public class FaceVerifyManager {
    /** The SDK was not initialised (its licence is never accepted here). */
    public static final int ERROR_NOT_INITIALIZED = -103;

    private static final FaceVerifyManager INSTANCE = new FaceVerifyManager();
    private static int nextCode;
    private static Map<String, Object> nextResult;

    public interface VerifyCallback {
        /** resultCode 0 is a finished check; resultMap then holds "resultJson". */
        void onResult(int resultCode, Map<String, Object> resultMap);
    }

    private FaceVerifyManager() {
    }

    public static FaceVerifyManager getInstance() {
        return INSTANCE;
    }

    /** For tests: the outcome the next check answers with, once. */
    public static synchronized void setNextResult(int resultCode, Map<String, ?> resultMap) {
        nextCode = resultCode;
        nextResult = new HashMap<>(resultMap);
    }

    /** Answers on the main thread. params: access_token, plan_id, name, id_card_number and the like. */
    public void startFaceVerify(Context context, Map<String, ?> params, VerifyCallback callback) {
        int code;
        Map<String, Object> result;
        synchronized (FaceVerifyManager.class) {
            if (nextResult != null) {
                code = nextCode;
                result = nextResult;
                nextResult = null;
            } else {
                code = ERROR_NOT_INITIALIZED;
                result = new HashMap<>(Collections.singletonMap("errorMsg", "face verification is not available"));
            }
        }
        new Handler(Looper.getMainLooper()).post(() -> callback.onResult(code, result));
    }
}
