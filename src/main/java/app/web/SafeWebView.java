/*
 * WebView subclass constructible only by subclasses or same-package code.
 */
package app.web;

import android.webkit.WebView;

public class SafeWebView extends WebView {

    protected SafeWebView() {
        super(null);
    }

}
