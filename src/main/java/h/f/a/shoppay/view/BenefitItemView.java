/*
 * Row for one payment benefit. It shows the benefit's name, detail and type icon, plus a claim
 * button whose enabled state and label follow the benefit's state field, where "1" shows the
 * received label. setData moves the property-change callback from the previous entity to the new
 * one and then binds, so the row follows later state changes of the bound entity only. Tapping the
 * button sends the claim request and marks the entity received on success; tapping the name opens
 * the benefit's article page in WebCevActivity.
 */
package h.f.a.shoppay.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.core_model.SimpleData;
import com.brivivio.mo2o.core_model.shoppay.BenefitListEntity;
import com.brivivio.mo2o.othermodel.WebCevActivity;

import androidx.databinding.Observable;

import bolts.Task;

import app.core.ui.common.json.JsonUtils;
import app.util2.DialogHelper;
import app.api.ApiClient;
import app.webbridge.ObservableModel;
import app.task.StringContinuation;

public class BenefitItemView extends LinearLayout implements View.OnClickListener {

    public TextView detailText;
    public TextView nameText, actionButton;
    public ImageView iconImage;
    public BenefitListEntity benefit;

    public BenefitItemView(Context context) {
        super(context);
        initViews();
    }

    public final void initViews() {

        LayoutInflater.from(getContext()).inflate(R.layout.item_shop_pay_success, this, true);

        detailText = (TextView) findViewById(R.id.txt_benefits_num);
        nameText = (TextView) findViewById(R.id.txt_benefits_desc);
        actionButton = (TextView) findViewById(R.id.btn_benefits);
        iconImage = (ImageView) findViewById(R.id.image_shop_benefits);

        actionButton.setOnClickListener(this);
        nameText.setOnClickListener(this);
    }


    public final void bindData() {

        String benefitType = benefit.getBenefit_type();

        // Comparing with "1" as the receiver means a null state counts as not received.
        boolean hasReceived = "1".equalsIgnoreCase(benefit.getBenefit_state());

        if (hasReceived) {
            actionButton.setEnabled(false);
            iconImage.setEnabled(false);

            actionButton.setText("已领取");
        } else {
            actionButton.setEnabled(true);
            iconImage.setEnabled(true);

            actionButton.setText("领奖");
        }

        nameText.setText(benefit.getBenefit_name());
        detailText.setText(benefit.getBenefit_deatil());

        // Types 1 and 2 share one icon. Any type outside 1 to 5 leaves the icon as it was, so a
        // reused row can keep the previous benefit's icon.
        switch (benefitType) {
            case "1":
            case "2":
                iconImage.setImageResource(R.drawable.icon_shoppay_shopcard);
                break;

            case "3":
                iconImage.setImageResource(R.drawable.icon_shoppay_oycard);
                break;

            case "4":
                iconImage.setImageResource(R.drawable.icon_shoppay_redpacket);
                break;

            case "5":
                iconImage.setImageResource(R.drawable.icon_shoppay_point);
                break;

            default:
                break;
        }
    }

    /**
     * Repeats the state rendering of bindData, so a change reported by the entity refreshes the
     * button and icon without rebinding the name and detail.
     */
    public Observable.OnPropertyChangedCallback stateListener = new ObservableModel.PropertyChangedCallback() {
        @Override
        public void onChangedOnMain(Observable observable, int fieldId) {
            if ("1".equalsIgnoreCase(benefit.getBenefit_state())) {
                actionButton.setEnabled(false);
                iconImage.setEnabled(false);

                actionButton.setText("已领取");
            } else {
                actionButton.setEnabled(true);
                iconImage.setEnabled(true);

                actionButton.setText("领奖");
            }
        }
    };

    @Override
    public void onClick(View v) {
        if (v == actionButton) {
            //领奖
            final BenefitListEntity benefitEntity = benefit;
            // The entity is captured before the request, so the response updates the benefit that
            // was tapped even if setData binds another one in the meantime.
            ApiClient
                    .getInstance(getContext())
                    .postOfflineReceiveCardBenefit(benefitEntity.getPayment_id(), benefitEntity.getBenefit_type(), benefitEntity.getCoupon_id())
                    .continueWith(new StringContinuation<Object>() {
                        @Override
                        public Object onSuccess(String data) {
                            // A null response shows no toast and changes nothing.
                            if (data != null) {
                                SimpleData simpleData = JsonUtils.fromJson(data, SimpleData.class);
                                if (simpleData.isSucceed()) {
                                    // The button is not updated here; it changes through
                                    // stateListener when the entity reports the property change.
                                    benefitEntity.setBenefit_state("1");

                                    DialogHelper.from(getContext()).showToast(getContext().getString(R.string.received_sucess));

                                } else {
                                    DialogHelper.from(getContext()).showToast(getContext().getString(R.string.received_failue));
                                }
                            }
                            return null;
                        }
                    }, Task.UI_THREAD_EXECUTOR);

        } else if (v == nameText) {
            //图文详情
            if (!TextUtils.isEmpty(benefit.getArticle_page())) {

                // Opens only when the article page is non-empty; the title and the last argument
                // are fixed.
                WebCevActivity.start(getContext(), benefit.getArticle_page(), "活动介绍", "1");

            }
        }
    }


    public void setData(BenefitListEntity benefit) {

        // Detaching from the old entity keeps its later changes from redrawing this row once it
        // shows a different benefit.
        if (this.benefit != null) {
            this.benefit.removeOnPropertyChangedCallback(stateListener);
        }

        this.benefit = benefit;
        // The new benefit must be non-null, since it is dereferenced here before binding.
        benefit.addOnPropertyChangedCallback(stateListener);

        bindData();
    }
}
