/*
 * Declares an abstract binding that keeps a RecyclerView, a pull-to-refresh layout and an
 * empty-state view as public final fields, assigned after ViewDataBinding's constructor from the
 * arguments of the same name.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.brivivio.mo2o.ui.widget.EmptyView;
import com.brivivio.mo2o.ui.widget.refresh.NormalFooterView;
import com.brivivio.mo2o.ui.widget.refresh.NormalHeaderView;
import com.calrilor.pullrefreshview.layout.PullRefreshLayout;

public abstract class RecyclerRefreshBinding2 extends ViewDataBinding {
  public final RecyclerView list;

  public final PullRefreshLayout refreshLayout;

  public final EmptyView viewEmpty;

  /**
   * The concrete binding's casts follow this argument order, so reordering parameters means
   * reordering those casts too.
   */
  public RecyclerRefreshBinding2(Object _bindingComponent, View _root, int _localFieldCount,
                                 NormalFooterView footer, NormalHeaderView header, RecyclerView list,
                                 PullRefreshLayout refreshLayout, EmptyView viewEmpty) {
    super(_bindingComponent, _root, _localFieldCount);
    this.list = list;
    this.refreshLayout = refreshLayout;
    this.viewEmpty = viewEmpty;
  }

}
