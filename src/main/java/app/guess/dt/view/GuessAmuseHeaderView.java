/*
 * Header block of a guess card. It passes the whole block data to the shared top view, then binds
 * a title, a second text, a logo image with a default drawable and a background image from
 * GuessAmuseData.
 */
package app.guess.dt.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.common.imageloader.ImageLoader;

import app.binding.BaseGuessTopBinding;

public class GuessAmuseHeaderView extends RelativeLayout implements GuessCardView.BlockBuilder.BlockView{
    public BaseGuessTopBinding binding;

    public GuessAmuseHeaderView(Context context) {
        super(context);
        inflate2(context);
    }

    public final void inflate2(Context context){
        // Inflated with attachToRoot true, so this layout itself holds the header views.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_guess_dt_amuse_header, this, true);
    }

    @Override
    public void setData(GuessCardView.BlockBuilder.BlockData datas) {
        binding.topView.setData(datas);
        // There is no null check, so the block data must provide this data whenever this view is
        // used.
        GuessAmuseData data = datas.getGuessAmuseData();
        binding.valueText.setText(data.getGuessTitle());
        binding.nameText.setText(data.getGuessSamm());
        // The avatar falls back to a default drawable; arrowImage gets the background URL with no
        // fallback.
        ImageLoader.display(binding.avatarImage,data.getGuessLogo(), R.drawable.bg_guess_dt_am_header_def);
        ImageLoader.display(binding.arrowImage,data.getGuessBg());
    }

    @Override
    public View getView() {
        return this;
    }

    public interface GuessAmuseData{
        String getGuessLogo();
        String getGuessBg();
        String getGuessTitle();
        String getGuessSamm();
    }
}
