/*
 * Hosts CartActivity inside this tab. A LocalActivityManager created on attach starts it under the
 * id "CART" in onCreateOneTime, and the decor view of the returned window becomes the tab content.
 * The tab's show, hide and destroy callbacks are forwarded to the manager as resume, pause and
 * destroy, so the embedded activity follows the tab's visibility.
 */
package com.brivivio.mo2o.main.fragment;

import android.app.LocalActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

import com.brivivio.mo2o.core_base.basefragment.Mo2oTabFragment;
import com.brivivio.mo2o.order.CartActivity;

/**
 * 购物袋页签：内嵌购物车页面 CartActivity（与 LocalActivityFragment 一样用 LocalActivityManager 承载）
 */
public class CartTabFragment extends Mo2oTabFragment {

    public LocalActivityManager localActivityManager;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Created in onAttach so it exists before onCreateOneTime uses it; the true argument makes
        // it a single-activity manager.
        localActivityManager = new LocalActivityManager(getActivity(), true);
    }

    @Override
    public void onCreateOneTime(Bundle savedInstanceState) {
        super.onCreateOneTime(savedInstanceState);
        localActivityManager.dispatchCreate(savedInstanceState);
        Intent intent = new Intent(getContext().getApplicationContext(), CartActivity.class);
        // 标记Activity以Fragment形式内嵌
        intent.putExtra("isFragment", "1");
        Window window = localActivityManager.startActivity("CART", intent);
        setContentView(window.getDecorView());
    }

    @Override
    protected void onShow() {
        super.onShow();
        localActivityManager.dispatchResume();
    }

    @Override
    protected void onHide() {
        localActivityManager.dispatchPause(false);
        super.onHide();
    }

    @Override
    public void onDestroy() {
        localActivityManager.dispatchDestroy(true);
        super.onDestroy();
    }
}
