/*
 * Keeps typed references to an input field and its action label from one layout. A concrete
 * binding supplies the views, and they are fixed once the constructor returns.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class EditTextBaseBinding extends ViewDataBinding {
    @NonNull
    public final EditText editText;
    @NonNull
    public final TextView actionText;

    public EditTextBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , EditText editText
        , TextView hintText
        , TextView actionText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.editText = editText;
        this.actionText = actionText;
    }

}
