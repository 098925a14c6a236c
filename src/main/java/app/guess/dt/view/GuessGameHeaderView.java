/*
 * Header for a game guess. It passes the block data to the shared top message, binds the two team
 * names, the two team logos and a background image, and then switches the state fields by game
 * state. State "1" shows the two parts of the start time, "2" shows the score, "3" hides all four
 * state fields, and any other value leaves their visibility as it was.
 */
package app.guess.dt.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.common.imageloader.ImageLoader;

import app.binding.GuessDetailTopBinding;

public class GuessGameHeaderView extends RelativeLayout implements GuessCardView.BlockBuilder.BlockView {
    public GuessDetailTopBinding binding;

    public GuessGameHeaderView(Context context) {
        super(context);
        initView(context);
    }

    public final void initView(Context context) {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_guess_dt_game_header, this, true);
    }

    @Override
    public void setData(GuessCardView.BlockBuilder.BlockData datas) {
        binding.topMessage.setData(datas);
        GuessGameData item = datas.getGuessGameData();
        //'1':未开赛,'2':进行中','3':已结束
        binding.startDay.setText(item.getTeam1Name());
        binding.startTime.setText(item.getTeam2Name());
        ImageLoader.display(binding.teamTwoLogo, item.getTeam1Logo());
        ImageLoader.display(binding.statusIcon, item.getTeam2Logo());
        ImageLoader.display(binding.teamOneLogo, item.getGuessBg());
        String gameState = item.getGameState();
        if ("1".equals(gameState)) {
            // The array needs at least two entries: index 0 goes into teamTwoName and index 1 into
            // endText.
            String[] startTime = item.getGameStartTime();
            binding.teamTwoName.setText(startTime[0]);
            binding.endText.setText(startTime[1]);
            binding.teamTwoName.setVisibility(VISIBLE);
            binding.endText.setVisibility(VISIBLE);
            binding.score.setVisibility(GONE);
            binding.teamOneName.setVisibility(GONE);
        } else if ("2".equals(gameState)) {
            binding.score.setText(item.getGameScore());
            binding.teamTwoName.setVisibility(GONE);
            binding.endText.setVisibility(GONE);
            binding.score.setVisibility(VISIBLE);
            binding.teamOneName.setVisibility(VISIBLE);
        } else if ("3".equals(gameState)) {
            binding.teamTwoName.setVisibility(GONE);
            binding.endText.setVisibility(GONE);
            binding.score.setVisibility(GONE);
            binding.teamOneName.setVisibility(GONE);
        }
    }

    @Override
    public View getView() {
        return this;
    }

    public interface GuessGameData {
        String getTeam1Name();

        String getTeam1Logo();

        String getTeam2Name();

        String getTeam2Logo();

        /**
         * Returns the start time already split into the two strings shown in state "1".
         */
        String[] getGameStartTime();

        String getGuessBg();

        String getGameScore();

        String getGameState();
    }
}
