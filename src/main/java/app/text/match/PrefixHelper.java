package app.text.match;

public class PrefixHelper {
    // Returns str with a matching prefix in the prefix's own case, or with the first prefix prepended if none matches.
    public static final String ensurePrefix(String str, String[] prefixArr) {
        int i = 0;
        boolean matched = false;
        while (true) {
            if (i >= prefixArr.length) {
                break;
            } else if (str.regionMatches(true, 0, prefixArr[i], 0, prefixArr[i].length())) {
                matched = true;
                if (!str.regionMatches(false, 0, prefixArr[i], 0, prefixArr[i].length())) {
                    str = prefixArr[i] + str.substring(prefixArr[i].length());
                }
                break;
            } else {
                i++;
            }
        }
        if (!matched) {
            // With no match the first prefix is prepended, so prefixArr must hold at least one
            // entry.
            return prefixArr[0] + str;
        }
        return str;
    }
}
