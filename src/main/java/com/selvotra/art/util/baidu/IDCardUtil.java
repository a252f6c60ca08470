/*
 * Checks Chinese resident ID numbers and masks names and phone numbers for display. iDCardValidate
 * normalises both lengths to a 17-digit body, then checks digits, birth date, province code and,
 * for 18 characters, the check character, returning the first failing message; the masking helpers
 * hand back null or too-short input unchanged.
 */
package com.selvotra.art.util.baidu;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/**
 * 身份证号校验与姓名、手机号脱敏
 */
public class IDCardUtil {
    private static final String VALID = "该身份证有效";
    // 省级行政区划代码（号码前两位）
    private static final Set<String> AREA_CODES = new HashSet<>(Arrays.asList(
            "11", "12", "13", "14", "15", "21", "22", "23", "31", "32", "33", "34", "35", "36", "37",
            "41", "42", "43", "44", "45", "46", "50", "51", "52", "53", "54", "61", "62", "63", "64",
            "65", "71", "81", "82", "91"));
    // ISO 7064 MOD 11-2：前17位的加权系数与校验码
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String CHECK_CODES = "10X98765432";

    /**
     * 有效时返回"该身份证有效"，否则返回错误说明；出生日期不是真实日期时抛出 ParseException。
     * 15位号码按"19"年份补成17位本体校验，没有校验码。
     */
    public static String iDCardValidate(String idCard) throws ParseException {
        // Null input throws NullPointerException here.
        if (idCard.length() != 15 && idCard.length() != 18) {
            return "身份证号码长度应该为15位或18位";
        }
        // A 15-digit number such as 110101800101123 becomes 11010119800101123, so the birth date
        // sits at offsets 6 to 14 for both lengths.
        String body = idCard.length() == 18 ? idCard.substring(0, 17)
                : idCard.substring(0, 6) + "19" + idCard.substring(6, 15);
        if (!body.matches("\\d{17}")) {
            return "身份证15位号码都应为数字；18位号码除最后一位外，都应为数字";
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
        // Non-lenient parsing throws ParseException for dates like month 13 or February 30 instead
        // of rolling them over.
        format.setLenient(false);
        Date birthday = format.parse(body.substring(6, 14));
        Calendar earliest = Calendar.getInstance();
        earliest.add(Calendar.YEAR, -150);
        // Dates after now or more than 150 years before today fail.
        if (birthday.after(new Date()) || birthday.before(earliest.getTime())) {
            return "身份证生日不在有效范围";
        }
        if (!AREA_CODES.contains(body.substring(0, 2))) {
            return "身份证地区编码错误";
        }
        if (idCard.length() == 18) {
            int sum = 0;
            for (int i = 0; i < 17; i++) {
                // Weighted digit sum; sum % 11 indexes CHECK_CODES, so a remainder of 2 expects X.
                sum += (body.charAt(i) - '0') * WEIGHTS[i];
            }
            // toUpperCase lets a lowercase x match.
            if (Character.toUpperCase(idCard.charAt(17)) != CHECK_CODES.charAt(sum % 11)) {
                return "身份证无效，不是合法的身份证号码";
            }
        }
        return VALID;
    }

    /**
     * 保留前 front 位和后 end 位，中间每个字符换成 *
     */
    public static String getStarString(String content, int front, int end) {
        // When nothing is left to mask the input comes back: getStarString("abcdef", 2, 1) gives
        // ab***f, but front 2, end 4 on it returns abcdef.
        if (content == null || front + end >= content.length()) {
            return content;
        }
        StringBuilder stars = new StringBuilder();
        for (int i = front; i < content.length() - end; i++) {
            stars.append('*');
        }
        return content.substring(0, front) + stars + content.substring(content.length() - end);
    }

    /**
     * 11位手机号中间4位换成 ****
     */
    public static String phone(String phone) {
        if (phone == null || phone.length() != 11) {
            return phone;
        }
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }
}
