/*
 * Static helpers that format numbers with a DecimalFormat pattern, debounce clicks through one
 * process-wide timestamp, and reset a context's resource configuration.
 */
package app.util;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.text.DecimalFormat;

/**
 * 杂项工具
 * <ul>
 * <li>{@link #formatDecimal(String, double)}: 格式化数字</li>
 * </ul>
 */
public class MiscUtils {
    public static String formatDecimal(String pattern, double num) {
        DecimalFormat format = new DecimalFormat(pattern);
        return format.format(num);
    }

    /**
     * Starts at 0, so the first call always returns false.
     */
    private static long lastClickTime;

    // true when called again within 500 ms of the last accepted call
    public synchronized static boolean isRepeatedClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        if (timeD < 500) {
            return true;
        }
        // Only accepted calls move the window: with calls at 1000, 1300 and 1600 ms, 1300 is
        // rejected and 1600 is accepted.
        lastClickTime = time;
        return false;
    }

    public static void resetConfiguration(Context context) {
        Resources resources = context.getResources();
        Configuration configuration = new Configuration();
        // The resources get this blank default configuration in place of their current one.
        configuration.setToDefaults();
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }
}
