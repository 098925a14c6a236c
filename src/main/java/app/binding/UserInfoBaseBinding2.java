/*
 * Holds references to the views of a user info form: an avatar with a change button, editable
 * name, email and phone fields, birthday and sex texts with a switcher, and bind and check
 * buttons. A subclass passes 22 views in a fixed order, and after the parent setup the constructor
 * keeps 16 of them in public fields. The class binds no data itself, so callers read input and set
 * content through these fields.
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

public abstract class UserInfoBaseBinding2 extends ViewDataBinding {

    public final TextView btBindPhone;

    public final TextView btBindWx;

    public final TextView btCheckPhone;

    public final CircleImageView cimgHeader;

    public final FrameLayout flChangeHeaderBtn;

    public final FrameLayout flChangesexBtn;

    public final LinearLayout lineAccountSafe;

    /**
     * An EditText, unlike txtPhone, so the user can type into it directly.
     */
    public final EditText txtBindPhone;

    public final TextView txtBindWx;

    public final TextView txtBirthday;

    /**
     * Editable, like txtUserName, so callers read the entered value from the view.
     */
    public final EditText txtEmail;

    public final TextView txtFemale;

    public final TextView txtMale;

    public final TextView txtPhone;

    public final EditText txtUserName;

    /**
     * A ViewSwitcher shows one child at a time, so callers switch its displayed child to change
     * what is visible.
     */
    public final ViewSwitcher vsSex;

    /**
     * Parameters follow the alphabetical order of the view names, which is why subclasses pass
     * slots out of numeric order. The types repeat, so only position keeps each view in the right
     * field.
     */
    public UserInfoBaseBinding2(Object bindingComponent, View root, int localFieldCount
        , TextView btBindPhone
        , TextView btBindWx
        , TextView btCheckPhone
        , CircleImageView cimgHeader
        , FrameLayout flChangeHeaderBtn
        , FrameLayout flChangesexBtn
        , LinearLayout lineAccountSafe
        , LinearLayout linearUserMsg
        , EditText txtBindPhone
        , TextView txtBindPhoneName
        , TextView txtBindWx
        , TextView txtBindWxName
        , TextView txtBirthday
        , TextView txtBirthdayName
        , EditText txtEmail
        , TextView txtEmailName
        , TextView txtFemale
        , TextView txtMale
        , TextView txtPhone
        , EditText txtUserName
        , TextView txtUserNameName
        , ViewSwitcher vsSex
    ) {
        // The parent stores the component, root and field count before any view field is assigned.
        super(bindingComponent, root, localFieldCount);
        this.btBindPhone = btBindPhone;
        this.btBindWx = btBindWx;
        this.btCheckPhone = btCheckPhone;
        this.cimgHeader = cimgHeader;
        this.flChangeHeaderBtn = flChangeHeaderBtn;
        this.flChangesexBtn = flChangesexBtn;
        this.lineAccountSafe = lineAccountSafe;
        this.txtBindPhone = txtBindPhone;
        this.txtBindWx = txtBindWx;
        this.txtBirthday = txtBirthday;
        this.txtEmail = txtEmail;
        this.txtFemale = txtFemale;
        this.txtMale = txtMale;
        this.txtPhone = txtPhone;
        this.txtUserName = txtUserName;
        this.vsSex = vsSex;
    }
}
