/*
 * Pairs a refresh header view with a RecyclerView from one layout, storing both as final fields
 * once the base binding is set up. RecyclerHeaderBinding supplies both from its mapped views.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.brivivio.mo2o.ui.widget.refresh.NormalHeaderView;

public abstract class RecyclerHeaderBaseBinding extends ViewDataBinding {
    @NonNull
    public final NormalHeaderView header;
    @NonNull
    public final RecyclerView recyclerView;

    public RecyclerHeaderBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , NormalHeaderView header
        , RecyclerView recyclerView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.header = header;
        this.recyclerView = recyclerView;
    }

}
