/*
 * Holds final references to an empty-state view, an ad area and a GuessTopView. A concrete binding
 * finds these views and passes them to the constructor, which stores them after setting up the
 * base binding.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.brivivio.mo2o.common.view.mainad.AutoLayoutView;
import com.brivivio.mo2o.guess.GuessTopView;
import com.brivivio.mo2o.ui.widget.EmptyView;

public abstract class GuessTopBaseBinding extends ViewDataBinding {
    @NonNull
    public final EmptyView emptyView;
    @NonNull
    public final AutoLayoutView adLayout;
    @NonNull
    public final GuessTopView guessTopView;

    /**
     * The order is empty view, ad area, top view; GuessTopBinding fills them from slots 2, 1 and
     * 0.
     */
    public GuessTopBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , EmptyView emptyView
        , AutoLayoutView adLayout
        , GuessTopView guessTopView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emptyView = emptyView;
        this.adLayout = adLayout;
        this.guessTopView = guessTopView;
    }

}
