/*
 * Stores the root frame, list and three text views of a time axis layout as final fields, set once
 * after the base ViewDataBinding is set up. A subclass supplies every view, including the refresh
 * layout, header and footer passed to the constructor.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.brivivio.mo2o.ui.widget.refresh.NormalFooterView;
import com.brivivio.mo2o.ui.widget.refresh.NormalHeaderView;
import com.calrilor.pullrefreshview.layout.PullRefreshLayout;

public abstract class TimeAxisBaseBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout rootLayout;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView footerText;

    /**
     * Three parameters are plain TextViews, so their order alone decides which field each one
     * fills.
     */
    public TimeAxisBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout rootLayout
        , NormalFooterView footer
        , NormalHeaderView header
        , RecyclerView recyclerView
        , PullRefreshLayout refreshLayout
        , TextView titleText
        , TextView subtitleText
        , TextView footerText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.recyclerView = recyclerView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.footerText = footerText;
    }

}
