/*
 * Presents the outcome of a coupon scan: a title, either a failure message or a vertical list of
 * CouponView cards, a button to the coupon screen, and a close button. Both constructors end in
 * initViews, which sizes the dialog, finds the views and builds the layout params every card gets.
 * Each show method resets visibility, title, list height and cards before calling show, so one
 * dialog can present any outcome.
 */
package app.scan.dialog;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.core_model.singlemodel.scan.ScanEntity;
import com.brivivio.mo2o.mine.coupon.CouponActivity;

import app.anim.DisplayUtils;
import app.dialog.SizedDialog;
import app.scan.coupon.CouponView;

import java.util.List;

public class CouponDialog extends SizedDialog implements View.OnClickListener{
    public TextView titleView;
    public TextView messageView;
    public View boxView;
    public ViewGroup listLayout;
    public View scrollBox;
    public LinearLayout.LayoutParams itemParams;

    public CouponDialog(Context context) {
        this(context, R.style.Dialog_Transparent);
    }

    private void initViews(Context context) {
        // The width is the smaller of 320 dp and three quarters of the screen width, and the
        // height wraps. For example, a 1080 px screen at 3x density gives min(960, 810) = 810 px.
        this.setSize(Math.min(DisplayUtils.dpToPx(context, 320), DisplayUtils.getScreenWidth(context) * 3 / 4), LinearLayout.LayoutParams.WRAP_CONTENT);
        this.setContentView(R.layout.dialog_coupon);
        boxView = this.findViewById(R.id.box_coupon);
        titleView = (TextView) this.findViewById(R.id.txt_title);
        ImageView bgView = (ImageView) this.findViewById(R.id.bg_coupon);
        messageView = (TextView) this.findViewById(R.id.txt_msg);
        scrollBox = this.findViewById(R.id.box_list_s);
        listLayout = (ViewGroup) this.findViewById(R.id.box_list);
        View toCouponButton = this.findViewById(R.id.bt_to_coupon);
        View closeButton = this.findViewById(R.id.bt_close);
        toCouponButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);

        // One params object is shared by every card added, and its 10 dp top margin spaces the
        // cards apart.
        itemParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        itemParams.topMargin = DisplayUtils.dpToPx(context, 10);
    }

    @Override
    public void onClick(View v) {
        // Only the two buttons register this listener, so any other view here is the close button.
        if(v.getId() == R.id.bt_to_coupon) {
            Intent intent = new Intent(getHostContext(), CouponActivity.class);
            getHostContext().startActivity(intent);
        } else {
            this.dismiss();
        }
    }

    /**
     * A row's height is the scroll box width times CouponView.ratio plus the card margin. For
     * example, width 600, ratio 0.4 and margin 30 give 270 px. Below 1 this reserves one row,
     * above 3 it fixes three rows (810 px), and otherwise it wraps.
     */
    public final void setListHeight(int count) {
        ViewGroup.LayoutParams params = scrollBox.getLayoutParams();
        if(count < 1) {
            params.height = (int)(params.width * CouponView.ratio + itemParams.topMargin);
        } else if(count > 3) {
            params.height = (int)(params.width * CouponView.ratio + itemParams.topMargin) * 3;
        } else {
            params.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        }
    }

    public void showFailure(String message) {
        // INVISIBLE keeps the coupon box's space in the layout while the message shows.
        boxView.setVisibility(View.INVISIBLE);
        messageView.setVisibility(View.VISIBLE);

        // One row of height is reserved even though the list is emptied next.
        setListHeight(0);
        listLayout.removeAllViews();
        String title = getContext().getResources().getString(R.string.obtain_failed);
        titleView.setText(title);
        messageView.setText(message);
        super.show();
    }

    public void showCoupon(ScanEntity.YhqEntityBean yhq) {
        boxView.setVisibility(View.VISIBLE);
        messageView.setVisibility(View.INVISIBLE);

        String title = getContext().getResources().getString(R.string.obtain_successful);
        titleView.setText(title);
        // A single coupon takes the wrap-content branch.
        setListHeight(1);
        listLayout.removeAllViews();
        CouponView itemView = new CouponView(getHostContext());
        itemView.setLayoutParams(itemParams);
        itemView.setData(yhq);
        listLayout.addView(itemView);
        super.show();
    }

    public void showCoupons(List<ScanEntity.YhqEntityBean> yhqs) {
        boxView.setVisibility(View.VISIBLE);
        messageView.setVisibility(View.INVISIBLE);

        String title = getContext().getResources().getString(R.string.obtain_successful);
        titleView.setText(title);
        // yhqs must be non-null; CouponHandler calls this only with a non-empty list.
        setListHeight(yhqs.size());
        listLayout.removeAllViews();
        for (ScanEntity.YhqEntityBean yhq : yhqs) {
            CouponView itemView = new CouponView(getHostContext());
            itemView.setLayoutParams(itemParams);
            itemView.setData(yhq);
            listLayout.addView(itemView);
        }
        super.show();
    }

    public CouponDialog(Context context, int theme) {
        super(context, theme);
        initViews(context);
    }
}
