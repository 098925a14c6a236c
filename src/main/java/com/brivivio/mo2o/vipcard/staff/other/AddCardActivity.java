/*
 * Screen where the user types a mobile number to add a staff card. A click validates the trimmed
 * input and posts it with the logged-in member id. On the UI thread it then hides the loading
 * indicator, parses the reply and shows either a success dialog or a reminder dialog. The member
 * info is read once when the view is set up.
 */
package com.brivivio.mo2o.vipcard.staff.other;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import appframe.utils.FormatUtil;
import appframe.utils.GsonUtil;

import bolts.Task;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.core_base.baseavtivity.Mo2oActivity;
import com.brivivio.mo2o.core_base.impl.HttpStrContinuation;
import com.brivivio.mo2o.core_base.manager.user.LoginManager;
import com.brivivio.mo2o.core_base.utils.Mo2oRequestUtil;
import com.brivivio.mo2o.core_model.login.userinfos.UserInfosGeter;
import com.brivivio.mo2o.core_model.mine.staffcard.AddStaffCardEntity;
import com.brivivio.mo2o.core_model.mine.staffcard.AddStaffCardResult;
import com.brivivio.mo2o.vipcard.staff.other.dialog.AddStaffCardDialog;
import com.brivivio.mo2o.vipcard.staff.other.dialog.StaffCardRemindDialog;

public class AddCardActivity extends Mo2oActivity implements View.OnClickListener {

    private EditText txtMobile;
    private UserInfosGeter userInfosGeter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_card);
        initView();
    }

    private void initView() {
        txtMobile = (EditText) findViewById(R.id.txt_mobile);

        // This is the only view given this listener, so onClick does not check which view was
        // clicked.
        findViewById(R.id.btn_add_card).setOnClickListener(this);

        // The member info is captured once at creation. Every later click sends the member id held
        // by this object.
        userInfosGeter = LoginManager.getInstance(this).getUserInfosGeter();
    }

    @Override
    public void onClick(View v) {
        // Trimming makes input of only spaces count as empty. Such input gets the first message,
        // not the format message.
        String mobile = txtMobile.getText().toString().trim();
        if (mobile.equals("")) {
            showMsg(getString(R.string.input_right_phone));
        } else if (!FormatUtil.isMobile(mobile)) {
            showMsg(getString(R.string.input_phone_again));
        } else {
            // Both dialogs are built before the request so the continuation can capture them as
            // finals. Only one of them is shown per reply.
            final AddStaffCardDialog addStaffCardDialog = new AddStaffCardDialog(this);
            final StaffCardRemindDialog staffCardRemindDialog = new StaffCardRemindDialog(this);
            showLoading(true);
            Mo2oRequestUtil.getInstance(this)
                    .postAddUserCatChild(userInfosGeter.getMemberId(), mobile)
                    .continueWith(new HttpStrContinuation<Object>() {
                        @Override
                        public Object httpThen(String data) throws Exception {
                            // The loading indicator is hidden first, so it also goes away when the
                            // reply is null and no dialog appears.
                            showLoading(false);
                            if (data != null) {
                                AddStaffCardResult addStaffCardResult = GsonUtil.getObject(data, AddStaffCardResult.class);
                                // The data entity is read before the success check because both
                                // branches take their message from its return_msg.
                                AddStaffCardEntity entity = addStaffCardResult.getData();
                                if (addStaffCardResult.isSucceed()) {
                                    // On success, the dialog's confirm button finishes this
                                    // activity, as wired in AddStaffCardDialog.
                                    addStaffCardDialog.setAplySuccMsg( entity.getReturn_msg(),entity.getSumbit_result());
                                    addStaffCardDialog.setIconRemindVisible(entity.getIs_exclamation());
                                    addStaffCardDialog.show();
                                } else {
                                    staffCardRemindDialog.setRemindMsg(entity.getReturn_msg());
                                    staffCardRemindDialog.show();
                                }
                            }
                            return null;
                        }
                    }, Task.UI_THREAD_EXECUTOR);
        }
    }
}
