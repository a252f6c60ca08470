package app.util;

import android.annotation.SuppressLint;

import java.text.SimpleDateFormat;

/**
 * 时间格式化工具类
 * <ul>
 * <li>{@link #formatNow(String)}: 时间格式化</li>
 * <li>{@link #format(String, long)}: 时间格式化</li>
 * </ul>
 */
@SuppressLint("SimpleDateFormat")
public class DateFormats {
    /**
     * 时间格式化
     * @param pattern {@link SimpleDateFormat}
     */
    public static String formatNow(String pattern) {
        long now = System.currentTimeMillis();
        return format(pattern, now);
    }

    /**
     * 时间格式化
     *
     * @param pattern {@link SimpleDateFormat}
     */
    public static String format(String pattern, long time) {
        // A new SimpleDateFormat is built per call because the class is not thread-safe; an
        // invalid pattern throws IllegalArgumentException.
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        // The long is boxed and read as epoch milliseconds in the default time zone.
        return format.format(time);
    }
}
