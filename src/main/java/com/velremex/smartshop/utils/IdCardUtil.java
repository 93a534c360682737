/*
 * Validates an ID number once, in the constructor, and keeps the verdict and the failed rule's
 * message for the getters. check runs its rules in a fixed order: empty, length, character
 * pattern, birth date, then the check digit for 18-digit numbers. It stops at the first failure,
 * so errMsg holds exactly one reason, or stays empty on success.
 */
package com.velremex.smartshop.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 身份证号码校验：15 位或 18 位，出生日期有效，18 位的校验码符合 ISO 7064 MOD 11-2。
 * 构造时即完成校验，isCorrect() 给出结果，getErrMsg() 给出不通过的原因。
 */
public class IdCardUtil {

    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final char[] CHECK_CODES = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    private boolean correct;
    private String errMsg = "";

    public IdCardUtil(String idCard) {
        // Null is turned into an empty string and reported as empty, and uppercasing lets a
        // lowercase x check digit pass.
        correct = check(idCard == null ? "" : idCard.trim().toUpperCase(Locale.ROOT));
    }

    public boolean isCorrect() {
        return correct;
    }

    public String getErrMsg() {
        return errMsg;
    }

    private boolean check(String id) {
        if (id.length() == 0) {
            errMsg = "身份证号码不能为空";
            return false;
        }
        if (id.length() != 15 && id.length() != 18) {
            errMsg = "身份证号码长度应该为15位或18位";
            return false;
        }
        String birthday;
        if (id.length() == 15) {
            if (!id.matches("\\d{15}")) {
                errMsg = "15位身份证号码都应为数字";
                return false;
            }
            // A 15-digit number holds a two-digit year, read as 19xx: digits "850312" at index 6
            // to 11 become "19850312".
            birthday = "19" + id.substring(6, 12);
        } else {
            if (!id.matches("\\d{17}[\\dX]")) {
                errMsg = "18位身份证号码前17位都应为数字，最后一位为数字或X";
                return false;
            }
            birthday = id.substring(6, 14);
        }
        if (!isValidBirthday(birthday)) {
            errMsg = "身份证出生日期无效";
            return false;
        }
        if (id.length() == 18) {
            int sum = 0;
            // The weighted sum of the first 17 digits, taken mod 11, indexes CHECK_CODES; a sum of
            // 100 gives 100 % 11 = 1, so the last character must be '0'.
            for (int i = 0; i < 17; i++) {
                sum += (id.charAt(i) - '0') * WEIGHTS[i];
            }
            if (CHECK_CODES[sum % 11] != id.charAt(17)) {
                errMsg = "身份证校验码无效";
                return false;
            }
        }
        return true;
    }

    /**
     * yyyyMMdd 是真实存在的日期，不早于 1900 年，不晚于今天
     */
    private boolean isValidBirthday(String birthday) {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
        // Strict parsing rejects impossible dates such as "20190230" instead of rolling them into
        // March.
        format.setLenient(false);
        try {
            Date date = format.parse(birthday);
            // The year is read from the string for the 1900 floor, and the date must not be later
            // than the current time.
            return Integer.parseInt(birthday.substring(0, 4)) >= 1900 && !date.after(new Date());
        } catch (ParseException e) {
            return false;
        }
    }
}
