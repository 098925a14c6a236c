/*
 * Holds the views of a pull-to-refresh list: the refresh layout, the RecyclerView that shows the
 * list, and a go-to-top image. The constructor stores those three after passing the common
 * arguments to ViewDataBinding.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.brivivio.mo2o.ui.widget.refresh.NormalFooterView;
import com.brivivio.mo2o.ui.widget.refresh.NormalHeaderView;
import com.calrilor.pullrefreshview.layout.PullRefreshLayout;

public abstract class RefreshListBaseBinding extends ViewDataBinding{
    public final ImageView gotoTop;

    public final com.calrilor.pullrefreshview.layout.PullRefreshLayout pullrefreshlayout;

    public final RecyclerView recyclerview;

    /**
     * The parameter order is footer, go-to-top image, header, refresh layout, list. Subclasses
     * must pass their views in exactly this order.
     */
    public RefreshListBaseBinding(Object bindingComponent, View root,
        int localFieldCount, NormalFooterView footer, ImageView gotoTop,
        NormalHeaderView header,
        com.calrilor.pullrefreshview.layout.PullRefreshLayout pullrefreshlayout,
        RecyclerView recyclerview) {
        super(bindingComponent, root, localFieldCount);
        this.gotoTop = gotoTop;
        this.pullrefreshlayout = pullrefreshlayout;
        this.recyclerview = recyclerview;
    }
}
