/*
 * Holds typed references to the views of an account screen so callers reach them through fields
 * instead of lookups. The views are an avatar image, name and phone edit fields, two containers,
 * six label texts, four value texts, a BaseStrTextView nick text and four divider views. A
 * subclass passes each view to the constructor, which stores it in a final field. The binding
 * component, root view and local field count go to ViewDataBinding.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import appframe.view.BaseStrTextView;
import appframe.view.CircleImageView;

public abstract class AccountCenterBinding extends ViewDataBinding {

    public final CircleImageView avatarImage;
    public final View divider1;
    public final View divider2;
    public final View divider3;
    public final View divider4;
    public final EditText nameEdit;
    public final EditText phoneEdit;
    public final LinearLayout actionLayout;
    public final LinearLayout infoLayout;
    public final TextView label1Text;
    public final TextView label2Text;
    public final TextView label3Text;
    public final TextView label4Text;
    public final TextView label5Text;
    public final TextView label6Text;
    public final TextView value1Text;
    public final TextView value2Text;
    public final TextView value3Text;
    public final TextView value4Text;
    public final BaseStrTextView nickText;

    /**
     * Views arrive in a fixed positional order that differs from the field order: phoneEdit comes
     * before nameEdit, and nickText comes before the value texts. A subclass must match this
     * signature exactly. Many parameters share the type TextView, so a swapped pair would still
     * compile but would bind the wrong views. Each field is assigned once here and cannot change
     * afterwards.
     */
    public AccountCenterBinding(Object _bindingComponent, View _root, int _localFieldCount, CircleImageView avatarImage, EditText phoneEdit, EditText nameEdit, View divider1, View divider2, View divider3, View divider4, LinearLayout infoLayout, LinearLayout actionLayout, TextView label1Text, TextView label2Text, TextView label3Text, TextView label4Text, TextView label5Text, TextView label6Text, BaseStrTextView nickText, TextView value1Text, TextView value2Text, TextView value3Text, TextView value4Text) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatarImage = avatarImage;
        this.divider1 = divider1;
        this.divider2 = divider2;
        this.divider3 = divider3;
        this.divider4 = divider4;
        this.nameEdit = nameEdit;
        this.phoneEdit = phoneEdit;
        this.actionLayout = actionLayout;
        this.infoLayout = infoLayout;
        this.label1Text = label1Text;
        this.label2Text = label2Text;
        this.label3Text = label3Text;
        this.label4Text = label4Text;
        this.label5Text = label5Text;
        this.label6Text = label6Text;
        this.value1Text = value1Text;
        this.value2Text = value2Text;
        this.value3Text = value3Text;
        this.value4Text = value4Text;
        this.nickText = nickText;
    }
}
