/*
 * Abstract binding for a refreshable list that keeps the RecyclerView as its only view field; a
 * subclass passes footer, header and list, in that order, after the usual ViewDataBinding
 * arguments.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.brivivio.mo2o.ui.widget.refresh.NormalFooterView;
import com.brivivio.mo2o.ui.widget.refresh.NormalHeaderView;

public abstract class RecyclerFooterBinding extends ViewDataBinding {

    public final RecyclerView recyclerView;

    public RecyclerFooterBinding(Object _bindingComponent, View _root, int _localFieldCount
            , NormalFooterView footer, NormalHeaderView header, RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }

}
