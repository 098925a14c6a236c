/*
 * Abstract binding for a list screen with a toolbar that keeps the toolbar, the container, the
 * list and an overlay view as final fields. A subclass passes toolbar, container, footer, list,
 * refresh layout and overlay in that order; DigListBinding passes its root as the container.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.brivivio.mo2o.dig.widget.DigToolBar;
import com.brivivio.mo2o.ui.widget.refresh.NormalFooterView;
import com.calrilor.pullrefreshview.layout.PullRefreshLayout;

public abstract class ToolBarLayoutBinding extends ViewDataBinding {

    public final DigToolBar toolBar;
    public final FrameLayout container;

    public final RecyclerView recyclerView;

    public final View overlay;

    public ToolBarLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
            , DigToolBar toolBar, FrameLayout container, NormalFooterView footer, RecyclerView recyclerView, PullRefreshLayout refreshLayout, View overlay) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolBar = toolBar;
        this.container = container;
        this.recyclerView = recyclerView;
        this.overlay = overlay;
    }

}
