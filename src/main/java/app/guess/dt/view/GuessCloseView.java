/*
 * Card block that shows a title and a body text, taken from the GuessCloseData in the block data
 * on each setData call.
 */
package app.guess.dt.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;

import com.brivivio.mo2o.R;

import app.binding.GuessCloseBinding;

public class GuessCloseView extends FrameLayout implements GuessCardView.BlockBuilder.BlockView{
    public GuessCloseBinding binding;

    public GuessCloseView(Context context) {
        super(context);
        initView(context);
    }

    public final void initView(Context context){
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_guess_dt_close, this, true);
    }

    @Override
    public void setData(GuessCardView.BlockBuilder.BlockData blockData) {
        // There is no null check, so the block data must carry this data whenever this block is
        // used.
        GuessCloseData data = blockData.getGuessCloseData();
        binding.titleText.setText(data.getCloseTitle());
        binding.cevText.setText(data.getCloseCev());
    }

    @Override
    public View getView() {
        return this;
    }

    /**
     * The texts for this block; both are set exactly as returned, with no formatting.
     */
    public interface GuessCloseData{
        String getCloseTitle();
        String getCloseCev();
    }
}
