/*
 * Exposes the pull-refresh container and its RecyclerView of an inflated list layout as non-null
 * fields. The footer and header views are taken as the first two view parameters, so argument
 * order matches the subclass's call, but no field keeps them.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.brivivio.mo2o.ui.widget.refresh.NormalFooterView;
import com.brivivio.mo2o.ui.widget.refresh.NormalHeaderView;
import com.calrilor.pullrefreshview.layout.PullRefreshLayout;

public abstract class RefreshListBinding extends ViewDataBinding {

    @NonNull
    public final PullRefreshLayout refreshLayout;

    @NonNull
    public final RecyclerView recyclerView;

    public RefreshListBinding(Object _bindingComponent, View _root, int _localFieldCount
            , NormalFooterView normalFooterView, NormalHeaderView normalHeaderView, PullRefreshLayout refreshLayout, RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
    }
}
