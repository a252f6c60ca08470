// Stand-in for Tencent X5's com.tencent.smtt.sdk.QbSdk: no X5 core here, the system web view is used.
package com.tencent.smtt.sdk;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class QbSdk {
    private static final Map<String, Object> sSettings = new HashMap<>();

    public interface PreInitCallback {
        void onCoreInitFinished();

        /** @param isX5 false: the X5 core is unavailable and the system web view is in use */
        void onViewInitFinished(boolean isX5);
    }

    public static void initTbsSettings(Map<String, Object> settings) {
        sSettings.putAll(settings);
    }

    public static void initX5Environment(Context context, PreInitCallback callback) {
        // Both callbacks run at once, with false; X5 reports later, after loading its core.
        if (callback != null) {
            callback.onCoreInitFinished();
            callback.onViewInitFinished(false);
        }
    }
}
