/*
 * Base activity for the app's screens: it reads page parameters from the launching intent, logs
 * the page and manages title-bar buttons. Parameters come from plain string extras and from a
 * serialized HashMap under the "data" extra. That map is copied into dataMap before super.onCreate
 * and replaced on each new intent. The getData overloads check the string extra first and fall
 * back to the map. Title-bar buttons are added by negative ids through addTilteItem, and a cart
 * button, once added, drives a cart count refresh on every resume.
 */
package com.brivivio.mo2o.core_base.baseavtivity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.common.baseactivity.BaseActivity;
import com.brivivio.mo2o.common.mvp.Presenter;
import com.brivivio.mo2o.core_base.MainApplicationUtil;
import com.brivivio.mo2o.core_base.basemvp.BaseActivityView;
import com.brivivio.mo2o.core_base.config.app.Mo2oConfig;
import com.brivivio.mo2o.core_base.config.system.SystemConfigUtil;
import com.brivivio.mo2o.core_base.helper.ParamsHelper;
import com.brivivio.mo2o.core_base.manager.user.CountManager;
import com.brivivio.mo2o.core_base.manager.user.LoginManager;
import com.brivivio.mo2o.core_base.utils.BadgeUtil;
import com.brivivio.mo2o.core_base.utils.NetLogUtil;

import java.util.HashMap;
import java.util.Set;

public class Mo2oActivity<P extends Presenter> extends BaseActivity<P> implements BaseActivityView{

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    protected boolean getInitFlingFinishEnabled() {
        // Swipe-to-finish is on only when the config value is "1", case ignored; a missing value
        // gives false.
        return "1".equalsIgnoreCase(SystemConfigUtil.get("enable_slide_right_hand"));
    }

    @Override
    public void setViewVisibility(int viewVisibility) {

    }

    /**
     * Negative ids used both to create title items and to tell them apart in onMenuItemClick.
     */
    public static final int TITLE_BT_CART = -1;
    public static final int TITLE_BT_SHARE_TEXT = -2;
    public static final int TITLE_BT_SHARE_IMG = -3;
    public static final int TITLE_BT_CONFIRM = -4;
    public static final int TITLE_BT_CUSTOMER = -5;

    /**
     * Not null after onCreate: an absent "data" extra yields an empty map.
     */
    protected HashMap<String, String> dataMap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Done before super.onCreate, so dataMap is filled and the page is logged before the base
        // class setup runs.
        getMapFromIntent(getIntent());
        writePage();
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        getMapFromIntent(intent);

    }

    private void getMapFromIntent(Intent intent) {
        // A "data" extra that is not a HashMap fails this cast with ClassCastException.
        dataMap = (HashMap<String, String>) intent
                .getSerializableExtra("data");
        if (dataMap == null) {
            dataMap = new HashMap<String, String>();
        }
    }

    @Override
    public HashMap<String, String> getDataMap() {
        return dataMap;
    }

    /**
     * 去除key值
     * @param key
     */
    @Override
    public void removeData(String key) {
        if(dataMap!=null&&dataMap.containsKey(key)){
            dataMap.remove(key);
        }
    }

    /**
     * Empty and null results both fall back to def.
     */
    public String getData(String key, String def) {
        String data = getData(key);
        if (TextUtils.isEmpty(data)) {
            data = def;
        }
        return data;
    }

    public String getData(String key) {
        // A direct string extra wins, but an empty one counts as absent: an extra title="" with
        // dataMap title=Cart yields Cart.
        String value = getIntent().getStringExtra(key);
        if (TextUtils.isEmpty(value)) {
            if(dataMap!=null){
                value = dataMap.get(key);
            }else value = null;
        }

        return value;
    }
    public String getData(Intent intent,String key, String def) {
        String data = getData(intent, key);
        if (TextUtils.isEmpty(data)) {
            data = def;
        }
        return data;
    }
    /**
     * Same lookup against any intent, reading that intent's own "data" map rather than the dataMap
     * field.
     */
    public String getData(Intent intent,String key) {
        String value = intent.getStringExtra(key);
        if (TextUtils.isEmpty(value)) {
            HashMap<String, String> dataMap = (HashMap<String, String>) intent.getSerializableExtra("data");
            if(dataMap!=null){
                value = dataMap.get(key);
            }else value = null;
        }

        return value;
    }

    private String getFuncContent() {
        String funcContent = "";
        if (dataMap != null) {
            Set<String> keys = dataMap.keySet();
            int i = 0;
            for (String key : keys) {
                i++;
                String v = dataMap.get(key);
                if (i >= keys.size()) {
                    funcContent += key + ":" + v;
                } else {
                    funcContent += key + ":" + v + ",";
                }
            }

        }
        return funcContent;
    }

    public void writePage() {
        // Logs the page with every detail field empty.
        NetLogUtil.getInstance().writePage(this, "", "", "", "", "");
    }

    public final void writePage(String newpageName, String goodId,
                                String funType, String cateId, String funcContent) {
        NetLogUtil.getInstance().writePage(this, newpageName, goodId, funType,
                cateId, funcContent);
    }

    public Dialog showMsgComeBackHome(String msg) {
        return null;
    }

    private View cartBtn;
    @Override
    protected void onResume() {
        super.onResume();
        // The cart count is refreshed only when addTilteItem has created a cart button on this
        // screen.
        if(cartBtn!=null)
            CountManager.getInstance(this).upDataCartCount(LoginManager.getInstance(this).getUserInfosGeter().getMemberId(),Mo2oConfig.COOKIE_ID);
    }

    @Override
    protected void initTitleName() {
        // A "title" parameter overrides the activity's own title, and a title is set only when one
        // of the two is non-empty.
        String title = getData("title","");
        if(TextUtils.isEmpty(title)){
            title = getTitle().toString();
        }
        if(!TextUtils.isEmpty(title))
            setTitle(title);
    }

    public View addTilteItem(int what) {
        // Returns null when there is no title bar or the id matches none of the TITLE_BT
        // constants.
        if(titlebar!=null)
        switch (what) {
            case TITLE_BT_CART:
                // The cart button is kept so onResume refreshes its count and getTitleBtCart can
                // return it.
                cartBtn = titlebar.addIconItemView(R.drawable.ic_title_bt_cart,TITLE_BT_CART);
                BadgeUtil.bindTitleBarCartBadge(cartBtn);
                return cartBtn;
            case TITLE_BT_SHARE_TEXT:
                return titlebar.addTextItemView(getString(R.string.share), TITLE_BT_SHARE_TEXT);
            case TITLE_BT_SHARE_IMG:
                return titlebar.addIconItemView(R.drawable.ic_title_bt_share,TITLE_BT_SHARE_IMG);
            case TITLE_BT_CONFIRM:
                return titlebar.addTextItemView(getString(R.string.confirm), TITLE_BT_CONFIRM);
            case TITLE_BT_CUSTOMER:
                return titlebar.addIconItemView(R.drawable.ic_title_bt_customer, TITLE_BT_CUSTOMER);
        }
        return null;
    }

    public View getTitleBtCart(){
        return cartBtn;
    }

    /**
     * 默认TITLE按键的点击事件（定义）
     * @param item
     * @param what
     */
    @Override
    public void onMenuItemClick(View item, int what) {
        // Only the cart button has a default action here; other ids do nothing.
        switch (what) {
            case TITLE_BT_CART:
                MainApplicationUtil.getActivityJumpManager().gotoShoppingCart(this,null);
                break;
        }
    }
    @Override
    protected void onDestroy() {
        ParamsHelper.remove(getIntent());
        super.onDestroy();
    }
}
