/*
 * Abstract binding base for a news row whose views are a container, a QueueShowView, a
 * BaseStrTextView and a time text, all kept as public final fields. The constructor forwards the
 * component, root and observable-field count to ViewDataBinding and stores the four views.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import appframe.view.BaseStrTextView;
import appframe.view.QueueShowView;

public abstract class QueueNewsBinding extends ViewDataBinding {
    public final LinearLayout newsBox;
    public final QueueShowView newsQueue;
    public final BaseStrTextView newsText;
    public final TextView newsTime;

    public QueueNewsBinding(Object component, View view, int localFieldCount,
                            LinearLayout newsBox,
                            QueueShowView newsQueue,
                            BaseStrTextView newsText,
                            TextView newsTime) {
        super(component, view, localFieldCount);
        this.newsBox = newsBox;
        this.newsQueue = newsQueue;
        this.newsText = newsText;
        this.newsTime = newsTime;
    }
}
