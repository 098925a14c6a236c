/*
 * Keeps the pull-refresh layout, the RecyclerView and a bottom view of an inflated list screen as
 * final fields. The constructor also takes footer, header and empty views, placed before and
 * between those three in a fixed order that a subclass must follow. Of its six view parameters, it
 * stores three.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.brivivio.mo2o.ui.widget.EmptyView;
import com.brivivio.mo2o.ui.widget.refresh.NormalFooterView;
import com.brivivio.mo2o.ui.widget.refresh.NormalHeaderView;
import com.calrilor.pullrefreshview.layout.PullRefreshLayout;

public abstract class RecyclerRefreshBinding extends ViewDataBinding {

    public final PullRefreshLayout refreshLayout;
    public final RecyclerView recyclerView;
    public final View bottomView;

    public RecyclerRefreshBinding(Object _bindingComponent, View _root, int _localFieldCount
            , NormalFooterView normalFooterView, NormalHeaderView normalHeaderView, RecyclerView recyclerView, PullRefreshLayout refreshLayout, EmptyView emptyView, View bottomView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.bottomView = bottomView;
    }
}
