/*
 * Holds the image view and the editable code text of an inflated layout as non-null fields that
 * callers read and write directly, while the parent class keeps the binding state.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ScanCodeBinding extends ViewDataBinding {

    @NonNull
    public final ImageView qrImage;

    @NonNull
    public final EditText codeText;

    public ScanCodeBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ImageView qrImage, EditText codeText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.qrImage = qrImage;
        this.codeText = codeText;
    }
}
