/*
 * Shows one membership-card benefit as a card with a claim button and lets the user claim it.
 * setData stores the entity, sets the button from benefit_state and picks a layout by benefit
 * type: coupons use the coupon box with a loaded background image, while red packets and points
 * use the other box with fixed artwork. A click posts a claim for the stored benefit id. On a
 * successful reply the entity is marked claimed, and the button is disabled if the view still
 * shows that benefit; a toast then reports success or failure on the UI thread.
 */
package h.f.a.vipcard.benefits.item;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.common.imageloader.ImageLoader;
import com.brivivio.mo2o.core_model.SimpleData;
import com.brivivio.mo2o.core_model.mine.staffcard.BenefitsEntity;

import androidx.databinding.DataBindingUtil;

import app.databinding.CouponBinding;
import app.api.ApiClient;
import app.util3.PriceFormatter;
import app.task.StringContinuation;
import app.util2.VipDialogHelper;
import app.core.ui.common.json.JsonUtils;

import bolts.Task;

public class BenefitItemView extends LinearLayout implements View.OnClickListener {
    /**
     * Inflated and attached once in the constructor; every later update goes through it.
     */
    public CouponBinding binding;
    /**
     * The entity last passed to setData, read by onClick; it is null until setData runs.
     */
    public BenefitsEntity benefitEntity;

    public BenefitItemView(Context context) {
        super(context);
        initView();
    }

    public final void initView() {
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.item_benefits, this, true);
        // The view itself handles the claim button, and onClick checks the source view.
        binding.benefitsButton.setOnClickListener(this);
    }

    public void setData(BenefitsEntity data){
        this.benefitEntity = data;
        // Only types 1, 2 and 3 change the layout; any other value leaves the boxes and texts from
        // earlier data.
        String type = data.getBenefit_type();
        // State "0" means not yet claimed; any other value shows the button disabled as already
        // claimed.
        if ("0".equalsIgnoreCase(data.getBenefit_state())) {
            binding.benefitsButton.setEnabled(true);
            binding.benefitsButton.setText(getContext().getString(R.string.receive_benefit));
        } else {
            binding.benefitsButton.setEnabled(false);
            binding.benefitsButton.setText(getContext().getString(R.string.has_received_benefit));
        }
        // benefit type: 1 coupon, 2 red packet, 3 points
        switch (type) {
            // Red packets and points show numerical_value as given, with a yuan or a count unit;
            // only coupons pass it through PriceFormatter.
            case "2":
                binding.othersBox.setVisibility(VISIBLE);
                binding.couponBox.setVisibility(GONE);
                binding.couponBackground.setImageResource(R.drawable.bg_benefits_red);
                binding.benefitsCaText.setText(getContext().getString(R.string.vip_red_packet));
                binding.benefitsCaTextSecond.setText(getContext().getString(R.string.vip_red_packet));
                binding.discountView.setText(data.getNumerical_value());
                binding.couponUnitText.setText(getContext().getString(R.string.yuan));
                binding.benefitsImage.setImageResource(R.drawable.sc_icon_red);
                break;
            case "3":
                binding.othersBox.setVisibility(VISIBLE);
                binding.couponBox.setVisibility(GONE);
                binding.couponBackground.setImageResource(R.drawable.bg_benefits_point);
                binding.benefitsCaText.setText(getContext().getString(R.string.vip_point));
                binding.benefitsCaTextSecond.setText(getContext().getString(R.string.vip_point));
                binding.discountView.setText(data.getNumerical_value());
                binding.couponUnitText.setText(getContext().getString(R.string.ge));
                binding.benefitsImage.setImageResource(R.drawable.sc_icon_point);
                break;
            case "1":
                binding.couponBox.setVisibility(VISIBLE);
                binding.othersBox.setVisibility(GONE);
                // Bonus type 4 shows a discount unit; every other coupon shows yuan.
                if ("4".equalsIgnoreCase(data.getBonus_type()))
                    binding.benefitsUnitText.setText(getContext().getString(R.string.zhe));
                else
                    binding.benefitsUnitText.setText(getContext().getString(R.string.yuan));
                ImageLoader.display(binding.benefitsIcon, data.getBg_image_path(), R.drawable.bg_coupon);
                binding.benefitsNumView.setText(PriceFormatter.formatTrimmedPrice(data.getNumerical_value()));
                binding.benefitsCaTextSecond.setText(getContext().getString(R.string.vip_coupon));
                binding.benefitsImage.setImageResource(R.drawable.sc_icon_coupon);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        if (v == binding.benefitsButton){
            // The entity is captured now, because setData may replace benefitEntity before the
            // reply arrives.
            final BenefitsEntity benefit = benefitEntity;
            ApiClient.getInstance(getContext()).postReceiveCardBenefit(benefit.getCard_benefit_id())
                    .continueWith(new StringContinuation<Object>() {
                        @Override
                        public Object onSuccess(String value) {
                            // A null reply shows no toast and changes nothing.
                            if (value != null) {
                                SimpleData reply = JsonUtils.fromJson(value, SimpleData.class);
                                if (reply.isSucceed()) {
                                    // The captured entity is marked claimed even when the view now
                                    // shows another benefit, so that entity reads as claimed if it
                                    // is bound again.
                                    benefit.setBenefit_state("1");
                                    // The button is changed only when the view still shows the
                                    // same benefit id, which keeps a rebound view from showing the
                                    // wrong state.
                                    if (benefit.getCard_benefit_id().equalsIgnoreCase(benefitEntity.getCard_benefit_id())){
                                        getBinding(BenefitItemView.this).benefitsButton.setEnabled(false);
                                        getBinding(BenefitItemView.this).benefitsButton.setText(getContext().getString(R.string.has_received_benefit));
                                    }
                                    VipDialogHelper.from(BenefitItemView.this.getContext()).showToast(getContext()
                                            .getString(R.string.received_sucess));
                                } else {
                                    VipDialogHelper.from(BenefitItemView.this.getContext()).showToast(getContext()
                                            .getString(R.string.received_failue));
                                }
                            }
                            // The continuation's result is not used, so null is returned on every
                            // path.
                            return null;
                        }
                    }, Task.UI_THREAD_EXECUTOR);
        }
    }

    /**
     * Static accessor for the binding of a given view, used by the claim callback.
     */
    public static CouponBinding getBinding(BenefitItemView benefitItemView) {
        return benefitItemView.binding;
    }


}
