/*
 * Returns the API base URL, read from AppConstants on each call.
 */
package app.api.url;

import app.core.constant.AppConstants;

/**
 * API 地址
 */

public class ApiRootUrl {
    public static String getApiRoot(){return AppConstants.baseUrl;}
}
