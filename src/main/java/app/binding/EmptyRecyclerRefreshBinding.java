/*
 * Declares an abstract binding that keeps an empty-state view, a pull-to-refresh layout and a
 * RecyclerView as public final fields, assigned from the same-named constructor arguments after
 * ViewDataBinding's constructor has run.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.brivivio.mo2o.ui.widget.EmptyView;
import com.brivivio.mo2o.ui.widget.refresh.NormalFooterView;
import com.brivivio.mo2o.ui.widget.refresh.NormalHeaderView;
import com.calrilor.pullrefreshview.layout.PullRefreshLayout;

public abstract class EmptyRecyclerRefreshBinding extends ViewDataBinding {
    public final EmptyView viewEmpty;
    /**
     * Named with an underscore, unlike its neighbours, so callers must spell it refresh_layout.
     */
    public final PullRefreshLayout refresh_layout;
    public final RecyclerView recyclerView;

    public EmptyRecyclerRefreshBinding(Object _bindingComponent, View _root, int _localFieldCount, EmptyView viewEmpty, NormalFooterView footer, NormalHeaderView header, PullRefreshLayout refresh_layout, RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.viewEmpty = viewEmpty;
        this.refresh_layout = refresh_layout;
        this.recyclerView = recyclerView;
    }
}
