package com.selvotra.art.util.baidu;

/**
 * Masks personal data for display (names, phone numbers).
 */
public class IDCardUtil {

    /**
     * Keeps the first {@code start} and last {@code end} characters and stars the rest;
     * e.g. ("张三丰", 1, 0) gives "张**". Null or too short text comes back as it is.
     */
    public static String getStarString(String text, int start, int end) {
        if (text == null || text.length() <= start + end) {
            return text;
        }
        StringBuilder stars = new StringBuilder();
        for (int i = start; i < text.length() - end; i++) {
            stars.append('*');
        }
        return text.substring(0, start) + stars + text.substring(text.length() - end);
    }

    /** A phone number with its middle four digits starred: 13812345678 gives 138****5678. */
    public static String phone(String mobile) {
        if (mobile == null || mobile.length() < 11) {
            return mobile;
        }
        return mobile.substring(0, 3) + "****" + mobile.substring(7);
    }
}
