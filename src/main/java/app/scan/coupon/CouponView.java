/*
 * Coupon card view that inflates its layout into itself, passes ratio to setWHRatio, and shows a
 * coupon's amount as a formatted price in setData.
 */
package app.scan.coupon;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import appframe.view.SquareLayout;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.core_model.singlemodel.scan.ScanEntity;

import app.util3.PriceFormatter;

public class CouponView extends SquareLayout {

    public TextView moneyText;

    /**
     * Static, so a change affects every CouponView created afterwards; it is read once in
     * initView.
     */
    public static float ratio = 0.388F;

    public CouponView(Context context) {
        this(context, null);
    }

    public CouponView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CouponView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public final void initView() {
        setWHRatio(ratio);
        LayoutInflater.from(getContext()).inflate(R.layout.item_scan_coupon, this, true);
        moneyText = (TextView) findViewById(R.id.txt_money);
    }

    public void setData(ScanEntity.YhqEntityBean data) {
        moneyText.setText(PriceFormatter.formatTrimmedPrice(data.getType_money()));
    }

}
