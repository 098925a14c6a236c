/*
 * Shows the result of claiming coupons in one dialog. showSec fills a list container with one
 * CouponView per coupon and shows the coupon box, while showFail hides that box and shows a
 * message instead. Every show path clears the list and sizes its area through reSize, then calls
 * super.show(). The layout params built once in init are shared by every CouponView added, which
 * gives each one a 10dp top margin.
 */
package com.brivivio.mo2o.ui.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import appframe.utils.SystemConfig;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.common.dialog.EasyDialog;
import com.brivivio.mo2o.core_model.singlemodel.scan.ScanEntity;
import com.brivivio.mo2o.mine.coupon.CouponActivity;
import app.scan.coupon.CouponView;

import java.util.HashMap;
import java.util.List;

public class CouponDialog extends EasyDialog implements View.OnClickListener {

    View boxCoupon;
    TextView txtTitle;
    ImageView bgCoupon;
    TextView txtMsg;
    View boxListS;
    ViewGroup boxList;

    LinearLayout.LayoutParams layoutParams;


    public CouponDialog(Context context) {
        this(context, R.style.OTODialog);
    }

    private CouponDialog(Context context, int theme) {
        super(context, theme);
        init(context);
    }

    private CouponDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init(context);
    }

    private void init(Context context) {
        // Width is the smaller of 320dp and three quarters of the screen: on a 1080px-wide screen
        // at density 3, 320dp is 960px and three quarters is 810px, so the dialog gets 810px.
        int w = Math.min(SystemConfig.dip2px(context, 320), SystemConfig.getScreenWidth(context) * 3 / 4);
        setWindowSize(w, ViewGroup.LayoutParams.WRAP_CONTENT);
        setContentView(R.layout.coupon_dialog);
        boxCoupon = findViewById(R.id.box_coupon);
        txtTitle = (TextView) findViewById(R.id.txt_title);
        bgCoupon = (ImageView) findViewById(R.id.bg_coupon);
        txtMsg = (TextView) findViewById(R.id.txt_msg);
        boxListS = findViewById(R.id.box_list_s);
        boxList = (ViewGroup) findViewById(R.id.box_list);
        View btToCoupon = findViewById(R.id.bt_to_coupon);
        View btClose = findViewById(R.id.bt_close);
        btToCoupon.setOnClickListener(this);
        btClose.setOnClickListener(this);

        layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.topMargin = SystemConfig.dip2px(context, 10);

    }


    public void showSec(ScanEntity.YhqEntityBean yhqEntityBean) {
        boxCoupon.setVisibility(View.VISIBLE);
        txtMsg.setVisibility(View.INVISIBLE);
        txtTitle.setText(getContext().getResources().getString(R.string.obtain_successful));
        // A single coupon takes reSize's 1-to-3 branch, so the list area wraps its content.
        reSize(1);
        boxList.removeAllViews();
        CouponView itemScanCoupon = new CouponView(getActivityContext());
        itemScanCoupon.setLayoutParams(layoutParams);
        itemScanCoupon.setData(yhqEntityBean);
        boxList.addView(itemScanCoupon);
        super.show();
    }

    public void showSec(List<ScanEntity.YhqEntityBean> yhqEntityBeanList) {
        boxCoupon.setVisibility(View.VISIBLE);
        txtMsg.setVisibility(View.INVISIBLE);
        txtTitle.setText(getContext().getResources().getString(R.string.obtain_successful));
        // The list must be non-null because its size is read first. An empty list falls into the
        // under-1 branch, which keeps one row of height while no items are added.
        reSize(yhqEntityBeanList.size());
        boxList.removeAllViews();
        for (ScanEntity.YhqEntityBean yhqEntityBean : yhqEntityBeanList) {
            CouponView itemScanCoupon = new CouponView(getActivityContext());
            itemScanCoupon.setLayoutParams(layoutParams);
            itemScanCoupon.setData(yhqEntityBean);
            boxList.addView(itemScanCoupon);
        }
        super.show();
    }

    public void showFail(String msg) {
        boxCoupon.setVisibility(View.INVISIBLE);
        txtMsg.setVisibility(View.VISIBLE);
        // Zero items still reserve one coupon row of height, because an INVISIBLE view keeps
        // taking part in layout.
        reSize(0);
        boxList.removeAllViews();
        txtTitle.setText(getContext().getResources().getString(R.string.obtain_failed));
        txtMsg.setText(msg);
        super.show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Opens the coupon screen with an empty map under the "data" extra; the dialog is not
            // dismissed here and stays open.
            case R.id.bt_to_coupon:
                Intent mIntent = new Intent(getActivityContext(), CouponActivity.class);
                HashMap<String, String> dataMap = new HashMap<>();
                mIntent.putExtra("data", dataMap);
                getActivityContext().startActivity(mIntent);
                break;
            // Close, and any other id that reaches this listener, dismisses the dialog.
            case R.id.bt_close:
            default:
                dismiss();
                break;

        }

    }

    /**
     * Sets the list area's height from the item count. Under 1 gives one row of (width ×
     * CouponView.ratio + top margin), 1 to 3 wrap content, and more than 3 cap at three rows. For
     * example, with width 600, ratio 0.5 and margin 30, one row is 330 and the cap is 990. The int
     * cast is taken per row before multiplying by 3.
     */
    private void reSize(int size) {
        ViewGroup.LayoutParams params = boxListS.getLayoutParams();
        if (size < 1) {
            params.height = (int) (params.width * CouponView.ratio + layoutParams.topMargin);
        } else if (size > 3) {
            params.height = 3 * ((int) (params.width * CouponView.ratio + layoutParams.topMargin));
        } else {
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
    }
}
