/*
 * Abstract binding base that exposes five plain text views and one BaseStrTextView as public final
 * fields, set once by the constructor after it hands the binding component, root and local field
 * count to ViewDataBinding.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import appframe.view.BaseStrTextView;

public abstract class BaseTextGridBinding extends ViewDataBinding  {

    // views
    public final TextView textFirst;
    public final TextView textSecond;
    public final TextView textThird;
    public final TextView textFourth;
    public final BaseStrTextView strTextView;
    public final TextView textFifth;

    /**
     * Five arguments share the TextView type, so their order is the only thing tying each one to
     * textFirst through textFifth; a reordered call still compiles.
     */
    public BaseTextGridBinding(Object bindingComponent, View root, int localFieldCount
        , TextView textFirst
        , TextView textSecond
        , TextView textThird
        , TextView textFourth
        , BaseStrTextView strTextView
        , TextView textFifth
    ) {
        super(bindingComponent, root, localFieldCount);
        this.textFirst = textFirst;
        this.textSecond = textSecond;
        this.textThird = textThird;
        this.textFourth = textFourth;
        this.strTextView = strTextView;
        this.textFifth = textFifth;
    }
}
