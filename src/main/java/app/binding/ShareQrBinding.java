/*
 * Holds final references to a share dialog's views: a circular header image, a QR image and a
 * close text.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import appframe.view.CircleImageView;

public abstract class ShareQrBinding extends ViewDataBinding {

    public final CircleImageView headerImage;
    public final TextView closeBtn;
    public final ImageView qrImage;

    /**
     * ShareQrBindingImpl passes slots 2, 1 and 3 into these parameters, in that order.
     */
    public ShareQrBinding(Object _bindingComponent, View _root, int _localFieldCount, CircleImageView headerImage, ImageView qrImage, TextView closeBtn) {
        super(_bindingComponent, _root, _localFieldCount);
        this.headerImage = headerImage;
        this.qrImage = qrImage;
        this.closeBtn = closeBtn;
    }
}
