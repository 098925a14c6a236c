/*
 * Presenter for the staff card detail screen that drives a StaffCardDetailPageDataHelper and
 * pushes its results into CardDetailActivity. onActivityCreate configures the helper with the
 * logged-in member id, a start of 1 and a count of 10, registers this presenter as its listener
 * and then calls init(). Through the listener callbacks, onRequest puts the item list into the
 * activity's adapter and the summary entity into its header, onLoad refreshes the adapter, onEnd
 * shows a last-page toast and onError reports failures.
 */
package com.brivivio.mo2o.vipcard.staff.carddetail;

import android.text.TextUtils;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.core_base.basemvp.BasePresenter;
import com.brivivio.mo2o.core_base.datahelper.PageDataHelper;
import com.brivivio.mo2o.core_base.manager.user.LoginManager;
import com.brivivio.mo2o.core_model.mine.staffcard.IscEntitiesBean;
import com.brivivio.mo2o.core_model.mine.staffcard.StaffCardDetailEntity;
import com.brivivio.mo2o.vipcard.staff.carddetail.helper.StaffCardDetailPageDataHelper;
import com.brivivio.mo2o.vipcard.staff.carddetail.ui.CardDetailActivity;

import java.util.List;

public class StaffCardDetailPresenter extends BasePresenter implements PageDataHelper.PageDataListener<IscEntitiesBean> {
    CardDetailActivity cardDetailActivity;
    private StaffCardDetailPageDataHelper staffCardDetailPageDataHelper;
    public StaffCardDetailPresenter(CardDetailActivity cardDetailActivity) {
        super(cardDetailActivity);
        this.cardDetailActivity = cardDetailActivity;
        staffCardDetailPageDataHelper = new StaffCardDetailPageDataHelper(cardDetailActivity);
    }

    @Override
    public void initData() {

    }

    @Override
    public void onActivityCreate() {
        // All parameters and the listener are set before init(), because the helper's request
        // reads the member id stored by setParams.
        staffCardDetailPageDataHelper.setParams(LoginManager.getInstance(cardDetailActivity).getUserInfosGeter().getMemberId());
        staffCardDetailPageDataHelper.setStart(1);
        staffCardDetailPageDataHelper.setCount(10);
        staffCardDetailPageDataHelper.setRootView(cardDetailActivity);
        staffCardDetailPageDataHelper.setPageDataListener(this);
        staffCardDetailPageDataHelper.init();
    }

    @Override
    public void onRequest(List<IscEntitiesBean> beanList, List<IscEntitiesBean> beanStandardList) {
        cardDetailActivity.getHeaderStandardAdapter().setData(beanList);
        // The helper caches this entity inside getList, so by the time the list arrives here it
        // holds the summary from the same response.
        StaffCardDetailEntity mStaffCardDetailEntity = staffCardDetailPageDataHelper.getStaffCardDetailEntity();
        cardDetailActivity.getDetailHeader().setData(mStaffCardDetailEntity);
    }

    @Override
    public void onLoad(List<IscEntitiesBean> iscEntitiesBeen) {
        // Only redraws the adapter; the list passed in is not applied here.
        cardDetailActivity.getHeaderStandardAdapter().notifyDataSetChanged();
    }

    @Override
    public void onEnd() {
        showToastMsg(getContext().getString(R.string.the_last_page));
    }

    @Override
    public void onError(String err) {
        // A null or empty error falls back to the generic networking string; any other text is
        // shown as given through showMsg.
        if (TextUtils.isEmpty(err)){
            showToastMsg(getContext().getString(R.string.NetWorkingError));
        }else {
            showMsg(err);
        }
    }
}
