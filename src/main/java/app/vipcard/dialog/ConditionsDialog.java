/*
 * Shows the staff card's upgrade conditions as HTML inside a single-button dialog. The constructor
 * sets the content layout and prepares the WebView. Each show reads the conditions markup from the
 * logged-in member's staff card and loads it once the dialog is on screen.
 */
package app.vipcard.dialog;

import android.content.Context;
import android.view.View;
import android.webkit.WebView;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.core_model.login.userinfos.UserInfosGeter;

import app.account.login.UserLoginManager;
import app.api.url.ApiRootUrl;
import app.dialog.SanseDialog;

public class ConditionsDialog extends SanseDialog<ConditionsDialog> {

    public WebView webView;

    public ConditionsDialog(Context context) {
        super(context, R.style.Dialog_Sanse_Vip);
        setupWebView();
    }

    private void setupWebView(){
        setContentLayout(R.layout.dialog_update_msg);
        useSingleButton();
        webView = (WebView) findViewById(R.id.web_view);
        webView.setHorizontalScrollBarEnabled(false);//水平不显示小方块
        webView.setVerticalScrollBarEnabled(false); //垂直不显示小方块
        webView.setOnLongClickListener(new View.OnLongClickListener() {
            // Consuming the long click stops the WebView's default long-press handling, such as
            // text selection.
            public boolean onLongClick(View v) {
                return true;
            }
        });
    }

    @Override
    public void show() {
        super.show();
        UserInfosGeter geter = UserLoginManager.getInstance(getHostContext()).getUserInfosGeter();
        String html = geter.getStaff_card().getCan_update_card_conditions();
        // The API root serves as base URL, so relative links and resources in the markup resolve
        // against it.
        webView.loadDataWithBaseURL(ApiRootUrl.getApiRoot(), html,
                "text/html", "UTF-8", null);
    }
}
