/*
 * Holds final references to the views of a code-entry screen. These include an AutoLayoutView ad
 * container, input and SMS code edit fields, two box layouts, several action texts, an error
 * message text and two BaseStrTextView views. A subclass finds the views and passes them to the
 * constructor, which stores each one, while ViewDataBinding receives the component, root and local
 * field count.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import appframe.view.BaseStrTextView;

import com.brivivio.mo2o.common.view.mainad.AutoLayoutView;

public abstract class InputCodeBinding extends ViewDataBinding {

    public final AutoLayoutView adLayout;
    public final EditText inputCodeEdit;
    public final TextView changeCodeBtn;
    public final EditText smsCodeEdit;
    public final BaseStrTextView checkCardTag;
    public final TextView checkWxBtn;
    public final TextView checkWxTitle;
    public final TextView errorMsg;
    public final BaseStrTextView hasCodeGotoBtn;
    public final TextView inputCodeTitle;
    public final TextView sendMsgBtn;
    public final TextView openCardBtn;
    public final TextView enterTag;
    public final LinearLayout codeBoxLayout;
    public final LinearLayout phoneBoxLayout;

    /**
     * The order is: ad layout, the two edit fields, the phone box then the code box, and then the
     * texts in alphabetical order. InputCodeBindingImpl must pass its array elements positionally
     * in this order. Ten parameters are TextView or its subtype, so swapping two of them compiles
     * silently but wires the wrong views.
     */
    public InputCodeBinding(Object _bindingComponent, View _root, int _localFieldCount, AutoLayoutView adLayout, EditText inputCodeEdit, EditText smsCodeEdit, LinearLayout phoneBoxLayout, LinearLayout codeBoxLayout, TextView changeCodeBtn, BaseStrTextView checkCardTag, TextView checkWxBtn, TextView checkWxTitle, TextView enterTag, TextView errorMsg, BaseStrTextView hasCodeGotoBtn, TextView inputCodeTitle, TextView openCardBtn, TextView sendMsgBtn) {
        super(_bindingComponent, _root, _localFieldCount);
        this.adLayout = adLayout;
        this.inputCodeEdit = inputCodeEdit;
        this.smsCodeEdit = smsCodeEdit;
        this.phoneBoxLayout = phoneBoxLayout;
        this.codeBoxLayout = codeBoxLayout;
        this.changeCodeBtn = changeCodeBtn;
        this.checkCardTag = checkCardTag;
        this.checkWxBtn = checkWxBtn;
        this.checkWxTitle = checkWxTitle;
        this.enterTag = enterTag;
        this.errorMsg = errorMsg;
        this.hasCodeGotoBtn = hasCodeGotoBtn;
        this.inputCodeTitle = inputCodeTitle;
        this.openCardBtn = openCardBtn;
        this.sendMsgBtn = sendMsgBtn;
    }
}
