/*
 * Shows one tab of the member's coupon list, either the usable or the unusable set, picked by a
 * type string stored in the fragment arguments by newInstance. onCreateOneTime runs initData,
 * initView and initEvent in that order, because initEvent needs the user info and type from
 * initData and the ListView from initView. BonusPageDataHelper loads pages of ItemCouponEntity,
 * starting at page 1 with 10 per page, and reports back through the PageDataListener callbacks
 * that feed the StandardAdapter. Each row is a recycled CouponView. A NotifyManager listener can
 * scroll the list to a given row, and it is removed in onDestroy.
 */
package com.brivivio.mo2o.mine.coupon.fragment;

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
import com.brivivio.mo2o.ui.widget.coupon.CouponView;

import java.util.List;

/**
 * 我的-券列表(Tab)
 */
public class CouponTabFragment extends Mo2oTabFragment implements StandardAdapter.OnCreateViewListener, PageDataHelper.PageDataListener<ItemCouponEntity> {


    /**
     * Sent as the tab value in the coupon request; the usable tab is also the default when no
     * argument is given.
     */
    public static final String PARAM_TYPE_ABLE = "1";//可用
    public static final String PARAM_TYPE_UNABLE = "4";//不可用
    private static final String PARAM_TYPE_NAME="param_type";
    private String paramType = CouponTabFragment.PARAM_TYPE_ABLE;//可用和不可用


    StandardAdapter standardAdapter;
    BonusPageDataHelper pageDataHelper;//分页获取数据模型
    UserInfosGeter userInfo;//用户信息
    ListView listView;

    /**
     * The type goes into the arguments Bundle rather than a field, so it is restored when Android
     * recreates the fragment.
     */
    public static CouponTabFragment newInstance(String paramType) {
        CouponTabFragment couponTabFragment = new CouponTabFragment();
        Bundle bundle = new Bundle();
        bundle.putString(PARAM_TYPE_NAME, paramType);
        couponTabFragment.setArguments(bundle);
        return couponTabFragment;
    }

    @Override
    public void onCreateOneTime(Bundle savedInstanceState) {
        super.onCreateOneTime(savedInstanceState);
        setContentView(R.layout.fragment_coupon);
        initData();
        initView();
        initEvent();
    }


    private void initData() {
        // Read here because initEvent takes the member id from it for every page request.
        userInfo = LoginManager.getInstance(getContext()).getUserInfosGeter();
        Bundle bundle=getArguments();
        if(bundle!=null){
            // If arguments exist but lack this key, Bundle.getString returns null, and that null
            // replaces the default.
            paramType=bundle.getString(PARAM_TYPE_NAME);
        }
    }

    private void initView() {
        listView = (ListView) findViewById(R.id.list);
    }

    private void initEvent() {
        standardAdapter = new StandardAdapter();
        pageDataHelper = new BonusPageDataHelper(getContext());
        // Paging starts at page 1 with 10 coupons per request.
        pageDataHelper.setStart(1);
        pageDataHelper.setCount(10);
        pageDataHelper.setParams(userInfo.getMemberId(), paramType);
        pageDataHelper.setRootView(getRootView());
        pageDataHelper.setPageDataListener(this);
        standardAdapter.setOnCreateViewListener(this);
        // The adapter is attached before pageDataHelper.init(), so any data that init delivers to
        // the callbacks has a list to show in.
        listView.setAdapter(standardAdapter);
        pageDataHelper.init();
        // Registered under this class as the key; the value sent with an update is read as a row
        // index in onUpdateListener.
        NotifyManager.addUpdateListener(CouponTabFragment.class,onUpdateListener);
    }

    @Override
    public View CreateView(int position, View oldView, ViewGroup parent, List<?> mList) {
        CouponView couponView = null;
        if (oldView == null) {
            couponView = new CouponView(getContext());
        } else {
            couponView = (CouponView) oldView;
        }
        return couponView.setData(position, (ItemCouponEntity) standardAdapter.getItem(position));
    }

    @Override
    public void writePage() {

    }

    @Override
    public void onRequest(List<ItemCouponEntity> data, List<ItemCouponEntity> items) {
        standardAdapter.setData(data);
    }

    @Override
    public void onLoad(List<ItemCouponEntity> items) {
        standardAdapter.notifyDataSetChanged();
    }

    @Override
    public void onEnd() {
        Toast.makeText(getContext(), getString(R.string.no_more), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onError(String msg) {
        // A null or empty message falls back to the generic network error text.
        if (TextUtils.isEmpty(msg)) {
            showToastMsg(getResources().getString(R.string.NetWorkingError));
        } else {
            showMsg(msg);
        }
    }

    /**
     * The value must be a row index as text: "5" scrolls to row 5. A non-numeric or null value
     * throws, the empty catch swallows it, and the list does not move.
     */
    NotifyManager.OnUpdateUIListener onUpdateListener=new NotifyManager.OnUpdateUIListener() {
        @Override
        public void onUpdataed(Object type, Object value) {
            try{
                int position=Integer.parseInt(value.toString());
                // The scroll starts 300 ms after the update, on the ListView's thread.
                listView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        listView.smoothScrollToPosition(position);
                    }
                },300);
            }catch (Exception e){}
        }
    };

    @Override
    public void onDestroy() {
        // Drops the listener added in initEvent, so NotifyManager no longer holds this fragment
        // once it is destroyed.
        NotifyManager.removeUpdateListener(onUpdateListener);
        super.onDestroy();
    }
}
