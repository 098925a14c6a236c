/*
 * Builds request URLs by appending an API path and parameters to a base URL from AppConstants,
 * with some builders also adding encoded query values. Every builder passes its parameters through
 * joinParams. The signed and auth variants then attach their extra values with "&" when parameters
 * exist, or with "/" when there are none, so those values take the slot a first parameter would
 * have had.
 */
package app.api.url;

import app.api.data.UrlEncoder;
import app.core.constant.AppConstants;

public class UrlBuilder {
    public static String buildPath(String api, String... params) {
        StringBuilder sb = new StringBuilder();
        sb.append(AppConstants.appServiceUrl).append(api);
        String paramsStr = joinParams(params);

        sb.append(paramsStr);
        return sb.toString();
    }

    public static String buildSignedUrl(String api, String... params) {
        String sign;
        String timeStamp;
        sign = UrlEncoder.encode(AppConstants.signQuery);
        timeStamp = UrlEncoder.encode(AppConstants.authQuery);
        StringBuilder signParam = new StringBuilder();
        // With params "a","b" the URL ends "/a&b&" plus encoded authQuery, "&" and encoded
        // signQuery; with no params it ends "/" plus the same two values.
        if (params != null && params.length > 0) {
            signParam.append("&");
        } else {
            signParam.append("/");
        }
        signParam.append(timeStamp).append("&").append(sign);

        return AppConstants.appServiceUrl + api + joinParams(params) + signParam.toString();
    }

    public static String buildAuthUrl(String api, String... params) {
        String timeStamp;
        timeStamp = UrlEncoder.encode(AppConstants.authQuery);
        StringBuilder signParam = new StringBuilder();
        // The separator rule matches buildSignedUrl, but only the encoded authQuery is appended.
        if (params != null && params.length > 0) {
            signParam.append("&");
        } else {
            signParam.append("/");
        }
        signParam.append(timeStamp);

        return AppConstants.appServiceUrl + api + joinParams(params) + signParam.toString();
    }

    // the first parameter follows the path after "/", the others are joined with "&"
    public static String joinParams(String... params) {
        // A null or empty array returns "", so callers append nothing; ("x","y","z") returns
        // "/x&y&z".
        if (params != null && params.length > 0) {
            StringBuilder sb = new StringBuilder();
            int i = 0;
            for (String p : params) {
                if (i == 0) {
                    sb.append("/" + p);
                } else {
                    sb.append("&" + p);
                }
                i++;
            }
            return sb.toString();
        }
        return "";
    }

    /**
     * Works like buildPath, but the base is editionCheckUrl instead of appServiceUrl.
     */
    public static String buildRoutedPath(String router, String... params) {
        StringBuilder sb = new StringBuilder();
        sb.append(AppConstants.editionCheckUrl).append(router);
        String paramsStr = joinParams(params);
        sb.append(paramsStr);
        return sb.toString();
    }

    public static String buildRoutedAuthUrl(String paramPrefx, String... params) {
        String timeStamp;
        timeStamp = UrlEncoder.encode(AppConstants.authQuery);
        StringBuilder signParam = new StringBuilder();
        if (params != null && params.length > 0) {
            signParam.append("&");
        } else {
            signParam.append("/");
        }
        signParam.append(timeStamp);

        // Separator choice depends on params exactly as in buildAuthUrl, so a call with no params
        // ends in "/" followed by the encoded authQuery.
        return buildRoutedPath(paramPrefx,params) + signParam.toString();
    }

}
