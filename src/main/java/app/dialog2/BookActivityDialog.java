/*
 * A transparent dialog that shows one activity's picture, its detail page in a web view, and a
 * button whose selected state marks whether the member has booked it. setActivity must be called
 * before the dialog is first shown, because onCreate reads the activity to load the image, the
 * detail URL and the initial button state. A tap on the button sends a guest to the login screen.
 * For a logged-in member it asks the server to toggle the subscription, and on success flips both
 * the button and the entity's booked flag.
 */
package app.dialog2;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.common.imageloader.ImageLoader;
import com.brivivio.mo2o.common.webview.WebView;
import com.brivivio.mo2o.core_model.ResultEntity;
import com.brivivio.mo2o.core_model.login.userinfos.UserInfosGeter;
import com.brivivio.mo2o.core_model.singlemodel.activitys.ItemActivityEntity;
import com.brivivio.mo2o.mine.login.UserLoginActivity;

import app.account.login.UserLoginManager;
import app.api.ApiClient;
import app.core.ui.common.json.JsonUtils;
import app.task.StringContinuation;
import app.util2.DialogHelper;
import bolts.Task;

public class BookActivityDialog extends Dialog implements View.OnClickListener{
    public Context context;
    public View contentView;
    public View bookButton;
    public ImageView image;
    public WebView webView;

    public ItemActivityEntity activity;

    public BookActivityDialog(Context context) {
        super(context, R.style.Dialog_Transparent);
        initView(context);
    }

    public void initView(Context context){
        this.context = context;
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        // The view is inflated here but only attached in onCreate, so the fields can be used
        // before the dialog is shown.
        contentView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_book_activity,null);
        bookButton =contentView.findViewById(R.id.btn_book_activity);
        image =(ImageView) contentView.findViewById(R.id.img);
        webView = (WebView)contentView.findViewById(R.id.web_view);
        bookButton.setOnClickListener(this);
    }

    public void setActivity(ItemActivityEntity activity){
        this.activity=activity;
    }

    @Override
    public void onClick(View view) {
        // The entity is copied to a final local so the async callback updates the activity that
        // was clicked, even if setActivity is called again before the reply arrives.
        final ItemActivityEntity activity=this.activity;
        if(this.activity==null){
            return;
        }
        if (UserLoginManager.getInstance(context).isLoggedIn()) {
            UserInfosGeter infosGeter = UserLoginManager.getInstance(context).getUserInfosGeter();
            // The same call is made whatever the current state. On success the new state is taken
            // as the opposite of the button's: an unselected button becomes selected and the
            // entity is marked booked.
            ApiClient.getInstance(getContext()).createAndCancelMemberSubscription
                    (infosGeter.getMemberId(), this.activity.get_id()).continueWith
                    (new StringContinuation<Object>() {
                @Override
                public Object onSuccess(String result) {
                    // A null result skips all updates. The continuation runs on the UI thread, so
                    // it may touch the button and show dialogs.
                    if (result != null) {
                        ResultEntity resultEntity = JsonUtils.fromJson(result, ResultEntity.class);
                        if (resultEntity.isSucceed()) {
                            boolean isBooked=!bookButton.isSelected();
                            activity.setBooked(isBooked);
                            bookButton.setSelected(isBooked);
                        } else {
                            DialogHelper.from(context).showRemindDialog(resultEntity.getMsg());
                        }
                    }
                    return null;
                }
            }, Task.UI_THREAD_EXECUTOR);
        } else {
            //登录
            UserLoginActivity.showLoginRequired(context);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(contentView);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        ImageLoader.display(image,activity.get_program_url());
        webView.loadUrl(activity.get_detail_url());
        bookButton.setSelected(activity.isBooked());
    }
}
