/*
 * Page fragment that shows one article's HTML in a web view, fetched by the article id from its
 * arguments. Each onShow cancels any earlier request and, while needsLoad is set, starts a new
 * one. A non-empty result loads the first entry's content against the API root and clears
 * needsLoad, so later shows only resume the web view. onHide pauses the web view and onDestroy
 * resets it.
 */
package app.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.core_model.act.ActData;
import com.brivivio.mo2o.core_model.act.ActResult;
import com.brivivio.mo2o.ui.webview.InnoWebView;
import com.tencent.smtt.export.external.extension.interfaces.IX5WebViewExtension;

import app.api.ApiClient;
import app.api.url.ApiRootUrl;
import app.task.LoggingContinuation;

import bolts.CancellationTokenSource;
import bolts.Task;

import h.f.a.d0.fragment.PageFragment;

public class ArticleFragment extends PageFragment {

    /**
     * The id travels in the arguments bundle so that initData can read it back with getExtraValue.
     */
    public static ArticleFragment newInstance(String articleId) {
        Bundle data = new Bundle();
        data.putString("articleId", articleId);
        ArticleFragment fragment = new ArticleFragment();
        fragment.setArguments(data);
        return fragment;
    }

    //------------- 内部变量 ------------------------------------

    public InnoWebView webView;
    public String articleId;
    public boolean needsLoad = true;

    public CancellationTokenSource loadTask;

    //------------- Override -----------------------------

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        articleId = getExtraValue("articleId");

        inflateView(R.layout.fragment_web);

        webView = (InnoWebView) findView(R.id.web_view);
        webView.setBackgroundColor(getResources().getColor(R.color.grayef));

        IX5WebViewExtension webViewExtension = webView.getX5WebViewExtension();
        // Scroll bars are switched off only when the extension is present.
        if(webViewExtension != null){
            webViewExtension.setVerticalScrollBarEnabled(false);
            webViewExtension.setHorizontalScrollBarEnabled(false);
        }
    }

    @Override
    public void onHide() {
        webView.onPause();
        super.onHide();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        webView.resetPage(true);
    }

    @Override
    public void onShow() {
        super.onShow();

        // The continuation is bound to its own request's token, so cancelling here stops an older
        // request's result from reaching the web view.
        if(loadTask != null){
            loadTask.cancel();
            loadTask = null;
        }
        if(needsLoad){
            // An empty or missing id marks loading as done without a request, so later shows fetch
            // nothing.
            if(TextUtils.isEmpty(articleId)){
                needsLoad = false;
            }
            else{
                loadTask = new CancellationTokenSource();
                ApiClient.getInstance(getContext()).getArticleEntity(articleId)
                        .continueWith(new LoggingContinuation<ActResult, Void>() {
                            @Override
                            public Void onSuccess(ActResult actResult) {
                                // A null or empty result leaves needsLoad set, so the next onShow
                                // tries again.
                                if(actResult != null && actResult.getData() != null
                                        && !actResult.getData().isEmpty()){
                                    webView.loadDataWithBaseURL(ApiRootUrl.getApiRoot(), actResult.getData().get(0).getContent(), "text/html", "UTF-8", null);
                                    needsLoad = false;
                                }
                                return null;
                            }
                        }, Task.UI_THREAD_EXECUTOR, loadTask.getToken());
            }
        }

        webView.onResume();
    }

}
