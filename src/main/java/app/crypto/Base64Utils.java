package app.crypto;

import android.util.Base64;

/**
 * Base64 text of bytes, on one line, for request bodies and url segments.
 */
public class Base64Utils {

    public static String encode(byte[] bytes) {
        // NO_WRAP leaves out line breaks. Output still uses +, / and = padding.
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }
}
