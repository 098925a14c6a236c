/*
 * Drives the detail screen for one activity, whose id comes in as "cateId": it fetches the
 * activity entity, renders it with one of four view methods chosen by its status, and keeps a
 * paged participant list beside it. Each entity fetch, whether it comes from pull-to-refresh,
 * resume or a one-second delayed poll, ends by refreshing the list. The isRefing flag keeps only
 * one fetch in flight. Payment runs through toPay, then the payment callback, then checkState,
 * whose polling result opens an error or success page. checkState reads the order that toPay
 * stores, so toPay must run first.
 */
package com.brivivio.mo2o.dalvivel.act;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import appframe.utils.GsonUtil;

import bolts.Continuation;
import bolts.Task;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.core_base.MainApplicationUtil;
import com.brivivio.mo2o.core_base.datahelper.PageDataHelper;
import com.brivivio.mo2o.core_base.helper.PayStateHelper;
import com.brivivio.mo2o.core_base.impl.HttpStrContinuation;
import com.brivivio.mo2o.core_base.manager.user.LoginManager;
import com.brivivio.mo2o.core_base.utils.Mo2oRequestUtil;
import com.brivivio.mo2o.core_base.utils.PayUtil;
import com.brivivio.mo2o.core_base.utils.PriceUtil;
import com.brivivio.mo2o.core_model.SimpleData;
import com.brivivio.mo2o.core_model.dalvivel.act.ItemActPartInList;
import com.brivivio.mo2o.core_model.dalvivel.act.OnedollarEntity;
import com.brivivio.mo2o.core_model.dalvivel.act.OnedollarResult;
import com.brivivio.mo2o.core_model.dalvivel.order.AddOrderInfosEntity;
import com.brivivio.mo2o.dalvivel.act.helper.ActPartInPageDataHelper;
import com.brivivio.mo2o.dalvivel.act.helper.CheckOnePayStateHelper;
import com.brivivio.mo2o.dalvivel.act.ui.dialog.OYChooseDialog;
import com.valtano.pay.PayCallBack;
import com.valtano.pay.PayOutCome;
import com.calrilor.pullrefreshview.layout.BaseHeaderView;

import java.util.HashMap;
import java.util.List;

public class OYGoodsActPresenter extends OYActContract.OYActPresenterImpt implements PageDataHelper.PageDataListener<ItemActPartInList>, BaseHeaderView.OnRefreshListener {

    String onedollarId;

    /**
     * Bound to the main looper, so the delayed re-fetch runs on the UI thread, where the view is
     * updated.
     */
    Handler handler;
    Runnable runnable;

    ActPartInPageDataHelper actPartInPageDataHelper;

    OnedollarEntity onedollarEntity;

    CheckOnePayStateHelper checkOnePayStateHelper;

    /**
     * Guards getOnedollarEntity so refresh, resume and polling never stack requests; it is cleared
     * when a response reaches httpThen or when the request chain ends.
     */
    boolean isRefing = false;

    /**
     * Position of this item in the list that opened the screen; it is stamped onto each fetched
     * entity, and -1 means none was passed.
     */
    int goodsListIndex;

    public OYGoodsActPresenter() {
        this.handler =  new Handler(Looper.getMainLooper());
        this.runnable = new Runnable() {
            @Override
            public void run() {
                getOnedollarEntity();
            }
        };
    }

    @Override
    public void onStart() {
        onedollarId = getData("cateId");
        try {
            // A missing or non-numeric extra makes parseInt throw, and the catch falls back to -1.
            goodsListIndex = Integer.parseInt(getData("goodsListIndex"));
        } catch (Exception e) {
            goodsListIndex = -1;
        }
    }

    @Override
    public void onViewCreated() {
        actPartInPageDataHelper = new ActPartInPageDataHelper(getContext());
        checkOnePayStateHelper = new CheckOnePayStateHelper(getContext());
        actPartInPageDataHelper.setRootView(mvpView.getRefreshRoot());
        // Paging starts at page 1 with 30 participants per page, filtered by this activity id.
        actPartInPageDataHelper.setStart(1);
        actPartInPageDataHelper.setCount(30);
        actPartInPageDataHelper.setPageDataListener(this);
        actPartInPageDataHelper.setOnRefreshListener(this);
        actPartInPageDataHelper.setParams(onedollarId);
        actPartInPageDataHelper.refresh();
        // Kept hidden until the first successful fetch makes it visible in httpThen.
        mvpView.setViewVisibility(View.GONE);
    }

    @Override
    public void onActivityResume() {
        // Clears any leftover indicator; getOnedollarEntity shows it again only if a new fetch
        // actually starts.
        showLoading(false);
        getOnedollarEntity();
    }


    @Override
    public void openChooseDialog() {
        if(LoginManager.getInstance(getContext()).isLogined()) {
            OYChooseDialog oyChooseDialog = new OYChooseDialog(getContext());
            oyChooseDialog.setOYGoodsActPresenter(this);
            // Hands the dialog the last fetched entity and this presenter, so the dialog can call
            // toPay back.
            oyChooseDialog.show(onedollarEntity);
        } else {
            MainApplicationUtil.getActivityJumpManager().gotoLogin(getContext(), null);
        }
    }

    @Override
    public void gotoNext() {
        HashMap<String, String> map = new HashMap<>();
        // Opens a new detail screen for the following activity, with the current goods name as its
        // title.
        map.put("cateId",onedollarEntity.getNextOneDollarId());
        map.put("title",onedollarEntity.getGoodsName());
        MainApplicationUtil.getActivityJumpManager().gotoOYActDetail(getContext(), map);
    }

    @Override
    public void clickItemAct(Object obj) {
        HashMap<String, String> map = new HashMap<>();
        String userId = ((ItemActPartInList) obj).getUser_id();
        map.put("userId", userId);
        String member_iduserId=LoginManager.getInstance(getContext()).getUserInfosGeter().getMemberId();
        // enable is "1" only when the tapped participant is the logged-in member, and "0"
        // otherwise.
        map.put("enable", userId.equals(member_iduserId) ? "1": "0");
        MainApplicationUtil.getActivityJumpManager().gotoOYMIne(getContext(), map);
    }

    @Override
    public void gotoUserCodes() {
        HashMap<String, String> map = new HashMap<>();
        map.put("cateId", onedollarEntity.getOnedollarId());
        map.put("userId", LoginManager.getInstance(getContext()).getUserInfosGeter().getMemberId());
        MainApplicationUtil.getActivityJumpManager().gotoLotteryNumber(getContext(), map);
    }

    @Override
    public void changeStateOnTime() {
        // Status "1" moves to "2" locally and re-renders with no request. Status "3" schedules a
        // server fetch instead, to learn the published result.
        if("1".equalsIgnoreCase(onedollarEntity.getOnedollorStatus())) {
            onedollarEntity.setOnedollorStatus("2");
            setData(onedollarEntity);
        } else if("3".equalsIgnoreCase(onedollarEntity.getOnedollorStatus())) {
            // Removing first keeps at most one pending fetch when this is called again within the
            // second.
            handler.removeCallbacks(runnable);
            handler.postDelayed(runnable, 1000);
        }
    }

    private void getOnedollarEntity() {
        if(!isRefing) {
            isRefing = true;
            showLoading(true);
            // Fetches the entity for the current member and activity id, then handles it on the UI
            // thread under the presenter's cancellation token.
            Mo2oRequestUtil
                    .getInstance(getContext())
                    .getOnedollarEntity(LoginManager.getInstance(getContext()).getUserInfosGeter().getMemberId(), onedollarId)
                    .continueWithTask(new HttpStrContinuation<Task<Boolean>>() {
                        @Override
                        public Task<Boolean> httpThen(String jsonStr) throws Exception {
                            // The flag resets when a response arrives; the final continuation
                            // also resets it if the request fails before httpThen.
                            isRefing = false;
                            // An empty body skips parsing, but the participant list is still
                            // refreshed below.
                            if(!TextUtils.isEmpty(jsonStr)) {
                                OnedollarResult onedollarResult = GsonUtil.getObject(jsonStr, OnedollarResult.class);
                                if(onedollarResult.isSucceed()) {
                                    onedollarEntity = onedollarResult.getData();
                                    // The fetched entity replaces the old one, which is what the
                                    // dialog, navigation and payment methods read afterwards.
                                    onedollarEntity.setIndex(goodsListIndex);
                                    mvpView.setViewVisibility(View.VISIBLE);
                                    setData(onedollarEntity);
                                } else {
                                    showMsg(onedollarResult.getMsg());
                                }
                            }
                            // Returning the list refresh task makes the final continuation wait
                            // for the list before it clears the flag and the loading indicator.
                            return actPartInPageDataHelper.refresh();
                        }
                    }, Task.UI_THREAD_EXECUTOR, cancellationTokenSource.getToken()).continueWith(new Continuation<Boolean, Object>() {
                @Override
                public Object then(Task<Boolean> task) throws Exception {
                    // Runs on success, failure or cancellation, so the guard cannot stay set if
                    // the request fails before httpThen.
                    isRefing = false;
                    showLoading(false);
                    return null;
                }
            });
        }
    }

    /**
     * Maps status "1" to ready-start, "2" to start, "3" to ready-published and "4" to published;
     * one entity object serves as every phase model.
     */
    public void setData(OnedollarEntity data) {
        String state = data.getOnedollorStatus();
        if("1".equalsIgnoreCase(state)) {
            mvpView.showReadyStart(data);
        } else if("2".equalsIgnoreCase(state)) {
            mvpView.showStart(data);
        } else if("3".equalsIgnoreCase(state)) {
            mvpView.showReadyPublished(data);
        } else if("4".equalsIgnoreCase(state)) {
            mvpView.showPublished(data);
        }
    }

    @Override
    public void onRefresh(BaseHeaderView header) {
        getOnedollarEntity();
    }

    @Override
    public void onRequest(List<ItemActPartInList> data, List<ItemActPartInList> items) {
        mvpView.setListData(data);
    }

    @Override
    public void onLoad(List<ItemActPartInList> end) {
        mvpView.notifyData();
    }

    @Override
    public void onEnd() {
        showToastMsg(getContext().getString(R.string.the_last_page), 0);
    }

    @Override
    public void onError(String errorMsg) {
        if(TextUtils.isEmpty(errorMsg)) {
            showToastMsg(getContext().getString(R.string.NetWorkingError));
        } else {
            showMsg(errorMsg);
        }
    }

    AddOrderInfosEntity addOrderInfosEntity;
    PayCallBack mBack = new PayCallBack() {
        @Override
        public void payFinish(PayOutCome outCome) {
            showLoading(false);
            // Status 3 only shows the message. Statuses 0 and 1 still confirm with the server
            // through checkState. Any other status opens the error page with type "1".
            if (outCome.getStatu() == 3 ){
                showToastMsg(outCome.getMsg());
            } else if(outCome.getStatu() == 1 || outCome.getStatu() == 0) {
                checkState();
            } else {
                gotoPayError("1");
            }

        }
    };
    public void toPay(String payWay, AddOrderInfosEntity addOrderInfosEntity) {
        this.addOrderInfosEntity = addOrderInfosEntity;
        // An order amount of zero or less skips the payment SDK and goes straight to the server
        // check.
        if(PriceUtil.comparePriceAndXero(addOrderInfosEntity.getOrderAmount())>0){
            showLoading(true);
            // payWay "1" selects the alipay call and any other value selects the wxpay call; both
            // pass "3" and report to mBack.
            if ("1".equalsIgnoreCase(payWay)) {
                PayUtil.alipay((Activity) getContext(), addOrderInfosEntity.getOrderId(), "3", mBack);
            } else {
                PayUtil.wxpay((Activity) getContext(), addOrderInfosEntity.getOrderId(), "3", mBack);
            }
        } else {
            checkState();
        }
    }

    PayStateHelper.OnCheckPayStates<SimpleData> checkPayStates = new PayStateHelper.OnCheckPayStates<SimpleData>() {
        @Override
        public void onTimeOut() {
            stopLoading();
            gotoPayError("3");
        }

        @Override
        public void onClone(SimpleData obj) {
            stopLoading();
            // Defaults to "3" when the response is null or not successful, so, for example, a
            // failed check leads to error type "4".
            String state = "3";
            if(obj != null && obj.isSucceed()) {
                state = obj.getData();
            }
            // Server states map 1 to error type "3", 2 to "2" and 3 to "4", while 4 means success.
            // Any other value only stops the loading indicator.
            if("1".equals(state)) {
                gotoPayError("3");
            } else if("2".equals(state)) {
                gotoPayError("2");
            } else if("3".equals(state)) {
                gotoPayError("4");
            } else if("4".equals(state)) {
                gotoPaySec();
            }
        }
    };
    public void checkState() {
        startLoading(getContext().getString(R.string.pay_result_confirm), false);
        // Polls the order's state with the limit 10, and checkPayStates receives the result or the
        // timeout.
        checkOnePayStateHelper.start(addOrderInfosEntity.getOrderId(), 10 ,checkPayStates);
    }

    private void gotoPayError(String state) {
        HashMap<String, String> map = new HashMap<>();
        map.put("type",state);
        MainApplicationUtil.getActivityJumpManager().gotoOYPayError(getContext(), map);
    }

    private void gotoPaySec() {
        // Reloads the participants before leaving, so the new entry shows when the user returns.
        actPartInPageDataHelper.refresh();
        HashMap<String, String> map = new HashMap<>();
        map.put("cateId",onedollarEntity.getOnedollarId());
        MainApplicationUtil.getActivityJumpManager().gotoOYPaySuccess(getContext(), map);
    }

    @Override
    public void onDestroy() {
        actPartInPageDataHelper.close();
        // The null check covers a destroy that happens before onViewCreated created the helper.
        if(checkOnePayStateHelper!=null){
            checkOnePayStateHelper.stop();
        }
        super.onDestroy();
    }
}
