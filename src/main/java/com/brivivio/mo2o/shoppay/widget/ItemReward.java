/*
 * Shows one reward row of a store-payment result. setData attaches the widget to a
 * BenefitListEntity, and bindData fills in the name, detail, icon and a claim button whose label
 * and enabled state follow the entity's claim state. Tapping the button posts a claim request; on
 * success the entity's state is set to "1", the value both bindData and the property callback read
 * as claimed. Tapping the description opens the reward's article page, if one is set. Only one
 * entity is observed at a time.
 */
package com.brivivio.mo2o.shoppay.widget;

import android.annotation.TargetApi;
import android.content.Context;
import androidx.databinding.Observable;
import android.os.Build;
import android.text.TextUtils;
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
import com.brivivio.mo2o.core_base.MainApplicationUtil;
import com.brivivio.mo2o.core_base.helper.MyObservable;
import com.brivivio.mo2o.core_base.impl.HttpStrContinuation;
import com.brivivio.mo2o.core_base.utils.Mo2oRequestUtil;
import com.brivivio.mo2o.core_model.SimpleData;
import com.brivivio.mo2o.core_model.shoppay.BenefitListEntity;

import java.util.HashMap;

/**
 * desc : 奖励 widget
 */
public class ItemReward extends LinearLayout implements View.OnClickListener {

    /**
     * Reward type codes as they arrive in benefit_type; bindData maps each one to an icon.
     */
    private static final String COUPON = "1";

    private static final String SHOP_COUPON = "2";

    private static final String OY_CARD = "3";

    private static final String RED_PACKET = "4";

    private static final String POINT = "5";

    //奖励数量
    private TextView txtBenefitsNum;
    //文字描述
    private TextView txtBenefitsDesc;
    //领奖
    private TextView btnBenefits;
    //图标
    private ImageView imageBenefits;

    /**
     * The entity currently shown. setData must run before any click or property change, since
     * onClick and the callback read this field directly.
     */
    BenefitListEntity benefitListEntity;


    public ItemReward(Context context) {
        super(context);
        init();
    }

    public ItemReward(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ItemReward(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ItemReward(Context context, AttributeSet attrs, int defStyleAttr,
                      int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * Inflates with attachToRoot true, so the layout's views become children of this LinearLayout
     * and findViewById can find them right away.
     */
    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.item_shop_pay_success, this, true);
        txtBenefitsNum = (TextView) findViewById(R.id.txt_benefits_num);
        txtBenefitsDesc = (TextView) findViewById(R.id.txt_benefits_desc);
        btnBenefits = (TextView) findViewById(R.id.btn_benefits);
        imageBenefits = (ImageView) findViewById(R.id.image_shop_benefits);
        btnBenefits.setOnClickListener(this);
        txtBenefitsDesc.setOnClickListener(this);
    }

    /**
     * The callback is removed from the previous entity first, so that entity's later changes
     * cannot redraw a row now showing another one. item must not be null, because a callback is
     * added to it.
     */
    public void setData(BenefitListEntity item) {
        if (benefitListEntity != null) {
            benefitListEntity.removeOnPropertyChangedCallback(onPropertyChangedCallback);
        }
        this.benefitListEntity = item;
        benefitListEntity.addOnPropertyChangedCallback(onPropertyChangedCallback);
        bindData();
    }

    private void bindData() {
        String benelitType = benefitListEntity.getBenefit_type();
        //领取状态: "1" 为已领取
        String benelitState = benefitListEntity.getBenefit_state();

        // The state is compared to "1" ignoring case. Any other value, including null, shows the
        // claimable label and enables the button.
        if ("1".equalsIgnoreCase(benelitState)) {
            btnBenefits.setEnabled(false);
            imageBenefits.setEnabled(false);
            btnBenefits.setText("已领取");
        } else {
            btnBenefits.setEnabled(true);
            imageBenefits.setEnabled(true);
            btnBenefits.setText("领奖");
        }

        txtBenefitsDesc.setText(benefitListEntity.getBenefit_name());
        txtBenefitsNum.setText(benefitListEntity.getBenefit_deatil());

        // The type code is first turned into an index, and the index then picks the icon. An
        // unknown code leaves -1, so no case matches and the previous icon stays. For example,
        // type "3" gives 2 and icon_shoppay_oycard, while codes "1", "2" and "4" all share
        // icon_shoppay_shopcard.
        int bindType = -1;
        switch (benelitType) {
            case COUPON:
                bindType = 0;
                break;
            case SHOP_COUPON:
                bindType = 1;
                break;
            case OY_CARD:
                bindType = 2;
                break;
            case RED_PACKET:
                bindType = 3;
                break;
            case POINT:
                bindType = 4;
                break;
        }
        switch (bindType) {
            case 0:
                imageBenefits.setImageResource(R.drawable.icon_shoppay_shopcard);
                break;
            case 1:
                imageBenefits.setImageResource(R.drawable.icon_shoppay_shopcard);
                break;
            case 2:
                imageBenefits.setImageResource(R.drawable.icon_shoppay_oycard);
                break;
            case 3:
                imageBenefits.setImageResource(R.drawable.icon_shoppay_shopcard);
                break;
            case 4:
                imageBenefits.setImageResource(R.drawable.icon_shoppay_point);
                break;
        }

    }

    /**
     * Repeats the button part of bindData whenever the observed entity reports a property change;
     * the name, detail and icon are not redrawn here.
     */
    Observable.OnPropertyChangedCallback onPropertyChangedCallback = new MyObservable.OnPropertyChangedUICallback() {
        @Override
        public void onPropertyChangedUI(Observable observable, int i) {
            if ("1".equalsIgnoreCase(benefitListEntity.getBenefit_state())) {
                btnBenefits.setEnabled(false);
                imageBenefits.setEnabled(false);
                btnBenefits.setText("已领取");
            } else {
                btnBenefits.setEnabled(true);
                imageBenefits.setEnabled(true);
                btnBenefits.setText("领奖");
            }
        }
    };

    @Override
    public void onClick(View v) {
        if (v == btnBenefits) {
            // The entity is captured now, so the reply updates the entity that was actually
            // tapped, even if setData swaps in another one before the request finishes.
            final BenefitListEntity entity = benefitListEntity;
            // The continuation runs on the UI thread executor, so the toasts and the entity update
            // happen on the main thread.
            Mo2oRequestUtil.getInstance(getContext())
                    .postOfflineReceiveCardBenefit(
                            //支付ID
                            entity.getPayment_id(),
                            entity.getBenefit_type(),
                            entity.getCoupon_id())
                    .continueWith(new HttpStrContinuation<Object>() {
                        @Override
                        public Object httpThen(String s) throws Exception {
                            // A null body shows no message at all. A parsed reply shows a success
                            // or failure toast, and only success changes the entity's state.
                            if (s != null) {

                                SimpleData simpleData = GsonUtil.getObject(s, SimpleData.class);
                                if (simpleData.isSucceed()) {
                                    entity.setBenefit_state("1");
                                    new ShowMsgManager(getContext()).showToastMsg(getContext().getString(R.string.received_sucess));
                                } else {
                                    new ShowMsgManager(getContext()).showToastMsg(getContext().getString(R.string.received_failue));
                                }
                            }
                            return null;
                        }
                    }, Task.UI_THREAD_EXECUTOR);
        } else if (v == txtBenefitsDesc) {
            // The page opens only for a non-empty article page; it is passed under "content"
            // together with a fixed title.
            if (!TextUtils.isEmpty(benefitListEntity.getArticle_page())) {
                HashMap<String, String> dataMap = new HashMap<>();
                dataMap.put("content", benefitListEntity.getArticle_page());
                dataMap.put("title", "活动介绍");
                MainApplicationUtil.getActivityJumpManager().gotoFAQInfo(getContext(), dataMap);
            }
        }
    }
}
