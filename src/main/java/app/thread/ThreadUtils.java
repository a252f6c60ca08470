/*
 * Tells whether the caller runs on the Android main thread.
 */
package app.thread;

import android.os.Looper;

public final class ThreadUtils {
    public static boolean isMainThread() {
        return Looper.getMainLooper() == Looper.myLooper();
    }

}
