/*
 * Abstract binding that exposes a FrameLayout root and holds a PreferentialInfoEntity variable.
 * Subclasses implement setPreferentialInfo to store the entity and schedule a rebind that copies
 * its fields into views.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import com.brivivio.mo2o.core_model.shoppay.PreferentialInfoEntity;

public abstract class PreferentialInfoBinding extends ViewDataBinding
{

    public PreferentialInfoEntity mPreferentialInfo;

    public final FrameLayout frameLayout;

    public PreferentialInfoBinding(Object data_binding_util,
        View root, int localFieldCount
        , FrameLayout frameLayout
        ) {
        super(data_binding_util, root, localFieldCount);
        this.frameLayout = frameLayout;
    }

    public abstract void setPreferentialInfo(PreferentialInfoEntity preferentialInfo);


}
