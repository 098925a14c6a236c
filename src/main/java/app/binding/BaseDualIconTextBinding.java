/*
 * Abstract binding base holding two icon-and-text pairs, a start pair and an end pair, as public
 * final view fields. A subclass passes the four views to the constructor, which forwards the
 * binding component, root and local field count to ViewDataBinding and stores each view once.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class BaseDualIconTextBinding extends ViewDataBinding  {

    // views
    public final ImageView imageStart;
    public final TextView textStart;
    public final ImageView imageEnd;
    public final TextView textEnd;

    public BaseDualIconTextBinding(Object bindingComponent, View root, int localFieldCount
        , ImageView imageStart
        , TextView textStart
        , ImageView imageEnd
        , TextView textEnd
    ) {
        super(bindingComponent, root, localFieldCount);
        this.imageStart = imageStart;
        this.textStart = textStart;
        this.imageEnd = imageEnd;
        this.textEnd = textEnd;
    }
}
