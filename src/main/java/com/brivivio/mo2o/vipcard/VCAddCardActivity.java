/*
 * Screen that submits a mobile number to add a card for the logged-in member. onCreate sets the
 * layout, then initViews wires the add button and reads the user info. A click validates the
 * number, clears the field and posts the member ID with the number. The response is handled on the
 * UI thread: success shows a MsgDialog whose button finishes the activity, and failure shows the
 * card's or the result's message.
 */
package com.brivivio.mo2o.vipcard;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.view.View;
import android.widget.EditText;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.core_model.login.userinfos.UserInfosGeter;
import com.brivivio.mo2o.core_model.mine.staffcard.AddStaffCardEntity;
import com.brivivio.mo2o.core_model.mine.staffcard.AddStaffCardResult;

import appframe.utils.FormatUtil;

import app.account.login.UserLoginManager;

import app.api.ApiClient;

import app.core.FuncRouter;

import app.dialog.MsgDialog;

import app.core.ui.common.json.JsonUtils;

import app.task.StringContinuation;

import app.span.CenteredImageSpan;

import bolts.Task;

import h.f.a.vipcard.BindCardActivity;

public class VCAddCardActivity extends BindCardActivity implements View.OnClickListener {

    public EditText mobileInput;

    /**
     * Read once in initViews; each request takes its member ID from it.
     */
    public UserInfosGeter userInfos;

    public static void start(Context context) {
        context.startActivity(new Intent(context, FuncRouter.resolveRedirect(VCAddCardActivity.class)));
    }

    public final void initViews() {
        mobileInput = (EditText) findViewById(R.id.txt_mobile);

        findViewById(R.id.btn_add_card).setOnClickListener(this);

        userInfos = UserLoginManager.getInstance(this).getUserInfosGeter();
    }

    @Override
    public void onClick(View v) {
        String mobile = mobileInput.getText().toString().trim();

        // An empty number and a malformed one get different prompts, and nothing is sent in either
        // case.
        if (mobile.equals(""))
            createMessageDialog(getString(R.string.input_right_phone));
        else if (!FormatUtil.isMobile(mobile))
            createMessageDialog(getString(R.string.input_phone_again));
        else {
            // The field is cleared before the request, so the typed number is gone even if the
            // request fails.
            mobileInput.getText().clear();
            // Paired with the false call at the start of the callback.
            setCancelableDialogs(true);
            ApiClient.getInstance(this).postAddUserCatChild(userInfos.getMemberId(), mobile).continueWith(new StringContinuation<Object>() {
                @Override
                public Object onSuccess(String data) {
                    setCancelableDialogs(false);

                    // A null body ends the callback without any dialog.
                    if(data != null) {
                        AddStaffCardResult result = JsonUtils.fromJson(data, AddStaffCardResult.class);

                        // card is read before the success check because the failure branch also
                        // prefers its message.
                        AddStaffCardEntity card = result.getData();

                        if(result.isSucceed()) {
                            CharSequence remark;

                            // When the flag is "1" (case-insensitive), the remark is a
                            // one-character placeholder drawn as a centered icon, then two spaces
                            // and the message. Otherwise the remark is the plain message.
                            if("1".equalsIgnoreCase(card.getIs_exclamation())) {
                                SpannableString span = new SpannableString("@");
                                span.setSpan(new CenteredImageSpan(VCAddCardActivity.this, R.drawable.icon_remind_mini), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                                SpannableStringBuilder builder = new SpannableStringBuilder();
                                builder.append(span).append("  " + card.getReturn_msg());

                                remark = builder;
                            } else {
                                remark = card.getReturn_msg();
                            }

                            MsgDialog dialog = new MsgDialog(VCAddCardActivity.this, R.style.Dialog_Sanse_Vip);
                            dialog.setIconRes(R.drawable.icon_remind_ok_vip);
                            dialog.setTitleText(card.getSumbit_result());
                            dialog.setMessageText(remark);
                            dialog.setTwoButtons(null, "继续添加");
                            // This listener dismisses the dialog and then finishes the activity.
                            dialog.setButtons(new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    dialogInterface.dismiss();
                                    finish();
                                }
                            });
                            dialog.show();
                        } else {
                            // The card's own message is used when the card exists; otherwise the
                            // result-level message is shown.
                            if(card != null) {
                                createMessageDialog(card.getReturn_msg());
                            } else {
                                createMessageDialog(result.getMsg());
                            }
                        }
                    }

                    return null;
                }
            }, Task.UI_THREAD_EXECUTOR);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_card);

        // Must run after setContentView, because initViews looks up views in that layout.
        initViews();
    }
}
