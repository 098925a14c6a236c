/*
 * Offers a staff card holder the upgrade to a master card. showIfEligible opens the dialog for a
 * logged-in staff member whose card is not a master card and allows an upgrade, and only when
 * FirstInHelper's check passes for that member's key. The upgrade button posts the request and
 * dismisses right away. The reply, handled on the UI thread, either clears the member's key and
 * runs UpgradeVipSuccessDialog's check, or shows the server message as a toast.
 */
package app.vipcard.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.core_model.SimpleData;
import com.brivivio.mo2o.core_model.login.userinfos.StaffCardEntity;
import com.brivivio.mo2o.core_model.login.userinfos.UserInfosGeter;

import app.account.login.UserLoginManager;
import app.api.ApiClient;
import app.core.ui.common.json.JsonUtils;
import app.dialog.MsgDialog;
import app.task.StringContinuation;
import app.span.CenteredImageSpan;
import app.util2.VipDialogHelper;
import app.util3.FirstInHelper;

import bolts.Task;

public class UpgradeDialog extends MsgDialog {

    public UpgradeDialog(Context context) {
        super(context, R.style.Dialog_Sanse_Vip);
        initMsgViews();
    }

    public static void showIfEligible(Context context){
        UserLoginManager loginManager = UserLoginManager.getInstance(context);
        final UserInfosGeter geter = loginManager.getUserInfosGeter();
        if (geter.isLogined() && geter.isStaff()) {
            StaffCardEntity staffCardEntity = geter.getStaff_card();
            if (!staffCardEntity.isMasterCard() && staffCardEntity.Is_allow_update_cardgrade()) {
                //都满足，主动弹框

                String key = "AuToShowUpdateCard" + geter.getMemberId();
                if (FirstInHelper.checkAndMarkFirstIn(key)) {
                    new UpgradeDialog(context).show();
                }
            }
        }
    }

    private void initMsgViews() {
        final UserInfosGeter geter = UserLoginManager.getInstance(getContext()).getUserInfosGeter();
        String happy = "您已获得" + geter.getStaff_card().getTop_cat_name() + "主卡升级资格！";

        // The single "@" is a placeholder that the CenteredImageSpan over range 0 to 1 draws as
        // the upgrade icon, followed by two spaces and the message.
        CharSequence at = "@";
        Spannable pre = new SpannableString(at);
        pre.setSpan(new CenteredImageSpan(getContext(), R.drawable.ic_can_update), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        ssb.append(pre);

        ssb.append("  " +happy);

        setTitleText("S‘pecial Club 温馨提示");
        setMessageText(ssb);
        setTwoButtons("马上升级", "暂不升级");
        setButtons(new DialogInterface.OnClickListener() {
                       @Override
                       public void onClick(final DialogInterface dialog, int which) {

                           ApiClient.getInstance(getHostContext())
                                   .postUserCatUpgrade(geter.getMemberId())
                                   .continueWith(new StringContinuation<Object>() {
                                       @Override
                                       public Object onSuccess(String json) {
                                           if (json != null) {
                                               // A null reply does nothing here; the dialog was
                                               // already dismissed when the button was pressed.
                                               SimpleData entity = JsonUtils.fromJson(json, SimpleData.class);

                                               if (entity.isSucceed()) {
                                                       // Clears the same per-member key that showIfEligible
                                                       // checks.
                                                       FirstInHelper.clearFirstIn("AuToShowUpdateCard" + geter.getMemberId());
                                                       UpgradeVipSuccessDialog.checkAndShowDialog(getHostContext());
                                                   } else {
                                                       VipDialogHelper.from(getHostContext())
                                                               .showToast(entity.getMsg());
                                                   }
                                           }
                                           return null;
                                       }
                                   }, Task.UI_THREAD_EXECUTOR);


                           // Dismisses without waiting for the request; the reply is handled by
                           // the continuation above.
                           dialog.dismiss();
                       }
        });
    }
}
