/*
 * Binds one mapping entry to a data-bound list row and keeps the row's select mark in step with
 * that entry. bind detaches the shared property callback from the previous entry, fills the
 * amount, description, value and period text according to the entry's currency type, and then
 * attaches the callback to the new entry. When any property of the bound entry changes, the
 * callback reads isSelect again and shows or hides the select icon.
 */
package app.dig.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.Observable;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.core_model.dig.ScMappingEntity;

import app.util3.DateUtils;
import app.util3.PriceFormatter;
import app.binding.SelectableItemBaseBinding;
import app.webbridge.ObservableModel;
import app.recycler.ItemViewHolder;

public class ScMappingViewHolder extends ItemViewHolder {
    /**
     * One callback object serves every entry this holder binds. It has to be removed from the old
     * entry before the next bind; otherwise the old entry would keep toggling this row's icon.
     */
    public ObservableModel.PropertyChangedCallback changeCallback =new ObservableModel.PropertyChangedCallback() {
        @Override
        public void onChangedOnMain(Observable sender, int id) {
            updateSelectVisibility();
        }
    };
    public SelectableItemBaseBinding binding;
    public ScMappingEntity entity;

    /**
     * Inflates item_dig_sc_mapping through data binding without attaching it to the parent.
     */
    public ScMappingViewHolder(ViewGroup parent) {
        this((SelectableItemBaseBinding) DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()),
                R.layout.item_dig_sc_mapping, parent, false));
    }

    public ScMappingViewHolder(SelectableItemBaseBinding itemBinding) {
        super(itemBinding.getRoot());
        this.binding = itemBinding;
    }

    /**
     * Passing null only detaches the old entry; the row keeps the text written by the previous
     * bind.
     */
    public void bind(ScMappingEntity entity) {
        if (this.entity != null) {
            this.entity.removeOnPropertyChangedCallback(changeCallback);
        }
        this.entity = entity;
        if (entity != null) {
            // The same formatted amount goes into both the normal amount view and the overlay
            // amount view.
            String amount = PriceFormatter.formatTrimmedPrice(entity.getScurrency_amount());
            binding.tvAmount.setText(amount);
            binding.tvAmountOverlay.setText(amount);
            binding.tvDesc.setText(entity.getMapping_desc());

            // Type "1" shows points. Type "2" with a bonus shows a coupon. Anything else keeps the
            // coupon background and clears the value and period text.
            if ("1".equals(entity.getScurrency_type())) {
                binding.layoutMapping.setBackgroundResource(R.drawable.bg_sc_mapping_point);
                binding.tvValue.setText(entity.getIntegral()+"个经验值");
                binding.tvPeriod.setText("使用期限至"+DateUtils.formatPreviousYearEnd(DateUtils.dotDateFormat));
            } else if ("2".equals(entity.getScurrency_type()) && entity.getBonus() != null) {
                binding.layoutMapping.setBackgroundResource(R.drawable.bg_sc_mapping_coupon);
                ScMappingEntity.BonusBean bonusBean = entity.getBonus();
                String valueText;
                // Bonus type "4" is a discount: the discount string is parsed as a double and
                // multiplied by ten, so "0.8" becomes 8.0 before trimming and the 折券 suffix are
                // applied. Any other type shows type_money with the 元优惠券 suffix. A discount that
                // is not a number makes parseDouble throw.
                if("4".equalsIgnoreCase(bonusBean.getBonus_type())) {
                    valueText=PriceFormatter.formatTrimmedPrice(
                            String.valueOf(Double.parseDouble(bonusBean.getDiscount())*10))+"折券";
                }else {
                    valueText=PriceFormatter.formatTrimmedPrice(bonusBean.getType_money())+"元优惠券";
                }
                binding.tvValue.setText(valueText);
                // Both dates are converted from the date-time format to the dotted date format
                // before they are joined with a hyphen.
                String startTime = DateUtils.convertDateFormat(bonusBean.getUse_start_date(),
                        DateUtils.dateTimeFormat, DateUtils.dotDateFormat);
                String endTime = DateUtils.convertDateFormat(bonusBean.getUse_end_date(),
                        DateUtils.dateTimeFormat, DateUtils.dotDateFormat);
                String periodText="使用期限 "+startTime+"-"+endTime;
                binding.tvPeriod.setText(periodText);
            } else {
                binding.layoutMapping.setBackgroundResource(R.drawable.bg_sc_mapping_coupon);
                binding.tvValue.setText("");
                binding.tvPeriod.setText("");
            }

            // The icon is set before the callback is added, so its first state comes from this
            // call rather than from a change event.
            updateSelectVisibility();
            entity.addOnPropertyChangedCallback(changeCallback);
        }
    }

    /**
     * Does nothing while no entry is bound.
     */
    public final void updateSelectVisibility() {
        if (entity != null) {
            binding.ivSelect.setVisibility(entity.isSelect() ? View.VISIBLE : View.GONE);
        }
    }
}
