/*
 * Base activity managing title bar buttons. createTitleItem builds a button from a type string,
 * and findTitleItem binds it so clicks reach onTitleBarClick. addTitleItem instead binds a view to
 * an ItemMenuPopup kept in titleItems. onTitleBarClick opens the cart, message list or customer
 * screen for the matching types. The title comes from the "title" extra or the activity label, and
 * the current intent is cleared through ActivityIntentHelper on destroy and on new intents.
 */
package app.core.page;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.mine.msg.UserMsgListActivity;
import com.brivivio.mo2o.order.CartActivity;
import com.brivivio.mo2o.othermodel.customer.CustomerActivity;

import app.anim.ActivityIntentHelper;
import app.collections.BiMap;
import app.core.base.ThemedActivity;
import app.popup.ItemMenuPopup;
import app.util3.BadgeFactory;
import app.core.ui.common.widget.titlebar.TitleBar;
import app.core.ui.common.widget.titlebar.TitleBarButtons;

/**
 * 所有TitleBar按钮的管理器
 *
 */

public class TitleBarActivity extends ThemedActivity {

    // 存放每个Title Item
    public BiMap<View, ItemMenuPopup> titleItems = new BiMap<>();



    @Override
    public View bindTitleBarClick(View v, final String type) {
        // The listener is set on the view the base binding returns, which is also what callers get
        // back.
        View bindResult = super.bindTitleBarClick(v, type);
        bindResult.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onTitleBarClick(v, type);
            }
        });
        return bindResult;
    }

    public View findTitleItem(String type) {
        View titleItem = createTitleItem(type);
        // Returns null without binding when there is no title bar.
        if (titleItem != null) bindTitleBarClick(titleItem, type);
        return titleItem;
    }

    public ItemMenuPopup createMoreItem() {
        TitleBar titleBar = getTitleBar();
        if (titleBar == null) return null;
        View moreButton = TitleBarButtons.createImageButton(R.drawable.ic_title_bt_more, titleBar.getTitleBtBar());
        return addTitleItem(moreButton, "TITLE_BT_MORE");
    }

    // 创建一个View绑定到TitleBar的可点击Item中
    public ItemMenuPopup addTitleItem(View rawView, String type) {
        final ItemMenuPopup popup = new ItemMenuPopup(this);
        // Calls the superclass binding directly to bypass the override above, so this view opens
        // its popup instead of going to onTitleBarClick.
        View item = super.bindTitleBarClick(rawView, type);
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popup.showAt(v);
            }
        });
        titleItems.put(item, popup);
        return popup;
    }

    // 创建TitleBar上的menu的item
    public View createTitleItem(String type) {
        TitleBar titleBar = getTitleBar();
        if (titleBar == null) return null;
        if ("TITLE_BT_CART".equals(type)) {
            View cartButton = TitleBarButtons.createImageButton(R.drawable.ic_title_bt_cart, titleBar.getTitleBtBar());
            // Badged types return the badge's parent view, which holds both the button and the
            // badge, rather than the bare button.
            return (View) BadgeFactory.createSmallTabBadge(cartButton).getParent();
        } else if ("TITLE_BT_SHARE_IMG".equals(type)) {
            return TitleBarButtons.createImageButton(R.drawable.ic_title_bt_share, titleBar.getTitleBtBar());
        } else if ("TITLE_BT_SHARE_TEXT".equals(type)) {
            return TitleBarButtons.createTextButton(getString(R.string.share), titleBar.getTitleBtBar());
        } else if ("TITLE_BT_CONFIRM".equals(type)) {
            return TitleBarButtons.createTextButton(getString(R.string.confirm), titleBar.getTitleBtBar());
        } else if ("TITLE_BT_CUSTOMER".equals(type)) {
            View customButton = TitleBarButtons.createImageButton(R.drawable.ic_title_bt_customer, titleBar.getTitleBtBar());
            return (View) BadgeFactory.createSmallBadge(customButton).getParent();
        } else if ("TITLE_BT_NEW".equals(type)) {
            View newButton = TitleBarButtons.createImageButton(R.drawable.ic_title_bt_new, titleBar.getTitleBtBar());
            return (View) BadgeFactory.createDotBadge(newButton).getParent();
        } else {
            // Types outside the six listed throw a NullPointerException here.
            throw null;
        }
    }


    @Override
    public void applyActivityTitle() {
        String title = getExtraString("title", "");
        if (TextUtils.isEmpty(title)) title = getTitle().toString();
        // An empty extra falls back to the activity label. If both are empty, the title is left as
        // it is.
        if (!TextUtils.isEmpty(title)) setTitle(title);
    }

    @Override
    public void onTitleBarClick(View v, String type) {
        if ("TITLE_BT_CART".equals(type)) {
            CartActivity.start(this);
        } else if ("TITLE_BT_NEW".equals(type)) {
            UserMsgListActivity.start(this, Intent.FLAG_ACTIVITY_CLEAR_TOP);
        } else if ("TITLE_BT_CUSTOMER".equals(type)) {
            CustomerActivity.startCustomerActivity(this, "");
        }
    }

    @Override
    public void onDestroy() {
        ActivityIntentHelper.clearIntent(getIntent());
        super.onDestroy();
    }

    @Override
    public void onNewIntent(Intent intent) {
        // getIntent() still returns the previous intent here, so the old intent is cleared before
        // super handles the new one.
        ActivityIntentHelper.clearIntent(getIntent());
        super.onNewIntent(intent);
    }

    public void removeTitleGroup(View titleButton) {
        View group = wrapWithTitleBar(titleButton);
        // The entry is keyed by the view that wrapWithTitleBar returns for the button.
        titleItems.removeByKey(group);
    }
}
