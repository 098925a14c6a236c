/*
 * Row holder for a guess between two competitors. bind fills icons, team names, category icon,
 * guess name and participant text, then styles the row by status. Because holders are reused, bind
 * first resets selected flags, text size and fake bold to the unfinished look. Only statuses "4"
 * and "5" switch them on. A click on the row opens the detail screen for the bound guess id
 * through onItemClick and openGuessDetail.
 */
package app.guess.list.holder;

import android.text.TextPaint;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.common.imageloader.ImageLoader;
import com.brivivio.mo2o.core_model.guess.home.GuessListEntity;
import com.brivivio.mo2o.guess.details.GuessingActivity;

import androidx.databinding.DataBindingUtil;

import app.binding.CardAdBinding;
import app.recycler.ItemViewHolder;

public class GuessMatchViewHolder extends ItemViewHolder {

    public CardAdBinding binding;

    public GuessMatchViewHolder(CardAdBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    public GuessMatchViewHolder(ViewGroup parent) {
        // Inflated with attachToRoot false because the list attaches holder views itself.
        this((CardAdBinding) DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_guess_home_1, parent, false));

    }

    public void bind(final GuessListEntity item) {
        final String status = item.getStatus();

        final String guessId = item.getGuess_id();

        // The paint belongs to text4, so the fake bold toggled below affects only that text.
        final TextPaint paint = binding.text4.getPaint();

        ImageLoader.display(binding.image1, item.getCompetitor1_icon());
        ImageLoader.display(binding.image2, item.getCompetitor2_icon());

        binding.text2.setText(item.getCompetitor1_team_name());
        binding.text3.setText(item.getCompetitor2_team_name());

        ImageLoader.display(binding.image3, item.getCat_icon());

        binding.rootLayout.setSelected(false);

        // The listener is replaced on every bind and captures this item's guessId, so a reused row
        // opens the item it currently shows.
        binding.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                onItemClick(GuessMatchViewHolder.this, v, guessId);
            }
        });

        binding.text2.setSelected(false);
        binding.text3.setSelected(false);
        binding.text4.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        paint.setFakeBoldText(false);
        binding.text4.setSelected(false);
        binding.nameText.setSelected(false);

        binding.text4.setText(item.getGuess_name());

        binding.nameText.setText(item.getDisplay_participants());

        // Statuses "1" and "2" hide the label; values other than "1" to "5" leave text1 exactly as
        // the previous bind left it.
        switch (status) {
            case "1":
            case "2":
            {
                binding.text1.setVisibility(View.GONE);
            }
            break;
            case "3":
            {
//                待开奖
                binding.text1.setVisibility(View.VISIBLE);
                binding.text1.setText(binding.getRoot().getResources().getString(R.string.wait_to_lottery));
            }
            break;
            case "4":
            case "5":
            {
//                已结束
                binding.text1.setVisibility(View.VISIBLE);
                binding.text1.setText(binding.getRoot().getResources().getString(R.string.guess_over));
                binding.rootLayout.setSelected(true);
                binding.text2.setSelected(true);
                binding.text3.setSelected(true);
                binding.text4.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                paint.setFakeBoldText(true);
                binding.text4.setSelected(true);
                binding.nameText.setSelected(true);
                // Finished guesses show the result in text4, replacing the guess name, at 14sp and
                // bold instead of 13sp.
                binding.text4.setText(item.getGuess_result());
            }
            break;

        }
    }

    public static void onItemClick(GuessMatchViewHolder holder, View v, String guessId) {

        holder.openGuessDetail(v, guessId);
    }

    public final void openGuessDetail(View v, String guessId) {

        GuessingActivity.start(v.getContext(), guessId);
    }


}
