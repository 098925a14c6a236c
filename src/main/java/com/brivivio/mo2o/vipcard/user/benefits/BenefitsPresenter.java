/*
 * Loads the member's benefits through a BenefitsPageDataHelper and forwards the results to the
 * view. onStart fetches the logged-in user's info, and each onActivityResume builds a fresh helper
 * from it, so onStart must have run first. The helper reports back through the PageDataListener
 * methods, which fill the list, refresh it after later pages, and show end-of-list or error
 * messages.
 */
package com.brivivio.mo2o.vipcard.user.benefits;

import android.text.TextUtils;
import android.widget.Toast;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.core_base.datahelper.PageDataHelper;
import com.brivivio.mo2o.core_base.manager.user.LoginManager;
import com.brivivio.mo2o.core_model.login.userinfos.UserInfosGeter;
import com.brivivio.mo2o.core_model.mine.staffcard.BenefitsEntity;
import com.brivivio.mo2o.vipcard.user.benefits.helper.BenefitsPageDataHelper;

import java.util.List;

public class BenefitsPresenter extends BenefitsCantract.BenefitsPresenter implements PageDataHelper.PageDataListener<BenefitsEntity> {
    private UserInfosGeter userInfosGeter;
    private BenefitsPageDataHelper benefitsPageDataHelper;

    @Override
    public void onStart() {
        userInfosGeter = LoginManager.getInstance(getContext()).getUserInfosGeter();
    }

    @Override
    public void onActivityResume() {
        // A new helper on every resume restarts loading from the first request, with the member
        // id, start 1 and 20 items per page.
        benefitsPageDataHelper=new BenefitsPageDataHelper(getContext());
        benefitsPageDataHelper.setParams(userInfosGeter.getMemberId());
        benefitsPageDataHelper.setStart(1);
        benefitsPageDataHelper.setCount(20);
        benefitsPageDataHelper.setRootView(mvpView.getRefreshRoot());
        benefitsPageDataHelper.setPageDataListener(this);
        benefitsPageDataHelper.init();
    }

    @Override
    public void onViewCreated() {

    }

    @Override
    public void onRequest(List<BenefitsEntity> unReadItems, List<BenefitsEntity> items) {
        // Only unReadItems reach the list; the count comes from the list entity the helper cached
        // while parsing this same response.
        mvpView.setListData(unReadItems);
        mvpView.setBenefitsCount(benefitsPageDataHelper.getBenefitsListEntity().getBenefit_num());
    }

    @Override
    public void onLoad(List<BenefitsEntity> items) {
        mvpView.notifyData();
    }

    @Override
    public void onEnd() {
        showToastMsg(getContext().getString(R.string.the_last_page), Toast.LENGTH_SHORT);
    }
    @Override
    public void onError(String msg) {
        // A null or empty message falls back to the generic network error text.
        if (TextUtils.isEmpty(msg)) {
            showToastMsg(getContext().getString(R.string.NetWorkingError));
        } else {
            showMsg(msg);
        }
    }
    @Override
    public void onDestroy() {
        benefitsPageDataHelper.close();
        super.onDestroy();
    }
}
