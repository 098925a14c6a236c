/*
 * Shows a paged list of coupons for the logged-in member. onCreateOneTime reads the member and
 * coupon type, then wires a BonusPageDataHelper to a StandardAdapter and starts loading. The
 * helper calls back onRequest, onLoad, onEnd or onError, and the adapter asks CreateView for each
 * row. A NotifyManager listener registered under this class scrolls the list to a posted position
 * and is removed in onDestroy.
 */
package com.brivivio.mo2o.vipcard.user.coupon;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Toast;

import appframe.widget.adapter.StandardAdapter;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.common.manager.NotifyManager;
import com.brivivio.mo2o.core_base.basefragment.Mo2oTabFragment;
import com.brivivio.mo2o.core_base.datahelper.PageDataHelper;
import com.brivivio.mo2o.core_base.manager.user.LoginManager;
import com.brivivio.mo2o.core_model.login.userinfos.UserInfosGeter;
import com.brivivio.mo2o.core_model.mine.coupon.ItemCouponEntity;
import com.brivivio.mo2o.mine.coupon.helper.BonusPageDataHelper;
import com.brivivio.mo2o.vipcard.user.coupon.widget.PurchaseCouponView;

import java.util.List;

public class PurchaseCouponTabFragment  extends Mo2oTabFragment implements StandardAdapter.OnCreateViewListener,
        PageDataHelper.PageDataListener<ItemCouponEntity> {

    /**
     * The type is stored in the arguments so that it survives fragment recreation; initData reads
     * it back.
     */
    public static PurchaseCouponTabFragment newInstance(String paramType) {
        PurchaseCouponTabFragment fragment = new PurchaseCouponTabFragment();
        Bundle args = new Bundle();
        args.putString(PARAM_TYPE_NAME, paramType);
        fragment.setArguments(args);
        return fragment;
    }
    /**
     * These strings are what setParams receives as its second argument.
     */
    public static final String PARAM_TYPE_UNABLE="4";
    public static final String PARAM_TYPE_ABLE="1";
    private static final String PARAM_TYPE_NAME="param_type";
    ListView listView;
    BonusPageDataHelper pageDataHelper;
    StandardAdapter standardAdapter;
    UserInfosGeter userInfo;
    private String paramType=PARAM_TYPE_ABLE;
    @Override
    public void onCreateOneTime(Bundle savedInstanceState) {
        super.onCreateOneTime(savedInstanceState);
        setContentView(R.layout.fragment_coupon);
        // Order matters: initEvent needs userInfo and paramType from initData and the listView
        // found by initView.
        initData();
        initView();
        initEvent();

    }

    private void initData(){
        userInfo= LoginManager.getInstance(getContext()).getUserInfosGeter();
        Bundle  bundle=getArguments();
        if(bundle!=null){
            // If arguments exist but lack the key, getString returns null, and that null replaces
            // the ABLE default.
            paramType=bundle.getString(PARAM_TYPE_NAME);
        }
    }
    private void initView(){
        listView= (ListView) findViewById(R.id.list);
    }
    private void initEvent(){
        standardAdapter=new StandardAdapter();
        pageDataHelper=new BonusPageDataHelper(getContext());
        // Paging starts at 1 with 10 items per request. These values and the params are set before
        // init() so that the first request uses them.
        pageDataHelper.setStart(1);
        pageDataHelper.setCount(10);
        pageDataHelper.setParams(userInfo.getMemberId(),paramType);
        pageDataHelper.setRootView(getRootView());
        pageDataHelper.setPageDataListener(this);
        standardAdapter.setOnCreateViewListener(this);
        listView.setAdapter(standardAdapter);
        pageDataHelper.init();
        NotifyManager.addUpdateListener(PurchaseCouponTabFragment.class, onUpdateListener);

    }

    @Override
    public View CreateView(int position, View convertView, ViewGroup parent, List<?> mList) {
        PurchaseCouponView mCouponView;
        if(convertView==null){
            mCouponView=new PurchaseCouponView(getContext());
        }else{
            mCouponView= (PurchaseCouponView) convertView;
        }
        return mCouponView.setData(position, (ItemCouponEntity) standardAdapter.getItem(position));
    }

    @Override
    public void onRequest(List<ItemCouponEntity> itemArray, List<ItemCouponEntity> items) {
        // The adapter is pointed at itemArray; the items argument is not used here.
        standardAdapter.setData(itemArray);
    }

    @Override
    public void onLoad(List<ItemCouponEntity> list) {
        // Only notifies; the adapter keeps the list it received in onRequest.
        standardAdapter.notifyDataSetChanged();
    }

    @Override
    public void onEnd() {
        Toast.makeText(getContext(),getString(R.string.no_more),Toast.LENGTH_SHORT).show();
    }

    @Override
    public void writePage() {
    }

    @Override
    public void onError(String msg) {
        // A null or empty message falls back to the generic network-error string.
        if(TextUtils.isEmpty(msg)){
            showToastMsg(getResources().getString(R.string.NetWorkingError));
        }else {
            showMsg(msg);
        }
    }

    NotifyManager.OnUpdateUIListener onUpdateListener=new NotifyManager.OnUpdateUIListener() {
        @Override
        public void onUpdataed(Object type, Object t) {
            try {
                // The payload's string form must be an integer row index; any other value, or a
                // null t, throws and the update is ignored. The scroll is posted to run 300 ms
                // later on the list's queue.
                int position = Integer.parseInt(t.toString());
                listView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        listView.smoothScrollToPosition(position);
                    }
                }, 300);
            }catch (Exception e){

            }
        }
    };

    @Override
    public void onDestroy() {
        // Unregistering here stops NotifyManager from holding this fragment's listener after it is
        // destroyed.
        NotifyManager.removeUpdateListener(onUpdateListener);
        super.onDestroy();
    }

}
