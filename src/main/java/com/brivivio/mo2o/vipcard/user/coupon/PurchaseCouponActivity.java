/*
 * Hosts the purchasable-coupon list. onCreate places a PurchaseCouponTabFragment of the usable
 * type in the cevView container and underlines a text link that opens the unusable-coupon screen
 * through the jump manager.
 */
package com.brivivio.mo2o.vipcard.user.coupon;

import android.graphics.Paint;
import android.os.Bundle;
import androidx.fragment.app.FragmentTransaction;
import android.text.TextPaint;
import android.view.View;
import android.widget.TextView;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.core_base.MainApplicationUtil;
import com.brivivio.mo2o.core_base.baseavtivity.Mo2oActivity;

public class PurchaseCouponActivity extends Mo2oActivity  implements View.OnClickListener {
    TextView btnTpInAbleCoupon;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon);

        FragmentTransaction ft=getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.cevView, PurchaseCouponTabFragment.newInstance(PurchaseCouponTabFragment.PARAM_TYPE_ABLE));
        ft.commit();

        btnTpInAbleCoupon= (TextView) findViewById(R.id.btn_to_unable_coupon);

        btnTpInAbleCoupon.setOnClickListener(this);
        TextPaint paint = btnTpInAbleCoupon.getPaint();
        // setFlags replaces all paint flags with the underline flag alone, so anti-aliasing has to
        // be turned on again on the next line.
        paint.setFlags(Paint.UNDERLINE_TEXT_FLAG);//下划线
        paint.setAntiAlias(true);

    }
    @Override
    public void onClick(View v) {
        // Only btnTpInAbleCoupon registers this listener here, so the method does not check which
        // view was clicked.
        MainApplicationUtil.getActivityJumpManager().gotoUnCoupon(this,null);
    }

}
