/*
 * Abstract binding base for a user profile form that exposes its header image, edit fields,
 * labels, bind buttons and sex switcher as public final fields. A subclass such as
 * UserProfileBinding maps the views from its layout and passes them in a fixed order. The
 * constructor hands the binding component, root and local field count to ViewDataBinding and then
 * assigns each field once, so the views cannot be swapped afterwards.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.databinding.ViewDataBinding;

import appframe.view.CircleImageView;

public abstract class BaseUserProfileBinding extends ViewDataBinding  {

    // views
    public final TextView btnBindPhone;
    public final TextView btnBindWx;
    public final CircleImageView imgHeader;
    public final FrameLayout changeHeaderButton;
    public final FrameLayout changeSexButton;
    public final FrameLayout headerBackground;
    public final EditText phoneEdit;
    public final TextView phoneLabel;
    public final TextView wxValue;
    public final TextView wxLabel;
    public final TextView birthdayValue;
    public final TextView birthdayLabel;
    public final EditText emailEdit;
    public final TextView emailLabel;
    public final TextView femaleText;
    public final TextView maleText;
    public final EditText userNameEdit;
    public final TextView userNameLabel;
    public final ViewSwitcher sexSwitcher;

    /**
     * Arguments are matched by position, and many share the TextView or EditText type, so a call
     * with two of them swapped still compiles but wires the wrong views. Example:
     * UserProfileBinding passes bindings[17] first, which becomes btnBindPhone, and bindings[4]
     * third, which becomes imgHeader.
     */
    public BaseUserProfileBinding(Object bindingComponent, View root, int localFieldCount
        , TextView btnBindPhone
        , TextView btnBindWx
        , CircleImageView imgHeader
        , FrameLayout changeHeaderButton
        , FrameLayout changeSexButton
        , FrameLayout headerBackground
        , LinearLayout linearUserMsg
        , EditText phoneEdit
        , TextView phoneLabel
        , TextView wxValue
        , TextView wxLabel
        , TextView birthdayValue
        , TextView birthdayLabel
        , EditText emailEdit
        , TextView emailLabel
        , TextView femaleText
        , TextView maleText
        , EditText userNameEdit
        , TextView userNameLabel
        , ViewSwitcher sexSwitcher
    ) {
        // ViewDataBinding must be set up first; the view fields are final, so these assignments
        // are their only ones.
        super(bindingComponent, root, localFieldCount);
        this.btnBindPhone = btnBindPhone;
        this.btnBindWx = btnBindWx;
        this.imgHeader = imgHeader;
        this.changeHeaderButton = changeHeaderButton;
        this.changeSexButton = changeSexButton;
        this.headerBackground = headerBackground;
        this.phoneEdit = phoneEdit;
        this.phoneLabel = phoneLabel;
        this.wxValue = wxValue;
        this.wxLabel = wxLabel;
        this.birthdayValue = birthdayValue;
        this.birthdayLabel = birthdayLabel;
        this.emailEdit = emailEdit;
        this.emailLabel = emailLabel;
        this.femaleText = femaleText;
        this.maleText = maleText;
        this.userNameEdit = userNameEdit;
        this.userNameLabel = userNameLabel;
        this.sexSwitcher = sexSwitcher;
    }
}
