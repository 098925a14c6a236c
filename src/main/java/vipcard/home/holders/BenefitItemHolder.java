/*
 * Shows one benefit card in a horizontal list and lets the user claim it. The adapter creates the
 * holder with a fixed size and density scale, then calls bind for each entity. bind picks the
 * background, texts and colour from the benefit and bonus types, and sets the claim area from the
 * benefit state. A claim click posts the benefit id; on success it marks the entity claimed and
 * calls notifyChange, which reaches stateListener on the main thread and updates the claim area
 * without a rebind. The holder is subscribed to at most one entity at a time.
 */
package vipcard.home.holders;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.core_model.SimpleData;
import com.brivivio.mo2o.core_model.mine.staffcard.BenefitsEntity;

import app.api.ApiClient;
import app.binding.BenefitItemBinding;
import app.recycler.ItemViewHolder;
import app.task.StringContinuation;
import app.util2.VipDialogHelper;
import app.util3.PriceFormatter;
import app.webbridge.ObservableModel;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.Observable;

import bolts.Task;

import app.core.ui.common.json.JsonUtils;

public class BenefitItemHolder extends ItemViewHolder implements View.OnClickListener
{

    public Context           context;

    /**
     * Each resolved colour is compared with this value before the four text views are recoloured;
     * it starts at 0.
     */
    public int               lastColor = 0;

    /**
     * The entity currently bound: stateListener reads its state, and bind uses it to unsubscribe
     * before switching to a new entity.
     */
    public BenefitsEntity    benefit;

    public BenefitItemBinding binding;

    /**
     * Inflates the benefit item layout without attaching it, so RecyclerView can attach it later,
     * then passes the sizes to the binding constructor.
     */
    public BenefitItemHolder(ViewGroup parent, int width, int height, int margin, double scale)
    {
        this((BenefitItemBinding) DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_vc_home_benefits, parent, false),
             width, height, margin, scale);
    }

    public BenefitItemHolder(BenefitItemBinding binding, int width, int height, int margin, double scale)
    {
        super(binding.getRoot());
        this.binding = binding;
        this.context = itemView.getContext();
        // Width and height are fixed by the adapter, and the left margin spaces the items along
        // the horizontal list.
        RecyclerView.LayoutParams p = new RecyclerView.LayoutParams(width, height);
        p.leftMargin = margin;
        this.itemView.setLayoutParams(p);
        this.binding.claimView.setOnClickListener(this);
        // Text sizes are raw pixels multiplied by the density scale, so with scale 3.0 the claim,
        // unit and description texts get 120 px and the value text 240 px. The int cast truncates
        // any fraction.
        this.binding.claimText.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int)(40 * scale));
        this.binding.unitText.setTextSize(TypedValue.COMPLEX_UNIT_PX,(int)(40 * scale));
        this.binding.valueText.setTextSize(TypedValue.COMPLEX_UNIT_PX,(int)(80 * scale));
        this.binding.descText.setTextSize(TypedValue.COMPLEX_UNIT_PX,(int)(40 * scale));
    }

    public final void applyTextColor(int colorId)
    {
        // Turns the resource id into an ARGB value so it can be compared with lastColor.
        int color = context.getResources().getColor(colorId);
        if (color != lastColor)
        {
            binding.claimText.setTextColor(color);
            binding.unitText.setTextColor(color);
            binding.valueText.setTextColor(color);
            binding.descText.setTextColor(color);
        }
    }

    public void bind(BenefitsEntity benefit)
    {
        // A recycled holder still carries an earlier entity; its callback is dropped first so that
        // changes to the old entity cannot rewrite this view.
        if(this.benefit != null){
            this.benefit.removeOnPropertyChangedCallback(stateListener);
        }
        this.benefit = benefit;
        benefit.addOnPropertyChangedCallback(stateListener);
        // The value goes through PriceFormatter.trimZeros and is stored back in the entity, so
        // every later read in this method uses the formatted form.
        benefit.setNumerical_value(PriceFormatter.trimZeros(benefit.getNumerical_value()));
        // The benefit type picks the look: type 1 for coupons, type 2 for the vip_red_packet text,
        // type 3 for the vip_point text. Any other type leaves the background, texts and colours
        // as a previous bind set them.
        if("1".endsWith(benefit.getBenefit_type()))
        {
            binding.background.setBackgroundResource(R.drawable.bg_vc_home_coupon);
            // Bonus type 4 shows the value followed by the zhe string, with no unit and the
            // minimum amount in the description. Bonus type 2 shows the unit and a fixed
            // description. Any other bonus type shows the unit, with the minimum amount as the
            // threshold.
            if("4".equalsIgnoreCase(benefit.getBonus_type()))
            {// 折扣券
                binding.unitText.setVisibility(View.GONE);
                binding.valueText.setText(benefit.getNumerical_value() + getContext3().getString(R.string.zhe));
                binding.descText.setText("满" + benefit.getMin_amount() + "可用");
            }else if("2".equalsIgnoreCase(benefit.getBonus_type()))
            {
                binding.unitText.setVisibility(View.VISIBLE);
                binding.valueText.setText(benefit.getNumerical_value());
                binding.descText.setText("限1元夺宝用");
            }else{
                binding.unitText.setVisibility(View.VISIBLE);
                binding.valueText.setText(benefit.getNumerical_value());
                binding.descText.setText("满" + benefit.getMin_amount() + "立减");
            }
            applyTextColor(R.color.text_vip_golden);
        }else if("2".endsWith(benefit.getBenefit_type())){
            binding.unitText.setVisibility(View.VISIBLE);
            binding.valueText.setText(benefit.getNumerical_value());
            binding.background.setBackgroundResource(R.drawable.bg_vc_home_rebp);
            binding.descText.setText(getContext3().getString(R.string.vip_red_packet));
            applyTextColor(R.color.text_vip_golden_l);
        }else if("3".endsWith(benefit.getBenefit_type())){
            binding.unitText.setVisibility(View.GONE);
            binding.valueText.setText(benefit.getNumerical_value());
            binding.background.setBackgroundResource(R.drawable.bg_vc_home_integral);
            binding.descText.setText(getContext3().getString(R.string.vip_point));
            applyTextColor(R.color.text_vip_golden);
        }

        // State "0" means unclaimed: the claim text is shown and the area is clickable. Any other
        // state hides the text with INVISIBLE, which keeps its space, and shows the claimed icon
        // instead.
        if ("0".equals(benefit.getBenefit_state()))
        {
            binding.claimText.setText("立即领取");
            binding.claimText.setVisibility(View.VISIBLE);
            binding.claimedIcon.setVisibility(View.GONE);
            binding.claimView.setClickable(true);
        }else{
            binding.claimText.setText("已领取");
            binding.claimText.setVisibility(View.INVISIBLE);
            binding.claimedIcon.setVisibility(View.VISIBLE);
            binding.claimView.setClickable(false);
        }
    }

    @Override
    public void onClick(View v)
    {
        // The entity is captured at click time, so the response updates that entity even if the
        // holder is rebound before the request returns.
        final BenefitsEntity entity = benefit;
        ApiClient.getInstance(getContext3()).postReceiveCardBenefit(benefit.getCard_benefit_id()).continueWith(new StringContinuation<Object>(){
            @Override
            public Object onSuccess(String results)
            {
                // A null response ends quietly, with no toast.
                if (results != null)
                {
                    SimpleData simpleData = JsonUtils.fromJson(results, SimpleData.class);
                    if (simpleData.isSucceed())
                    {
                        // Setting state "1" and then calling notifyChange drives stateListener,
                        // which disables the claim area; the entity keeps the state for later
                        // binds.
                        entity.setBenefit_state("1");
                        entity.notifyChange();
                        VipDialogHelper.from(getContext3()).showToast(getContext3().getString(R.string.received_sucess));
                    } else
                    {
                        VipDialogHelper.from(getContext3()).showToast(getContext3().getString(R.string.received_failue));
                    }
                }
                return null;
            }
        }, Task.UI_THREAD_EXECUTOR);
    }
    /**
     * Runs the claim-area logic of bind again for the currently bound entity whenever any of its
     * properties changes, whatever the fieldId.
     */
    public ObservableModel.PropertyChangedCallback stateListener = new ObservableModel.PropertyChangedCallback(){
        @Override
        public void onChangedOnMain(Observable field, int fieldId)
        {
            if ("0".equals(benefit.getBenefit_state()))
            {
                binding.claimText.setText("立即领取");
                binding.claimText.setVisibility(View.VISIBLE);
                binding.claimedIcon.setVisibility(View.GONE);
                binding.claimView.setClickable(true);
            }else{
                binding.claimText.setText("已领取");
                binding.claimText.setVisibility(View.INVISIBLE);
                binding.claimedIcon.setVisibility(View.VISIBLE);
                binding.claimView.setClickable(false);
            }
        }
    };

}
