/*
 * Validates typed mobile numbers against MOBILE.
 */
package com.lorretix.baf.util.check;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * Checks phone numbers as typed by the user.
 */
public class PhoneChecker {

    /**
     * A mainland China mobile number: 11 digits, 1 then 3 to 9.
     */
    private static final Pattern MOBILE = Pattern.compile("1[3-9]\\d{9}");

    public static boolean isValidPhone(String phone) {
        // matches() needs the whole string to fit, so spaces or a country prefix fail; null and
        // empty fail before the regex runs.
        return !TextUtils.isEmpty(phone) && MOBILE.matcher(phone).matches();
    }
}
