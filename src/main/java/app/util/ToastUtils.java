/*
 * Shows short toasts centred on the screen, always built from the BaseApplication context, through
 * one shared instance that is created on first use. Each show call cancels the toast left by the
 * previous call and makes a new one, so only the latest message stays on screen. The int overload
 * turns a string resource into text and passes it to the String overload.
 */
package app.util;

import android.annotation.SuppressLint;
import android.view.Gravity;
import android.widget.Toast;

import com.library.app.BaseApplication;

public class ToastUtils {
    /**
     * The toast from the last show call; it is null until the first call and is never null after
     * it.
     */
    private Toast toast = null;
    private static volatile ToastUtils toastUtils;

    private ToastUtils() {
    }

    public static ToastUtils getInstance() {
        // The outer check skips locking once set; volatile makes sure that check sees a fully
        // built instance.
        if (toastUtils == null) {
            synchronized (ToastUtils.class) {
                if (toastUtils == null) {
                    toastUtils = new ToastUtils();
                }
            }
        }
        return toastUtils;
    }

    public void show(int str) {
        String content = BaseApplication.Companion.getInstance().getString(str);
        show(content);
    }
    @SuppressLint("ShowToast")
    public void show(String content) {
        if (toast == null) {
            // Toast.makeText needs a thread with a Looper, normally the main thread.
            toast = Toast.makeText(BaseApplication.Companion.getInstance(), content, Toast.LENGTH_SHORT);
        } else {
            // The previous toast is cancelled so rapid calls replace the message instead of
            // queueing behind it.
            toast.cancel();
            toast = null;
            toast = Toast.makeText(BaseApplication.Companion.getInstance(), content, Toast.LENGTH_SHORT);
        }
        // Gravity is set on every call because each call makes a new Toast.
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
