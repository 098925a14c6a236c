/*
 * Reads the order_id extra once into orderId and shows it after the order-number label. One
 * onClick serves both buttons: the view-order button opens the detail screen for that id, and any
 * other clicked view goes home. In both cases this page then finishes, so it is not left on the
 * back stack.
 */
package com.brivivio.mo2o.order.ordersubmit;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.main.home.HomeActivity;
import com.brivivio.mo2o.order.orderinfos.UserOrderInfoActivity;

import app.core.page.TitleBarActivity;

/**
 * 下单成功: the order (extra order_id) was placed without an online payment step; the page offers
 * the order detail or going on shopping.
 */
public class OrderFinishActivity extends TitleBarActivity implements View.OnClickListener {

    public String orderId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_finish);
        setTitle("下单成功");
        // A missing extra gives an empty id, so only the label is shown.
        orderId = getExtraString("order_id", "");
        ((TextView) findViewById(R.id.txt_order_sn)).setText(getString(R.string.userorderinfo_order_num) + orderId);
        findViewById(R.id.btn_view_order).setOnClickListener(this);
        findViewById(R.id.btn_go_shopping).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_view_order) {
            UserOrderInfoActivity.start(this, orderId, true, "0");
        } else {
            HomeActivity.start(this);
        }
        finish();
    }
}
