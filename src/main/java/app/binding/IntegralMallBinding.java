/*
 * Holds the ad view of an inflated layout, while the parent class keeps the binding state. The
 * constructor also receives an empty view and a top view but keeps a field only for the ad view.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.brivivio.mo2o.common.view.mainad.AutoLayoutView;
import com.brivivio.mo2o.goods.integralmall.widget.IntegralMallTopView;
import com.brivivio.mo2o.ui.widget.EmptyView;

public abstract class IntegralMallBinding extends ViewDataBinding {

    @NonNull
    public final AutoLayoutView adView;

    public IntegralMallBinding(Object _bindingComponent, View _root, int _localFieldCount
            , AutoLayoutView adView, EmptyView emptyView, IntegralMallTopView topView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.adView = adView;
    }
}
