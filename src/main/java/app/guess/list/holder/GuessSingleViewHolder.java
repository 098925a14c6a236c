/*
 * Row holder for a single guess item. bind loads the category and header images, each with a
 * drawable resource passed alongside the URL. It shows the guess name and a participant count,
 * then styles the row by status. Selected states and fake bold are reset before the switch, so a
 * reused view loses an earlier finished look; only statuses "4" and "5" set them. Clicking the
 * container opens the detail screen for the bound guess id.
 */
package app.guess.list.holder;

import android.text.TextPaint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.common.imageloader.ImageLoader;
import com.brivivio.mo2o.core_model.guess.home.GuessListEntity;
import com.brivivio.mo2o.guess.details.GuessingActivity;

import androidx.databinding.DataBindingUtil;

import app.binding.MemberItemBinding;
import app.recycler.ItemViewHolder;

public class GuessSingleViewHolder extends ItemViewHolder {

    public MemberItemBinding binding;

    public GuessSingleViewHolder(MemberItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    public GuessSingleViewHolder(ViewGroup parent) {
        this((MemberItemBinding) DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_guess_home_2, parent, false));
    }

    public void bind(final GuessListEntity item) {

        final String status = item.getStatus();

        final String guessId = item.getGuess_id();

        // Fake bold is toggled on the participant text's paint only.
        final TextPaint paint = binding.joinNumberText.getPaint();

        ImageLoader.display(binding.typeImage, item.getCat_icon(), R.drawable.icon_guess_news);

        ImageLoader.display(binding.headerImage, item.getIcon_path(), R.drawable.bg_guess_dt_am_header_def);

        binding.containerLayout.setSelected(false);

        // Replaced on each bind so the click uses the guessId of the item now shown.
        binding.containerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                onItemClick(GuessSingleViewHolder.this, v, guessId);
            }
        });

        binding.timeText.setSelected(false);
        binding.joinNumberText.setSelected(false);
        paint.setFakeBoldText(false);

        binding.timeText.setText(item.getGuess_name());

        // The count is wrapped in a fixed suffix; for example, "12" becomes "12人参与".
        binding.joinNumberText.setText(String.format("%s人参与",item.getDisplay_participants()));

        switch (status) {
            case "1":
            case "2":
            {
            binding.statusText.setVisibility(View.GONE);
            }
            break;
            case "3":
            {
//                待开奖
            binding.statusText.setVisibility(View.VISIBLE);
            binding.statusText.setText(binding.getRoot().getResources().getString(R.string.wait_to_lottery));
            }
                break;
            case "4":
            case "5":
            {
//                已结束
                binding.statusText.setVisibility(View.VISIBLE);
                binding.statusText.setText(binding.getRoot().getResources().getString(R.string.guess_over));
                binding.containerLayout.setSelected(true);
                binding.timeText.setSelected(true);
                binding.joinNumberText.setSelected(true);
                paint.setFakeBoldText(true);
                // For finished guesses, the participant text is overwritten with the guess result
                // and drawn bold.
                binding.joinNumberText.setText(item.getGuess_result());
            }
            break;
        }

    }

    public static void onItemClick(GuessSingleViewHolder holder, View v, String guessId) {

        holder.openGuessDetail(v, guessId);
    }

    public final void openGuessDetail(View v, String guessId) {

        GuessingActivity.start(v.getContext(), guessId);
    }
}
