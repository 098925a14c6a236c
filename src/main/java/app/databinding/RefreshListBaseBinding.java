/*
 * Abstract binding for a pull-to-refresh list layout. It exposes the empty view, the RecyclerView
 * and the PullRefreshLayout root as final fields for subclasses and callers.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.brivivio.mo2o.ui.widget.EmptyView;
import com.brivivio.mo2o.ui.widget.refresh.NormalFooterView;
import com.brivivio.mo2o.ui.widget.refresh.NormalHeaderView;
import com.calrilor.pullrefreshview.layout.PullRefreshLayout;

public abstract class RefreshListBaseBinding extends ViewDataBinding
{


    public final EmptyView emptyView;

    public final RecyclerView recyclerView;

    public final PullRefreshLayout refreshLayout;

    /**
     * The list argument becomes recyclerView and root_layout becomes refreshLayout, so the field
     * names differ from the layout's own view names.
     */
    public RefreshListBaseBinding(Object data_binding_util,
        View root, int localFieldCount
        , EmptyView emptyView, NormalFooterView footer, NormalHeaderView header, RecyclerView list, PullRefreshLayout root_layout
        ) {
        super(data_binding_util, root, localFieldCount);
        this.emptyView = emptyView;
        this.recyclerView = list;
        this.refreshLayout = root_layout;
    }



}
