package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import appframe.view.CircleImageView;

import com.brivivio.mo2o.common.view.PriceW3TextView;
import com.brivivio.mo2o.common.view.PriceW6TextView;

/**
 * Abstract base for one row of the guess detail's top users: badge or rank number, portrait,
 * guess icon, name and points. Parameter order must match the casts in GuessRankItemBindingImpl.
 */
public abstract class SecUserItemBinding extends ViewDataBinding {

    public final ImageView rankBadge;
    public final CircleImageView portraitImage;
    public final ImageView guessIcon;
    public final TextView rankNumberText;
    public final TextView nameText;
    public final PriceW3TextView orangeIntegralText;
    public final PriceW6TextView grayIntegralText;

    /**
     * rankBadge and guessIcon, and rankNumberText and nameText, each share a type, so a swapped
     * order compiles but fills the wrong view.
     */
    public SecUserItemBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ImageView rankBadge, CircleImageView portraitImage, ImageView guessIcon, TextView rankNumberText
            , TextView nameText, PriceW3TextView orangeIntegralText, PriceW6TextView grayIntegralText) {
        // _localFieldCount is passed on unchanged to ViewDataBinding. The fields are final, set
        // only here.
        super(_bindingComponent, _root, _localFieldCount);
        this.rankBadge = rankBadge;
        this.portraitImage = portraitImage;
        this.guessIcon = guessIcon;
        this.rankNumberText = rankNumberText;
        this.nameText = nameText;
        this.orangeIntegralText = orangeIntegralText;
        this.grayIntegralText = grayIntegralText;
    }
}
