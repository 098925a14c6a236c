/*
 * Builds URLs by plain string concatenation, either from fixed path segments or by prefixing a
 * root and appending query parameters.
 */
package app.util3;

/**
 * UrlUtils 处理Url相关专用类
 */
public class UrlUtils {
    public static String joinPathSegments(String root,
                                          String module,
                                          String controller,
                                          String method,
                                          String value) {
        // Only method and value get a slash before them, so root, module and controller must carry
        // their own separators: root/ + api/ + user + list + 7 gives root/api/user/list/7.
        return root + module + controller + "/" + method + "/" + value;
    }

    /**
     * Prepends defRoot when the URL has no "http" in any letter case; params are joined
     * with "&" after "?" or an existing query.
     */
    public static String buildUrlWithParams(String defRoot, String url, String... params) {
        url = url == null ? "" : url;
        String lowerUrl = url.toLowerCase();
        if (lowerUrl.indexOf("http") < 0) {
            url = defRoot + url;
        }

        if (params != null && params.length > 0) {
            int queryIndex = url.indexOf("?");
            if (queryIndex < 0) {
                url += "?";
            } else {    // found
                // A URL that already ends with ? takes the first parameter directly, so list? plus
                // a=1 gives list?a=1 with no extra &.
                if (queryIndex != url.length() - 1) {
                    url += "&";
                }
            }

            // Parameters are appended exactly as given, with no encoding.
            url += params[0];
            for (int i = 1; i < params.length; i++) {
                url += "&" + params[i];
            }
        }

        return url;
    }
}
