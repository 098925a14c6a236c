/*
 * Shows size and stock for one goods colour, which the detail screen passes as JSON. loadInventory
 * parses the colour and wires the clicks. After 400 ms it asks ApiClient.getGoodsSize using the
 * goods id, image colour and member id, and handles the reply on the UI thread. A click outside
 * the size view or the back key hides the view with animation and finishes with result code 1
 * after another 400 ms.
 */
package com.brivivio.mo2o.goods.gooddetail;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.core_model.good.goodsdetail.GoodsSizeResult;
import com.brivivio.mo2o.core_model.good.goodsdetail.ItemColorEntity;
import com.brivivio.mo2o.core_model.login.userinfos.UserInfosGeter;
import com.brivivio.mo2o.goods.gooddetail.widget.GoodKCView;

import app.core.ui.common.json.JsonUtils;
import app.core.ui.common.widget.titlebar.TitleBar;
import app.core.page.TitleBarActivity;
import app.account.login.UserLoginManager;
import app.api.ApiClient;
import app.task.StringContinuation;

import bolts.Task;

public class GoodsInventoryActivity extends TitleBarActivity implements View.OnClickListener
{
    public ItemColorEntity colorEntity;

    public UserInfosGeter userInfo;

    public GoodKCView kcView;

    /**
     * Called from onCreate after setContentView, since it looks up view_inv_size; it parses the
     * "itemColor" extra into colorEntity.
     */
    public final void loadInventory() {
        String inventoryJson = getExtraValue("itemColor");
        userInfo = UserLoginManager.getInstance(this).getUserInfosGeter();
        colorEntity = JsonUtils.fromJson(inventoryJson, ItemColorEntity.class);
        kcView = (GoodKCView) findViewById(R.id.view_inv_size);
        getContentView().setOnClickListener(this);
        kcView.setOnOutsideClickListener(this);
        // Dialogs are cancelable while the request runs; the reply handler turns this off again.
        setCancelableDialogs(true);
        kcView.postDelayed(new Runnable() {
            @Override
            public void run() {
                ApiClient.getInstance(GoodsInventoryActivity.this).getGoodsSize(colorEntity.getGoods_id() + "",
                        colorEntity.getImg_color(), userInfo.getMemberId())
                        .continueWith(new StringContinuation<Object>()
                        {
                            @Override
                            public Object onSuccess(String resultJson) {
                                setCancelableDialogs(false);
                                getTitleBar().setTitleBarShown(true, false); // 标题栏显示出来
                                // An empty reply is reported as a network error, with
                                // setShowErrors(false) set first. A non-empty reply is parsed and
                                // either fills kcView or toasts the server message.
                                if (!TextUtils.isEmpty(resultJson)) {
                                    GoodsSizeResult result = JsonUtils.fromJson(resultJson, GoodsSizeResult.class);
                                    if (result.isSucceed()) {
                                        kcView.setData(colorEntity, result.getData());
                                    } else {
                                        createToastDialog(result.getMsg());
                                    }
                                } else {
                                    setShowErrors(false);
                                    createToastDialog(getString(R.string.NetWorkingError));
                                }
                                return null;
                            }
                        }, Task.UI_THREAD_EXECUTOR);
            }
        }, 400);
    }

    /** 点击空白处关闭页面 */
    @Override
    public void onClick(View v) {
        // Any click routed here acts like the back key. The null event is never read, because the
        // back branch of onKeyDown does not use it.
        onKeyDown(KeyEvent.KEYCODE_BACK, null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TitleBar titleBar = getTitleBar();
        // The title bar starts hidden and is shown once the size reply arrives.
        titleBar.setTitleBarShown(false, true);
        setContentView(R.layout.activity_good_inv);
        titleBar.setBtnComeBackImage(R.drawable.ic_title_bt_close);
        loadInventory();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed: the title bar is hidden and the hide animation starts.
        // Finishing with result 1 is delayed by 400 ms.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            getTitleBar().setTitleBarShown(false, false);
            kcView.hideWithAnimation();
            kcView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    setResult(1);
                    finish();
                }
            }, 400);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
