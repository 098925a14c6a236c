/*
 * Exposes the RecyclerView and the pull-refresh layout of an inflated list layout as non-null
 * fields. The constructor first accepts a footer and a header of a dedicated refresh-header type,
 * matching its subclass's argument order, but keeps no reference to either.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.brivivio.mo2o.ui.widget.refresh.NormalFooterView;
import com.brivivio.mo2o.vipcard.main.ui.widget.VCHomeRefreshView;
import com.calrilor.pullrefreshview.layout.PullRefreshLayout;

public abstract class VipRefreshListBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final PullRefreshLayout refreshLayout;

    public VipRefreshListBinding(Object _bindingComponent, View _root, int _localFieldCount
            , NormalFooterView normalFooterView, VCHomeRefreshView normalHeaderView, RecyclerView recyclerView, PullRefreshLayout refreshLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }
}
