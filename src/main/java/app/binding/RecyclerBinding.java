/*
 * Abstract holder for a list block: a FrameLayout, a RecyclerView, two TextViews and a
 * BaseStrTextView, stored from the constructor under the same names as its arguments.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import appframe.view.BaseStrTextView;

public abstract class RecyclerBinding extends ViewDataBinding {

    public final FrameLayout rootLayout;
    public final RecyclerView recyclerView;
    public final TextView emptyText;
    public final BaseStrTextView descText;
    public final TextView countText;

    /**
     * emptyText and countText are both TextView, so passing them in swapped order compiles but
     * labels the wrong view.
     */
    public RecyclerBinding(Object bindingComponent, View root_view, int localFieldCount
            , FrameLayout rootLayout
            , RecyclerView recyclerView
            , TextView emptyText
            , BaseStrTextView descText
            , TextView countText
    ) {
        super(bindingComponent, root_view, localFieldCount);
        this.rootLayout = rootLayout;
        this.recyclerView = recyclerView;
        this.emptyText = emptyText;
        this.descText = descText;
        this.countText = countText;
    }

}
