/*
 * Keeps final references to the seven views of one ranking row, set once in the constructor. The
 * portrait is a CircleImageView. The two numeric texts use different price text views:
 * integralText a PriceW3TextView, scoreText a PriceW6TextView.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import appframe.view.CircleImageView;

import com.brivivio.mo2o.common.view.PriceW3TextView;
import com.brivivio.mo2o.common.view.PriceW6TextView;

/**
 * Abstract base for one row of the guess ranking list. Parameter order must match the casts in
 * RankItemBinding.
 */
public abstract class RankBaseBinding extends ViewDataBinding {

    public final ImageView badgeImage;
    public final CircleImageView portraitImage;
    public final TextView nameText;
    public final PriceW3TextView integralText;
    public final PriceW6TextView scoreText;
    public final TextView rankNumberText;
    public final ImageView guessIconImage;

    /**
     * Arguments are stored in the order given. The three ViewDataBinding arguments go straight to
     * super before any field is set.
     */
    public RankBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ImageView badgeImage, CircleImageView portraitImage, TextView nameText, PriceW3TextView integralText
            , PriceW6TextView scoreText, TextView rankNumberText, ImageView guessIconImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.badgeImage = badgeImage;
        this.portraitImage = portraitImage;
        this.nameText = nameText;
        this.integralText = integralText;
        this.scoreText = scoreText;
        this.rankNumberText = rankNumberText;
        this.guessIconImage = guessIconImage;
    }
}
