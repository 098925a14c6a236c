/*
 * Shows the signed-in user's coupons of one type in a paged list. initData inflates the layout,
 * reads the type argument and login info, and finds the ListView. It then builds a
 * CouponListLoader that fetches pages for that member and type and reports back through the
 * PageView callbacks, while a ListAdapter2 draws each row through render. The fragment also
 * listens on the EventBus for a position to scroll to, and stops listening in onDestroy.
 */
package app.ui.coupon;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.core_model.login.userinfos.UserInfosGeter;
import com.brivivio.mo2o.core_model.mine.coupon.ItemCouponEntity;

import app.account.login.UserLoginManager;
import app.core.MainApplication;
import app.coupon.view.CouponView;
import app.list.ListAdapter2;
import app.mine.coupon.CouponListLoader;
import app.util2.EventBus;
import h.f.a.d0.fragment.PageFragment;
import h.f.a.d0.list.PageDataHelper;

import java.util.List;

public class CouponFragment extends PageFragment implements ListAdapter2.ItemRenderer, PageDataHelper.PageView<ItemCouponEntity> {

    public UserInfosGeter userInfo;
    public ListView listView;

    public ListAdapter2 listAdapter;
    public CouponListLoader adapter;
    public String paramType = "1";

    /**
     * Stores the coupon type under "param_type"; readArguments reads it back when data is
     * initialised.
     */
    public static CouponFragment newInstance(String type) {
        CouponFragment fragment = new CouponFragment();
        Bundle args = new Bundle();
        args.putString("param_type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        inflateView(R.layout.fragment_coupon);
        // Must run before initAdapter, which passes userInfo's member id and paramType to the
        // loader's filter; initListView must also come first because initAdapter attaches the
        // adapter to listView.
        readArguments();
        initListView();
        initAdapter();
    }

    @Override
    public void trackPage() {

    }

    @Override
    public void showItems(List<ItemCouponEntity> items) {
        listAdapter.notifyDataSetChanged();
    }

    @Override
    public void showItemsChanged(List<ItemCouponEntity> items, List<ItemCouponEntity> lastItems) {
        listAdapter.setItems(items);
    }

    @Override
    public void showErrorMessage(String message) {
        // A null or empty message is treated as a network failure and reported through the
        // application; any other text goes to dismissProgress.
        if (TextUtils.isEmpty(message)) {
            MainApplication.getInstance().showNetworkError();
        } else {
            dismissProgress(message);
        }
    }

    @Override
    public View render(int position, View convertView, ViewGroup parent, List<?> items) {
        // Rows are recycled: a non-null convertView is reused and cast to CouponView, the type
        // this method creates.
        CouponView itemView = convertView == null ? new CouponView(getContext()) : (CouponView) convertView;
        itemView.bind(position, (ItemCouponEntity) listAdapter.getItem(position));
        return itemView;
    }

    public final void readArguments() {
        userInfo = UserLoginManager.getInstance(getContext()).getUserInfosGeter();
        Bundle args = getArguments();
        if (args != null) {
            // The default "1" stays only when the fragment has no arguments bundle.
            paramType = args.getString("param_type");
        }
    }

    public final void initAdapter() {
        listAdapter = new ListAdapter2();
        adapter = new CouponListLoader(getContext());
        adapter.setStartPage(1);
        adapter.setPageSize(10);
        adapter.setFilter(userInfo.getMemberId(), paramType);
        adapter.bindView(getContentView());
        adapter.setPageView(this);
        listAdapter.setRenderer(this);
        listView.setAdapter(listAdapter);
        adapter.showHeaderLoading();
        EventBus.subscribe(CouponFragment.class, scrollListener);
    }

    public final void initListView() {
        listView = (ListView) findView(R.id.list);
    }

    /**
     * The event data is parsed from its string form, so "3" scrolls to row 3; the scroll is posted
     * on the list and starts 300 ms later.
     */
    public EventBus.MainThreadSubscriber scrollListener = new EventBus.MainThreadSubscriber() {
        @Override
        public void onEvent(Object from, Object data) {
            try {
                final int position = Integer.parseInt(data.toString());
                listView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        listView.smoothScrollToPosition(position);
                    }
                }, 300);
            } catch (Exception ex) {
                // events whose data is not a position are ignored
            }
        }
    };

    @Override
    public void onDestroy() {
        // Unsubscribed before the super call so the bus no longer calls into this fragment's list
        // once it is destroyed.
        EventBus.unsubscribeAll(scrollListener);
        super.onDestroy();
    }
}
