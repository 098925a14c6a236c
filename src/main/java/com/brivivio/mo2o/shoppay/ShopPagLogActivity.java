package com.brivivio.mo2o.shoppay;

import android.os.Bundle;
import android.text.TextUtils;

import appframe.utils.GsonUtil;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.core_base.baseavtivity.Mo2oActivity;
import com.brivivio.mo2o.core_model.shoppay.ShopPayResult;
import com.calrilor.pullrefreshview.layout.PullRefreshLayout;

/**
 * Reads the shopPayData extra and looks up the refresh layout; no events are wired yet.
 */
public class ShopPagLogActivity extends Mo2oActivity {

PullRefreshLayout pullRefreshLayout;
    ShopPayResult shopPayData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_refreash);
        initData();
        initView();
        initEvent();
    }

    private void initData() {
        // A missing or empty extra leaves shopPayData null without any message.
        String shopPayDataStr = getData("shopPayData");
        if (!TextUtils.isEmpty(shopPayDataStr)) {
            shopPayData = GsonUtil.getObject(shopPayDataStr, ShopPayResult.class);
            // Only a non-empty string that still fails to parse is reported, and the page is
            // closed with a parameter error.
            if(shopPayData == null) {
                showMsgComeBack(getString(R.string.parameter_error));
            }
        }


    }

    private void initView() {
        pullRefreshLayout = (PullRefreshLayout) findViewById(R.id.refreshLayout);

    }

    private void initEvent() {

    }
}
