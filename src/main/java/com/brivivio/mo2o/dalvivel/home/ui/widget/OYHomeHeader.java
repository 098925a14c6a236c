/*
 * Header above the goods list. init inflates the layout and wires three buttons to screens opened
 * through the activity jump manager. It also sets up a ShowQueueView ticker of newly published
 * items, whose every change loads that item's icon into imageView. An ad area is backed by a
 * MainADAdapter. The owning screen feeds the ticker with putNewsPublishList and reaches the ad
 * adapter, the sort bar and its container through the getters.
 */
package com.brivivio.mo2o.dalvivel.home.ui.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import appframe.view.ShowQueueView;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.core_base.MainApplicationUtil;
import com.brivivio.mo2o.core_base.manager.user.LoginManager;
import com.brivivio.mo2o.core_base.utils.GlideUtil;
import com.brivivio.mo2o.core_model.dalvivel.home.ItemNewsPublishEntity;
import com.brivivio.mo2o.ui.widget.main.mainad.MainADAdapter;
import com.brivivio.mo2o.ui.widget.main.mainad.view.AutoLayoutView;

import java.util.HashMap;
import java.util.List;

/**
 * Header content of list header layout
 */
public class OYHomeHeader extends LinearLayout implements ShowQueueView.OnChangeListener {
    ShowQueueView showQueueView;
    ImageView imageView;
    AutoLayoutView autoLayoutView;
    MainADAdapter mainADAdapter;
    OYHomeListSrotBar oyHomeListSrotBar;
    ViewGroup boxSrotbar;

    public OYHomeHeader(Context context) {
        super(context);
        init();
    }

    public OYHomeHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public OYHomeHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public OYHomeHeader(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        setOrientation(VERTICAL);
        LayoutInflater.from(getContext()).inflate(R.layout.view_oy_home_header, this, true);




        boxSrotbar = (ViewGroup) findViewById(R.id.box_srotbar);

        findViewById(R.id.gotoOYMine).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoOYMine();
            }
        });
        findViewById(R.id.gotoNewPublish).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoNewPublish();
            }
        });
        findViewById(R.id.btn_goto_share_list).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoShareList();
            }
        });

        autoLayoutView = (AutoLayoutView) findViewById(R.id.view_one_ad);
        showQueueView = (ShowQueueView) findViewById(R.id.show_queue_new_publish);
        imageView = (ImageView) findViewById(R.id.ic_queue_new_publish);
        oyHomeListSrotBar = (OYHomeListSrotBar) findViewById(R.id.oy_goodslist_sortbar);

        // The ticker uses one animation for the incoming entry and one for the outgoing entry.
        Animation in = AnimationUtils.loadAnimation(getContext(), R.anim.slide_in_bottom);
        Animation out = AnimationUtils.loadAnimation(getContext(), R.anim.slide_out_top);
        showQueueView.setInAnimation(in);
        showQueueView.setOutAnimation(out);
        // The adapter starts with null as its second argument; content comes later through
        // getMainADAdapter.
        mainADAdapter = new MainADAdapter(getContext(), null);
        autoLayoutView.setAdapter(mainADAdapter);

        // Registered last, after imageView is looked up, so onChange always has a view to load
        // into.
        showQueueView.setOnChangeListener(this);
    }

    //goto my joined records
    public void gotoOYMine() {
        // Without login the user gets a short toast and the login screen, and the records screen
        // is not opened.
        if (!LoginManager.getInstance(getContext()).isLogined()) {
            Toast.makeText(getContext(), getContext().getResources().getString(R.string.please_login), Toast.LENGTH_SHORT).show();
            MainApplicationUtil.getActivityJumpManager().gotoLogin(getContext(), null);
        } else {
            HashMap<String, String> extras = new HashMap<>();
            // The records screen receives the member id as userId, enable "1" and the localized
            // title.
            extras.put("userId", LoginManager.getInstance(getContext()).getUserInfosGeter().getMemberId());
            extras.put("enable", "1");
            extras.put("title", getContext().getResources().getString(R.string.tt_my_join));
            MainApplicationUtil.getActivityJumpManager().gotoOYMIne(getContext(), extras);
        }
    }

    //goto new publish list
    public void gotoNewPublish() {
        MainApplicationUtil.getActivityJumpManager().gotoNewPublish(getContext(), null);
    }

    public void gotoShareList() {
        HashMap<String, String> extras = new HashMap<>();
        // Always opens the share list with category "0", whatever category the goods list is
        // using.
        extras.put("cateId", "0");
        MainApplicationUtil.getActivityJumpManager().gotoOYShareList(getContext(), extras);
    }

    /**
     * Forwarded to the ticker; when it fires is decided by ShowQueueView.
     */
    public void setOnCompleteListener(ShowQueueView.OnCompleteListener onCompleteListener) {
        showQueueView.setOnCompleteListener(onCompleteListener);
    }

    public void putNewsPublishList(List<ItemNewsPublishEntity> itemNewsPublishEntities) {
        // Entries join the ticker queue; each one shown triggers onChange.
        showQueueView.put(itemNewsPublishEntities);
    }

    @Override
    public void onChange(ShowQueueView.ItemQueueNews itemQueueNews) {
        //load img icon_path
        ItemNewsPublishEntity itemNewsPublishEntity = (ItemNewsPublishEntity) itemQueueNews;
        // Cast assumes the ticker holds only ItemNewsPublishEntity items; the drawable
        // ic_oy_home_gg is passed along with the icon path.
        GlideUtil.loadImageR(itemNewsPublishEntity.get_icon_path(), imageView, com.brivivio.mo2o.R.drawable.ic_oy_home_gg);
    }

    public MainADAdapter getMainADAdapter() {
        return mainADAdapter;
    }

    /**
     * The header attaches no listener to the sort bar itself; any wiring is left to the caller.
     */
    public OYHomeListSrotBar getOyHomeListSrotBar() {
        return oyHomeListSrotBar;
    }

    public ViewGroup getBoxSrotbar() {
        return boxSrotbar;
    }
}
