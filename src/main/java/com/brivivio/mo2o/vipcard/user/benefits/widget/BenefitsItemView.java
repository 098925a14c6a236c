/*
 * Renders one card benefit row and lets the user claim it. setData picks the coupon layout or the
 * shared red-packet and points layout by benefit type, and sets the claim button from the benefit
 * state. onClick posts a claim for the bound benefit and, on the UI thread, marks it received and
 * updates the button if the row still shows it. The entity kept by setData is the one onClick
 * claims.
 */
package com.brivivio.mo2o.vipcard.user.benefits.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import appframe.utils.GsonUtil;

import bolts.Task;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.common.manager.ShowMsgManager;
import com.brivivio.mo2o.core_base.impl.HttpStrContinuation;
import com.brivivio.mo2o.core_base.utils.GlideUtil;
import com.brivivio.mo2o.core_base.utils.Mo2oRequestUtil;
import com.brivivio.mo2o.core_model.SimpleData;
import com.brivivio.mo2o.core_model.mine.staffcard.BenefitsEntity;

public class BenefitsItemView extends LinearLayout implements View.OnClickListener {
    /**
     * Benefit type codes compared against getBenefit_type in the switch in setData.
     */
    public static final String COUPON = "1";
    public static final String RED = "2";
    public static final String POINT ="3";
    private ImageView bgCoupon;
    private TextView txtDiscount,txtBenefitsCa,txtBenefitsCa1,txtBenefitsNum,txtBenefitsUnit,txtCouponUnit;
    private TextView btnBenefits;
    private ImageView imageBenefits,icBenefits;
    private View boxCoupon;
    private View boxOthers;
    /**
     * Latest bound entity; replaced on every setData, which recycling may do while a claim request
     * is still pending.
     */
    BenefitsEntity benefitsEntity;

    public BenefitsItemView(Context context) {
        super(context);
        init();
    }

    public BenefitsItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BenefitsItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public BenefitsItemView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }
    /**
     * Every constructor calls this, so all child views exist and the button listener is set before
     * setData runs; inflating with attachToRoot true makes the layout's views children of this
     * LinearLayout.
     */
    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.item_benefits, this, true);
        txtCouponUnit=(TextView)findViewById(R.id.txt_coupon_unit);
        bgCoupon=(ImageView)findViewById(R.id.bg_coupon_be);
        txtDiscount=(TextView)findViewById(R.id.txt_discount);
        imageBenefits=(ImageView)findViewById(R.id.image_benefits);
        txtBenefitsCa=(TextView)findViewById(R.id.txt_benefits_ca);
        txtBenefitsCa1=(TextView)findViewById(R.id.txt_benefits_ca_1);
        txtBenefitsNum=(TextView)findViewById(R.id.txt_benefits_num);
        txtBenefitsUnit=(TextView)findViewById(R.id.txt_benefits_unit);
        icBenefits=(ImageView)findViewById(R.id.ic_benefits);
        btnBenefits=(TextView)findViewById(R.id.btn_benefits);
        boxCoupon=findViewById(R.id.box_coupon);
        boxOthers=findViewById(R.id.box_others);
        btnBenefits.setOnClickListener(this);
    }
    public void setData(BenefitsEntity benefitsEntity){
        this.benefitsEntity=benefitsEntity;
        String benefitsType=benefitsEntity.getBenefit_type();
        String benefitState=benefitsEntity.getBenefit_state();
        // Only state "0" counts as unclaimed; any other value, including null, disables the
        // button. The literal comes first so a null state does not throw.
        if ("0".equalsIgnoreCase(benefitState)){
            btnBenefits.setEnabled(true);
            btnBenefits.setText(getContext().getString(R.string.receive_benefit));
        }else {
            btnBenefits.setEnabled(false);
            btnBenefits.setText(getContext().getString(R.string.has_received_benefit));
        }
        // The type must not be null, because a switch on a null String throws
        // NullPointerException.
        switch (benefitsType){
            case COUPON:
                boxCoupon.setVisibility(VISIBLE);
                boxOthers.setVisibility(GONE);
                // Bonus type "4" shows the zhe unit string; every other bonus type shows the yuan
                // string.
                if ("4".equalsIgnoreCase(benefitsEntity.getBonus_type())){
                    txtCouponUnit.setText(getContext().getString(R.string.zhe));
                }else {
                    txtCouponUnit.setText(getContext().getString(R.string.yuan));
                }
                GlideUtil.loadImage(benefitsEntity.getBg_image_path(),bgCoupon,R.drawable.bg_coupon);
                txtDiscount.setText(benefitsEntity.getNumerical_value());
                txtBenefitsCa1.setText(getContext().getString(R.string.vip_coupon));
                icBenefits.setImageResource(R.drawable.sc_icon_coupon);
                break;
            case RED:
                // Red packets and points share the others box and differ only in background,
                // label, unit string and icon.
                boxOthers.setVisibility(VISIBLE);
                boxCoupon.setVisibility(GONE);
                imageBenefits.setImageResource(R.drawable.bg_benefits_red);
                txtBenefitsCa.setText(getContext().getString(R.string.vip_red_packet));
                txtBenefitsCa1.setText(getContext().getString(R.string.vip_red_packet));
                txtBenefitsNum.setText(benefitsEntity.getNumerical_value());
                txtBenefitsUnit.setText(getContext().getString(R.string.yuan));
                icBenefits.setImageResource(R.drawable.sc_icon_red);
                break;
            case POINT:
                boxOthers.setVisibility(VISIBLE);
                boxCoupon.setVisibility(GONE);
                imageBenefits.setImageResource(R.drawable.bg_benefits_point);
                txtBenefitsCa.setText(getContext().getString(R.string.vip_point));
                txtBenefitsCa1.setText(getContext().getString(R.string.vip_point));
                txtBenefitsNum.setText(benefitsEntity.getNumerical_value());
                txtBenefitsUnit.setText(getContext().getString(R.string.ge));
                icBenefits.setImageResource(R.drawable.sc_icon_point);
                break;
            // An unknown type changes neither box nor any text, so a recycled row keeps what its
            // previous binding set.
            default:break;
        }
    }
    @Override
    public void onClick(View v) {
        if (v==btnBenefits){
            // Copied to a final local so the callback claims and updates the entity that was
            // clicked, even if setData binds another one before the response arrives.
            final BenefitsEntity entity=benefitsEntity;
            // The continuation runs on Task.UI_THREAD_EXECUTOR, so it may touch the button and
            // show toasts directly.
            Mo2oRequestUtil.getInstance(getContext()).postReceiveCardBenefit(entity.getCard_benefit_id()).continueWith(new HttpStrContinuation<Object>() {
                @Override
                public Object httpThen(String data) throws Exception {
                    // A null data string shows no message and changes no state.
                    if (data!=null){
                        SimpleData simpleData= GsonUtil.getObject(data,SimpleData.class);
                        if (simpleData.isSucceed()){
                            // Marking the entity itself makes a later setData of the same item
                            // show it as received, since "1" is not "0".
                            entity.setBenefit_state("1");
                            // The view may have been rebound to another entity while the request ran
                            if (entity.getCard_benefit_id().equalsIgnoreCase(benefitsEntity.getCard_benefit_id())){
                                btnBenefits.setEnabled(false);
                                btnBenefits.setText(getContext().getString(R.string.has_received_benefit));
                            }
                            // The success toast shows whether or not the row still displays this
                            // entity.
                            new ShowMsgManager(getContext()).showToastMsg(getContext().getString(R.string.received_sucess));
                        }else {
                            new ShowMsgManager(getContext()).showToastMsg(getContext().getString(R.string.received_failue));
                        }
                    }
                    return null;
                }
            }, Task.UI_THREAD_EXECUTOR);
        }
    }
}
