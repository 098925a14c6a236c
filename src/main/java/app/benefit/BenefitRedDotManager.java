/*
 * Works out whether a logged-in staff member has a new benefit to show as a red dot, and tells
 * observers when that flag changes. refreshBenefitState asks the API for the member's benefit
 * activity and parses the JSON reply. It then sets the flag through setHasNewBenefit, which calls
 * notifyChange only on a real transition. One shared instance is built lazily from the application
 * context.
 */
package app.benefit;

import android.content.Context;
import android.text.TextUtils;

import com.brivivio.mo2o.core_model.login.userinfos.UserInfosGeter;
import com.brivivio.mo2o.core_model.vipcard.message.BenefitActivityMessageEntity;
import com.brivivio.mo2o.core_model.vipcard.message.BenefitActivityResult;
import com.brivivio.mo2o.core_model.vipcard.message.MessageEntity;

import app.webbridge.ObservableModel;
import app.api.ApiClient;
import app.account.login.UserLoginManager;
import app.task.StringContinuation;
import app.core.ui.common.json.JsonUtils;

public class BenefitRedDotManager extends ObservableModel {

    public static BenefitRedDotManager instance;
    public Context context;

    public boolean getHasNewBenefit() {
        return hasNewBenefit;
    }

    /**
     * Returns early when the value is unchanged, so observers get notifyChange only on a
     * transition: true then true sends nothing, true then false sends one notice.
     */
    public void setHasNewBenefit(boolean hasNewBenefit) {
        if (this.hasNewBenefit == hasNewBenefit) {
            return;
        }
        this.hasNewBenefit = hasNewBenefit;
        notifyChange();
    }

    public boolean hasNewBenefit = false;

    /**
     * Double-checked locking: the outer check skips the lock once the instance exists, and the
     * inner check stops two threads that both passed the first check from each building one. The
     * stored context is the application context, so the singleton holds no activity.
     */
    public static BenefitRedDotManager getInstance(Context context) {
        if (BenefitRedDotManager.instance == null) {
            synchronized (BenefitRedDotManager.class) {
                if (BenefitRedDotManager.instance == null) {
                    BenefitRedDotManager.instance = new BenefitRedDotManager(context.getApplicationContext());
                }
            }
        }
        return BenefitRedDotManager.instance;

    }

    public BenefitRedDotManager(Context context) {
        this.context = context;
    }

    /**
     * Non-logged-in or non-staff users cause no request, and the flag keeps whatever value it
     * already had.
     */
    public void refreshBenefitState() {
        UserInfosGeter userInfosGeter = UserLoginManager.getInstance(context).getUserInfosGeter();
        if (!userInfosGeter.isLogined()) {
            return;
        }
        if (!userInfosGeter.isStaff()) {
            return;
        }
        // The continuation runs when the request finishes. An empty response, a reply whose
        // isSucceed is false, or null data all leave the flag unchanged.
        ApiClient.getInstance(context).getUserBenefitActivity(userInfosGeter.getMemberId()).continueWith(new StringContinuation<Object>() {
            @Override
            public Object onSuccess(String response) {
                BenefitActivityResult benefitActivityResult;
                if (!TextUtils.isEmpty(response)) {

                    if ((benefitActivityResult = JsonUtils.fromJson(response, BenefitActivityResult.class)).isSucceed()) {
                        if (benefitActivityResult.getData() == null) {
                            return null;
                        }


                        MessageEntity messageEntity = benefitActivityResult.getData();
                        BenefitActivityMessageEntity benefitActivityMessageEntity = messageEntity
                                .getActivityMessage();

                        // The activity message is checked first. If it changed and its count is
                        // above zero, the dot is set and the benefit message is never looked at.
                        if (benefitActivityMessageEntity != null && benefitActivityMessageEntity.isStateChanged() && benefitActivityMessageEntity
                                .getHasNumInt() > 0) {
                            setHasNewBenefit(true);
                            return null;
                        } else {
                            BenefitActivityMessageEntity benefitMessageEntity = messageEntity
                                    .getBenefitMessage();
                            if (benefitMessageEntity != null && benefitMessageEntity.isStateChanged() && benefitMessageEntity.getHasNumInt
                                    () > 0) {
                                setHasNewBenefit(true);
                                return null;
                            }
                            // Reached only when neither message qualifies, for example an activity
                            // count of 0 and a null benefit message, so the dot is cleared.
                            setHasNewBenefit(false);
                            return null;
                        }
                    }
                }

                return null;
            }
        });

    }
}
