/*
 * Declares fields for a back icon, a title text and the app's WebView, each stored from the
 * constructor once a subclass passes in the inflated views.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.brivivio.mo2o.common.webview.WebView;

public abstract class WebPageBinding extends ViewDataBinding {
    public final ImageView backIcon;
    public final TextView titleView;
    public final WebView webView;

    /**
     * The views are expected in the order back icon, title, web view, and each is stored as given.
     */
    public WebPageBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView backIcon, TextView titleView, WebView webView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backIcon = backIcon;
        this.titleView = titleView;
        this.webView = webView;
    }
}
