/*
 * A full-screen dialog showing a won prize. showPrize stores the entity, opens the dialog and
 * fills the icon, name and texts; the button reads that stored entity when clicked, so showPrize
 * must run before any click. An order ID that is empty or "0" counts as unclaimed: the text then
 * offers a claim and a click opens the claim page, otherwise the button only returns. Either way a
 * click finishes the host activity without animation and closes the dialog.
 */
package app.dialog.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.databinding.DataBindingUtil;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.common.imageloader.ImageLoader;
import com.brivivio.mo2o.core_model.dalvivel.act.OnedollarEntity;
import com.brivivio.mo2o.dig.activity.DigCashAPrizeActivity;

import app.binding.ItemStatsBinding;
import app.dialog.SizedDialog;
import app.core.page.TitleBarActivity;

public class WinDialog extends SizedDialog {

    public ItemStatsBinding        binding;
    public OnedollarEntity         prize;

    public WinDialog(Context context) {
        super(context, R.style.FadeInDialogStyle);
        setSize(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        applyWindowDefaults();
    }

    public final void applyWindowDefaults() {
        // The layout is inflated straight into the window's decor view and attached there, instead
        // of through setContentView.
        binding = (ItemStatsBinding) DataBindingUtil.inflate(
                LayoutInflater.from(getContext()), R.layout.dialog_dig_win,
                (ViewGroup) getWindow().getDecorView(), true);
        binding.subText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // no goods order yet: open the prize claim page
                if (TextUtils.isEmpty(prize.getGoodsOrderId()) || "0".equals(prize.getGoodsOrderId())) {
                    DigCashAPrizeActivity.startWithIds(getHostContext(), prize.getResultId(),
                            prize.getOneDollarId(), prize.getIsShare(), prize.getGoodsName());
                }
                ((TitleBarActivity) getHostContext()).finishWithoutAnimation();
                dismiss();
            }
        });
    }

    public void showPrize(OnedollarEntity prize) {
        this.prize = prize;
        show();
        ImageLoader.display(binding.icon, prize.getGoodsSmallImage());
        binding.titleText.setText(prize.getGoodsName());
        // Same unclaimed test as the click handler; the two must stay in step, or the text would
        // not match what the click does.
        if (TextUtils.isEmpty(prize.getGoodsOrderId()) || "0".equals(prize.getGoodsOrderId())) {
            binding.valueText.setText("挖到宝啦！");
            binding.subText.setText("马上兑奖");
        } else {
            binding.valueText.setText("您已兑过奖！");
            binding.subText.setText("返回");
        }
    }
}
