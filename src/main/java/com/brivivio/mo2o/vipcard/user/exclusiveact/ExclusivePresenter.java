/*
 * Loads the sale-activity list page by page and turns its results and taps into view updates and
 * navigation. onStart reads the logged-in user's info, so it must run before onActivityResume,
 * which uses it. Each resume builds a fresh ExclusiveActPageDataHelper for the staff card's
 * category, starting at page 1 with 20 items per page, and registers this class as its listener.
 * The helper's callbacks drive the view: onRequest sets rows and count, onLoad refreshes, onEnd
 * and onError show messages.
 */
package com.brivivio.mo2o.vipcard.user.exclusiveact;

import android.text.TextUtils;
import android.widget.Toast;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.core_base.MainApplicationUtil;
import com.brivivio.mo2o.core_base.datahelper.PageDataHelper;
import com.brivivio.mo2o.core_base.manager.user.LoginManager;
import com.brivivio.mo2o.core_model.login.userinfos.UserInfosGeter;
import com.brivivio.mo2o.core_model.mine.staffcard.InternalSaleListIsEntities;
import com.brivivio.mo2o.vipcard.user.exclusiveact.helper.ExclusiveActPageDataHelper;

import java.util.HashMap;
import java.util.List;

public class ExclusivePresenter extends ExclusiveCantract.ExclusivePresenterImpt implements PageDataHelper.PageDataListener<InternalSaleListIsEntities> {
    private UserInfosGeter userInfosGeter;
    private ExclusiveActPageDataHelper exclusiveActPageDataHelper;

    @Override
    public void onStart() {
        userInfosGeter = LoginManager.getInstance(getContext()).getUserInfosGeter();
    }

    @Override
    public void onViewCreated() {

    }

    @Override
    public void onActivityResume() {

        // Rebuilt on every resume, so coming back to the screen restarts from page 1; onDestroy
        // closes whichever helper this field holds last.
        exclusiveActPageDataHelper = new ExclusiveActPageDataHelper(getContext());
        exclusiveActPageDataHelper.setParams(userInfosGeter.getStaff_card().getCat_id());
        exclusiveActPageDataHelper.setStart(1);
        exclusiveActPageDataHelper.setCount(20);
        exclusiveActPageDataHelper.setRootView(mvpView.getRefreshRoot());
        exclusiveActPageDataHelper.setPageDataListener(this);
        exclusiveActPageDataHelper.init();
    }

    @Override
    public void onItemClick(Object obj) {
        HashMap<String,String> dataMap = new HashMap<>();
        // The clicked item must be an InternalSaleListIsEntities, or this cast throws
        // ClassCastException.
        InternalSaleListIsEntities entity = (InternalSaleListIsEntities)obj;
        String saleId = String.valueOf(entity.get_sale_id());
        // The sale id travels under the key "cateId" and the sale name under "title" to the staff
        // goods list screen.
        dataMap.put("cateId",saleId);
        dataMap.put("title",entity.get_sale_name());
        MainApplicationUtil.getActivityJumpManager().gotoStaffGoodList(getContext(), dataMap);
    }

    @Override
    public void onRequest(List<InternalSaleListIsEntities> data, List<InternalSaleListIsEntities> items) {
        mvpView.setListData(data);
        // The count comes from the response object the helper kept while parsing this page.
        mvpView.setExclusiveActCount(exclusiveActPageDataHelper.getInternalSaleListEntity().get_activity_num());
    }

    @Override
    public void onLoad(List<InternalSaleListIsEntities> items) {
        mvpView.notifyData();
    }

    @Override
    public void onEnd() {
        showToastMsg(getContext().getString(R.string.the_last_page), Toast.LENGTH_SHORT);
    }

    @Override
    public void onError(String msg) {

        // A null or empty message falls back to the generic network error string; otherwise the
        // given text is shown.
        if (TextUtils.isEmpty(msg)) {
            showToastMsg(getContext().getString(R.string.NetWorkingError));
        } else {
            showMsg(msg);
        }
    }

    @Override
    public void onDestroy() {
        exclusiveActPageDataHelper.close();
        super.onDestroy();
    }
}
