package app.api.data;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Encodes the values that ApiClient and the url builders put into request paths and queries.
 */
public class UrlEncoder {

    /** UTF-8 form encoding; null gives "". */
    public static String encode(String value) {
        if (value == null) {
            return "";
        }
        try {
            // Form encoding: a space becomes "+", and "*" is left as it is.
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Java always supports UTF-8, so this branch is not reached.
            return value;
        }
    }

    /** For values the service reads as text: a space is sent as %20, not as "+". */
    public static String encodeText(String value) {
        // A "+" in the input is already %2B here, so only the "+" that came from spaces is
        // replaced.
        return encode(value).replace("+", "%20");
    }

    /** For query parameters of web pages. */
    public static String encodeParam(String value) {
        return encode(value);
    }

    /** Text encoding that also escapes "*"; with blankAsSpace an empty value is sent as one space. */
    public static String encodeStrict(String value, boolean blankAsSpace) {
        // encodeStrict("", true) gives "%20". With blankAsSpace false, null or empty gives "".
        if (blankAsSpace && TextUtils.isEmpty(value)) {
            value = " ";
        }
        return encodeText(value).replace("*", "%2A");
    }

    /** Encodes defaultValue in place of a null or empty value. */
    public static String encodeOrDefault(String value, String defaultValue) {
        // A null or empty defaultValue gives "".
        return encode(TextUtils.isEmpty(value) ? defaultValue : value);
    }
}
