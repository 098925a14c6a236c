/*
 * Renders one member of a staff card as a list row: the constructor inflates the row layout into
 * this LinearLayout through data binding, and setData copies name, phone, formatted used credit,
 * portrait and the master-card flag from one entity into the bound views.
 */
package app.staffcard.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.common.imageloader.ImageLoader;
import com.brivivio.mo2o.core_model.mine.staffcard.IscEntitiesBean;

import androidx.databinding.DataBindingUtil;

import app.binding.VipCardBaseBinding;
import app.util3.PriceFormatter;

public class StaffCardItemView extends LinearLayout {

    public VipCardBaseBinding binding;

    public StaffCardItemView(Context context) {
        super(context);
        initBinding();
    }

    public final void initBinding() {
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.item_attach_p_detail, this, true);
    }

    public void setData(IscEntitiesBean detail){
        binding.tvUserName.setText(detail.getReal_name());
        binding.tvPhoneNum.setText(detail.getMobile_num());
        binding.tvHasUsedMoney.setText(PriceFormatter.formatTrimmedPrice(detail.getUsed_credit()));
        ImageLoader.display(binding.civUserHead,detail.getPortrait_path(),R.drawable.ic_new_head);
        // The flag shows only for the exact string "1"; any other value, null included, leaves it
        // GONE.
        binding.ivMainCardFlag.setVisibility("1".equals(detail.getIs_master_card()) ? VISIBLE:GONE);
    }
}
