/*
 * Abstract base for a pull-to-refresh list screen; it keeps the empty view, the header, the
 * refresh layout and the RecyclerView as final fields that a subclass supplies.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.brivivio.mo2o.ui.widget.EmptyView;
import com.brivivio.mo2o.ui.widget.refresh.NormalHeaderView;
import com.calrilor.pullrefreshview.layout.PullRefreshLayout;

public abstract class ListBaseBinding extends ViewDataBinding {
  public final EmptyView emptyView;
  public final NormalHeaderView header;
  public final PullRefreshLayout pullRefresh;
  public final RecyclerView recyclerView;

  /**
   * The two view parameters that share no type with each other still must follow this order,
   * because a subclass passes them positionally from its mapped array.
   */
  public ListBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EmptyView emptyView, NormalHeaderView header, PullRefreshLayout pullRefresh,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyView = emptyView;
    this.header = header;
    this.pullRefresh = pullRefresh;
    this.recyclerView = recyclerView;
  }

}
