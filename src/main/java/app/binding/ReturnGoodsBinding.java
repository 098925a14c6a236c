/*
 * Exposes three views of a return-goods form as final fields: a submit button, an order-number
 * edit field and a company text.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ReturnGoodsBinding extends ViewDataBinding {

    public final TextView companyText;
    public final Button submitBtn;
    public final EditText orderEdit;

    /**
     * ReturnGoodsBindingImpl passes bindings[4], [3], [1] and [2] into these four parameters, in
     * that order.
     */
    public ReturnGoodsBinding(Object _bindingComponent, View _root, int _localFieldCount, Button submitBtn, EditText orderEdit, LinearLayout logisticsCompanyLayout, TextView companyText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.submitBtn = submitBtn;
        this.orderEdit = orderEdit;
        this.companyText = companyText;
    }
}
