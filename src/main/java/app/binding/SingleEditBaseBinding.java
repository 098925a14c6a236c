/*
 * Holds final references to a SingleEditView and three text views of one layout. The constructor
 * sets them once, after the base ViewDataBinding. SingleEditBinding fills them from its mapped
 * view array.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import appframe.view.singleeditview.SingleEditView;

public abstract class SingleEditBaseBinding extends ViewDataBinding {
    @NonNull
    public final TextView samText;
    @NonNull
    public final SingleEditView singleEditView;
    @NonNull
    public final TextView sendAgentText;
    @NonNull
    public final TextView closeText;

    /**
     * Three parameters are plain TextViews, so their order must match exactly. A swap compiles but
     * wires the wrong views.
     */
    public SingleEditBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView samText
        , SingleEditView singleEditView
        , TextView sendAgentText
        , TextView closeText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.samText = samText;
        this.singleEditView = singleEditView;
        this.sendAgentText = sendAgentText;
        this.closeText = closeText;
    }

}
