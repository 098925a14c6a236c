/*
 * Card block that shows an icon, a title and an HTML body from GuessRewarkData. The body is
 * rendered in an embedded WebView that exposes a script bridge named "app". Descendants are
 * blocked from taking focus, and the attach and detach hooks pass through to the base view.
 */
package app.guess.dt.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.common.imageloader.ImageLoader;
import com.tencent.smtt.sdk.WebView;

import app.anim.DisplayUtils;
import app.api.url.ApiRootUrl;
import app.binding.WebPageBinding;
import app.webbridge.WebBridgeBase;
import app.webview.BlockingWebViewClient;

public class GuessRewarkView extends LinearLayout implements GuessCardView.BlockBuilder.BlockView {
    public WebPageBinding binding;

    public GuessRewarkView(Context context) {
        super(context);
        initView(context);
    }

    public final void initView(Context context){
        // Child views, the WebView included, never receive focus.
        setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        setOrientation(LinearLayout.VERTICAL);
        DisplayUtils.dpToPx(context, 100);
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_guess_dt_rewark, this, true);
        binding.webView.setBackgroundColor(getResources().getColor(R.color.orange_light_bg));
        binding.webView.setVerticalScrollBarEnabled(true);
        binding.webView.setHorizontalScrollBarEnabled(false);
        // Pages loaded here can call the WebBridgeBase methods through the JavaScript name "app".
        binding.webView.addScriptInterface(new WebBridgeBase(getContext()), "app");

        // Page handling is left to BlockingWebViewClient; this override only calls super.
        binding.webView.setWebViewClient(new BlockingWebViewClient(){
            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
            }

        });
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        RecyclerView recyclerView = null;
        ViewParent targetView = getParent();
        while (targetView != null){
            targetView = targetView.getParent();
            if (targetView instanceof RecyclerView){
                recyclerView = (RecyclerView) targetView;
                break;
            }
        }

    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

    }

    @Override
    public void setData(GuessCardView.BlockBuilder.BlockData blockData) {
        GuessRewarkData data = blockData.getGuessRewarkData();
        // A block without this data keeps whatever the views already showed.
        if (data != null){
            ImageLoader.display(binding.backIcon,data.getRewarkIcon(),R.drawable.ic_guess_dt_rewark_title);
            binding.titleView.setText(data.getRewarkTitle());
            // Loaded as an HTML string with the API root as base URL, so relative links and
            // resources resolve against that root.
            binding.webView.loadDataWithBaseURL(ApiRootUrl.getApiRoot(),data.getRewarkCev(), "text/html", "UTF-8", null);
        }
    }

    @Override
    public View getView() {
        return this;
    }

    /**
     * The icon URL, the title, and the HTML body that is loaded into the WebView.
     */
    public interface GuessRewarkData{
        String getRewarkTitle();
        String getRewarkIcon();
        String getRewarkCev();
    }
}
