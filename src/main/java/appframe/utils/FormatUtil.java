package appframe.utils;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * Checks of what users type.
 */
public class FormatUtil {

    /** A mainland mobile number: 11 digits starting with 1. */
    public static boolean isMobile(String mobile) {
        // Spaces at either end are trimmed first, so " 12345678901 " passes.
        return !TextUtils.isEmpty(mobile) && Pattern.matches("^1\\d{10}$", mobile.trim());
    }

    public static boolean isPhoneNumberValid(String phone) {
        return isMobile(phone);
    }

    public static boolean isEmail(String email) {
        return !TextUtils.isEmpty(email) && Pattern.matches("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$", email.trim());
    }
}
