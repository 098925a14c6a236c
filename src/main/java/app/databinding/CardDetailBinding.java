/*
 * Abstract binding for a card detail screen that keeps its empty view, list, pull-refresh layout
 * and attached title widget as final fields for callers to use. A concrete subclass maps its
 * layout's views and passes them to the constructor in this parameter order, after the usual
 * ViewDataBinding arguments.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.brivivio.mo2o.ui.widget.EmptyView;
import com.brivivio.mo2o.ui.widget.refresh.NormalHeaderView;
import com.brivivio.mo2o.vipcard.carddetail.ui.widget.AttachCardDetailTitle;
import com.calrilor.pullrefreshview.layout.PullRefreshLayout;

public abstract class CardDetailBinding extends ViewDataBinding {

    public final EmptyView emptyView;
    public final RecyclerView recyclerView;
    public final PullRefreshLayout refreshLayout;
    public final AttachCardDetailTitle titleView;

    public CardDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
            , EmptyView emptyView, NormalHeaderView header, RecyclerView recyclerView, PullRefreshLayout refreshLayout, AttachCardDetailTitle titleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emptyView = emptyView;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.titleView = titleView;
    }

}
