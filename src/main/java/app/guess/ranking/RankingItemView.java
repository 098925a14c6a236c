/*
 * Ranking row view that inflates its layout into itself and binds one user at a zero-based
 * position. bind loads the portrait and an optional guess icon; the icon stays hidden until it
 * loads, and its width is then recomputed from the drawable's aspect ratio at the layout height.
 * Positions 0 to 2 show a badge and the integral in integralText. Later positions show a 1-based
 * rank number and the integral in scoreText. Each branch sets the visibility of every view it
 * toggles, so reused views don't keep the other branch's look.
 */
package app.guess.ranking;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.common.imageloader.AbsImageLoader;
import com.brivivio.mo2o.common.imageloader.ImageLoader;

import androidx.databinding.DataBindingUtil;

import app.binding.RankBaseBinding;
import app.guess.dt.view.SecUserListView;

public class RankingItemView extends FrameLayout {

    public RankBaseBinding binding;

    public RankingItemView(Context context) {
        this(context, null);
    }

    public RankingItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RankingItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        inflateLayout(context);
    }

    public final void inflateLayout(Context context) {

        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_ranking_list, this, true);
    }

    public void bind(SecUserListView.SecUser item, int position) {
        ImageLoader.display(binding.portraitImage, item.getPortrait_path(), R.drawable.ic_new_head);

        // Hidden before loading so the icon only appears from the success callback; a failure
        // hides it again.
        binding.guessIconImage.setVisibility(View.GONE);

        ImageLoader.display(getContext(), binding.guessIconImage, item.getGuessIcon(), 0, 0, 0, new AbsImageLoader.DisplayDelegate() {
            @Override
            public void onSuccess(View view, String url) {

                // The callback reaches the current binding through the static getBinding, passing
                // the outer view.
                ImageView imageView = getBinding(RankingItemView.this).guessIconImage;

                ViewGroup.LayoutParams params = imageView.getLayoutParams();
                int height = params.height;

                Drawable drawable = imageView.getDrawable();

                // Width is height times intrinsic width over intrinsic height; for example, height
                // 40 with a 60 by 30 drawable gives width 80.
                int width = (int) (height * ((float) drawable.getIntrinsicWidth() / drawable.getIntrinsicHeight()));
                params.width = width;

                imageView.setLayoutParams(params);

                getBinding(RankingItemView.this).guessIconImage.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFailed(String url) {

                getBinding(RankingItemView.this).guessIconImage.setVisibility(View.GONE);
            }
        });

        binding.nameText.setText(item.getName());

//        排名前三
        if (position < 3) {

            binding.integralText.setText(item.getIntegral());
            binding.integralText.setVisibility(View.VISIBLE);
            binding.scoreText.setVisibility(View.GONE);
            binding.badgeImage.setVisibility(View.VISIBLE);
            binding.rankNumberText.setVisibility(View.GONE);
            binding.nameText.setSelected(true);
            // Each of positions 0, 1 and 2 gets its own badge drawable.
            if (position == 0)
                binding.badgeImage.setImageResource(R.drawable.ic_guess_badge1);
            if (position == 1)
                binding.badgeImage.setImageResource(R.drawable.ic_guess_badge2);
            if (position == 2)
                binding.badgeImage.setImageResource(R.drawable.ic_guess_badge3);
        } else {

            binding.badgeImage.setVisibility(View.GONE);
            binding.rankNumberText.setVisibility(View.VISIBLE);
            // Converts to a 1-based rank, so position 3 shows "4".
            binding.rankNumberText.setText((position + 1) + "");
            binding.scoreText.setText(item.getIntegral());
            binding.scoreText.setVisibility(View.VISIBLE);
            binding.integralText.setVisibility(View.GONE);
            binding.nameText.setSelected(false);

        }
    }

    public static RankBaseBinding getBinding(RankingItemView self) {

        return self.binding;
    }
}
