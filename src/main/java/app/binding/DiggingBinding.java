/*
 * Holds fixed references to the eight views of the digging dialog, so code can reach them without
 * lookups. Seven are ImageViews for the moving pieces and the digger, and one PriceW6TextView
 * holds the count. All are final and are set once in the constructor.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.brivivio.mo2o.common.view.PriceW6TextView;

/**
 * Abstract base for the digging animation dialog: the spade, the clouds, the flying pieces and
 * the dig count. Parameter order must match the casts in DigAnimationBinding.
 */
public abstract class DiggingBinding extends ViewDataBinding {

    public final ImageView fadeInView;
    public final ImageView flyFromLeftView;
    public final ImageView slideUpView;
    public final ImageView flyFromRightView;
    public final ImageView slideFromLeftView;
    public final ImageView slideFromRightView;
    public final ImageView diggerView;
    public final PriceW6TextView countText;

    /**
     * Each view argument goes unchanged into the field of the same position. _bindingComponent,
     * _root and _localFieldCount pass straight to ViewDataBinding, so a mismatch in order would
     * put the wrong view in a field rather than fail.
     */
    public DiggingBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ImageView fadeInView, ImageView flyFromLeftView, ImageView slideUpView, ImageView flyFromRightView
            , ImageView slideFromLeftView, ImageView slideFromRightView, ImageView diggerView, PriceW6TextView countText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.fadeInView = fadeInView;
        this.flyFromLeftView = flyFromLeftView;
        this.slideUpView = slideUpView;
        this.flyFromRightView = flyFromRightView;
        this.slideFromLeftView = slideFromLeftView;
        this.slideFromRightView = slideFromRightView;
        this.diggerView = diggerView;
        this.countText = countText;
    }
}
