/*
 * Lists the member's usable coupons for the given bonus ids so checkout can pick one. It is
 * started for a result by ShopPayActivity. CouponListLoader loads pages of 10 from page 1 and
 * reports back through the PageView methods. The adapter shows a "no coupon" entry first, then
 * each coupon as a CouponSelectView marked against the current bonusId. Picking a different
 * enabled coupon, or the empty entry while one is chosen, returns RESULT_OK with the new id and
 * its amount and closes the screen; any other tap does nothing.
 */
package com.brivivio.mo2o.shoppay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.core_model.login.userinfos.UserInfosGeter;
import com.brivivio.mo2o.core_model.mine.coupon.ItemCouponEntity;

import app.list.ListAdapter2;
import app.core.FuncRouter;
import app.core.MainApplication;
import app.account.login.UserLoginManager;
import h.f.a.d0.list.PageDataHelper;
import app.core.page.TitleBarActivity;
import app.coupon.view.CouponSelectView;
import h.f.a.shoppay.data.CouponListLoader;

import java.util.List;

public class ShopPayCouponActivity extends TitleBarActivity implements AdapterView.OnItemClickListener, ListAdapter2.ItemRenderer,
        PageDataHelper.PageView<ItemCouponEntity> {
    public ListView listView;
    public CouponListLoader couponPresenter;
    public ListAdapter2 listAdapter;

    public UserInfosGeter userInfo;

    public String bonusIds;
    public String bonusId;

    /**
     * Every caller's result comes back to that activity's onActivityResult with the given
     * requestCode.
     */
    public static void launch(Activity activity, String bonusIds, String bonusId, int requestCode) {
        Intent intent = new Intent(activity, FuncRouter.resolveRedirect(ShopPayCouponActivity.class));
        intent.putExtra("bonusIds", bonusIds);
        intent.putExtra("bonusId", bonusId);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_coupon);
        readArguments();
        initListView();
        initPresenter();
    }

    public void readArguments() {
        userInfo = UserLoginManager.getInstance(this).getUserInfosGeter();
        bonusIds = getExtraValue("bonusIds");
        bonusId = getExtraValue("bonusId");
    }

    public void initListView() {
        listView = (ListView) findViewById(R.id.list);
        LayoutInflater.from(this).inflate(R.layout.item_no_coupon, listView, false);
    }

    public void initPresenter() {
        listAdapter = new ListAdapter2();
        couponPresenter = new CouponListLoader(this);
        couponPresenter.setStartPage(1);
        couponPresenter.setPageSize(10);
        // The member id and the comma-free or listed bonusIds string are handed to the loader as
        // query arguments.
        couponPresenter.setArgs(userInfo.getMemberId(), bonusIds);
        couponPresenter.bindActivity(this);
        couponPresenter.setPageView(this);

        // view binding
        listAdapter.setRenderer(this);
        listView.setAdapter(listAdapter);
        listView.setOnItemClickListener(this);
        couponPresenter.showHeaderLoading();
    }

    @Override
    public View render(int position, View convertView, ViewGroup parent, List<?> items) {
        // Recycled rows are reused, and a new CouponSelectView is created only when there is none
        // to reuse.
        CouponSelectView view = (CouponSelectView) (convertView == null ? new CouponSelectView(this) : convertView);
        ItemCouponEntity coupon = (ItemCouponEntity) listAdapter.getItem(position);
        // Passing the current bonusId lets each row mark whether it is the selected coupon.
        view.bind(position, coupon, bonusId);
        return view;
    }

    @Override
    public void showErrorMessage(String message) {
        // An empty message means no server text is available, so the app-wide network error is
        // shown instead.
        if (TextUtils.isEmpty(message)) {
            MainApplication.getInstance().showNetworkError();
        } else {
            createMessageDialog(message);
        }
    }

    @Override
    public void showItems(List<ItemCouponEntity> items) {
        // Only redraws; the adapter's list is replaced in showItemsChanged.
        listAdapter.notifyDataSetChanged();
    }

    @Override
    public void showItemsChanged(List<ItemCouponEntity> items, List<ItemCouponEntity> addedItems) {
        // The "no coupon" entry is added to the given list at position 0, and only when at least
        // one coupon exists, so an empty result shows no entries.
        if (items != null && !items.isEmpty()) {
            ItemCouponEntity emptyCoupon = new ItemCouponEntity();
            emptyCoupon.setEmpyt(true);
            items.add(0, emptyCoupon);
        }

        listAdapter.setItems(items);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ItemCouponEntity coupon = (ItemCouponEntity) listAdapter.getItem(position);
        String couponId;
        String couponPrice = "";

        // Picking "no coupon" when none is chosen is a no-op. Otherwise it returns "" to cancel
        // the coupon.
        if (coupon.isEmpyt()) {
            if (TextUtils.isEmpty(bonusId)) {
                return;
            }
            couponId = ""; // cancel the coupon
        } else {
            couponId = coupon.getBonus_id();

            if (!coupon.isEnabled()) {
                return;
            }
            // selected
            if (couponId.equalsIgnoreCase(bonusId)) {
                return;
            }
            couponPrice = coupon.getType_money(); // coupon price
        }

        // set coupon id
        bonusId = couponId;
        listAdapter.notifyDataSetChanged();
        Intent data = new Intent();
        data.putExtra("bonusId", couponId);
        // The money is "" for a cancelled coupon. ShopPayActivity reads only the bonusId extra.
        data.putExtra("bonusMoney", couponPrice);
        setResult(Activity.RESULT_OK, data);
        finish();
    }
}
