/*
 * Detail screen for a buy-limit event, holding a vertical pager and an apply button, whose actions
 * are all delegated to BuyLimitDetailPresenter. onCreate registers the share title item, sets the
 * layout, creates the presenter, binds the views and then calls init. The share title tap opens a
 * status preview, the apply tap opens the seckill application, and onResume reloads the status.
 */
package com.brivivio.mo2o.goods.buylimit.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import appframe.view.viewpager.VerticalViewPager;

import com.brivivio.mo2o.R;

import app.buylimit.ui.BuyLimitDetailPresenter;
import app.core.page.TitleBarActivity;

public class BuyLimitDetailActivity extends TitleBarActivity implements
        View.OnClickListener {

    public VerticalViewPager mViewPager;
    public TextView mApplyView;

    public BuyLimitDetailPresenter mPresenter;

    @Override
    public void onTitleBarClick(View view, String tag) {
        // Any other tag falls through to the default title bar handling.
        if ("TITLE_BT_SHARE_IMG".equals(tag)) {
            mPresenter.openStatusPreview();
        } else {
            super.onTitleBarClick(view, tag);
        }
    }

    public final void initViews() {
        mViewPager = (VerticalViewPager) findViewById(R.id.vertical_viewpager);
        mApplyView = (TextView) findViewById(R.id.tv_apply);
        mApplyView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_apply) {
            mPresenter.openApplySecKill();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        findTitleItem("TITLE_BT_SHARE_IMG");
        this.setContentView(R.layout.activity_buylimit_detail);

        mPresenter = new BuyLimitDetailPresenter(this);

        initViews();

        mPresenter.init();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the first one after onCreate, so the status reloads each
        // time the screen returns to the foreground.
        mPresenter.loadStatus();
    }
}
