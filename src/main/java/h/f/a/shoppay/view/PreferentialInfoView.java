/*
 * FrameLayout that inflates a data-binding layout into itself and forwards a
 * PreferentialInfoEntity to the binding, which fills the views from it. Every constructor ends in
 * the three-argument one, so the binding exists before setData can be called.
 */
package h.f.a.shoppay.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.core_model.shoppay.PreferentialInfoEntity;

import androidx.databinding.DataBindingUtil;

import app.databinding.PreferentialInfoBinding;

public class PreferentialInfoView extends FrameLayout {


    public PreferentialInfoBinding binding;


    public PreferentialInfoView(Context context) {
        this(context, null);
    }

    public PreferentialInfoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PreferentialInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public final void initView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Attaching to this view makes the layout's root a child of the FrameLayout.
        binding = DataBindingUtil.inflate(inflater, R.layout.itme_shop_pay_perferential_info, this, true);
    }

    public void setData(PreferentialInfoEntity dataEntity) {
        binding.setPreferentialInfo(dataEntity);
    }
}
