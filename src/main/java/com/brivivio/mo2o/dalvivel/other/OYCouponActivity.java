/*
 * Lets the user pick one coupon for an order from a paged list, then reports the choice through
 * EventBus under CHOOSE_COUPON_KEY and closes. onCreate runs three steps in order. loadArgs reads
 * the member, the allowed bonusIds and the currently selected bonus id. bindViews binds the
 * ListView. initList sets up a CouponListLoader (page 1, size 10) with this activity as the page
 * view and as the adapter's row renderer. When a non-empty page arrives, a blank "no coupon" entry
 * is placed at the top. Tapping that entry clears the choice; tapping an enabled, different coupon
 * selects it.
 */
package com.brivivio.mo2o.dalvivel.other;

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

import app.core.FuncRouter;
import app.core.MainApplication;
import app.account.login.UserLoginManager;
import app.core.page.TitleBarActivity;
import h.f.a.d0.list.PageDataHelper;
import app.coupon.view.CouponSelectView;
import app.onedollar.publish.CouponListLoader;
import app.util2.EventBus;
import app.list.ListAdapter2;

import java.util.List;

public class OYCouponActivity extends TitleBarActivity implements
        AdapterView.OnItemClickListener, ListAdapter2.ItemRenderer,
        PageDataHelper.PageView<ItemCouponEntity> {

    /**
     * Read in loadArgs; initList takes the member id from it, so loadArgs must run before
     * initList.
     */
    public UserInfosGeter userInfo;
    public String bonusIds;
    /**
     * The bonus id chosen when this screen opened. An empty value means nothing is selected. Both
     * the row binding and the tap handling compare against it.
     */
    public String selectedBonusId;

    public CouponListLoader couponRequest;
    public ListView couponListView;
    public ListAdapter2 couponAdapter;

    /**
     * Event key under which the choice is posted: null to clear the selection, or a ChosenCoupon
     * for a new one.
     */
    public static String CHOOSE_COUPON_KEY = "OY_CHOOSE_COUPON";


    public static void start(Activity context, String bonusIds, String selectedBonusId) {
        Intent intent = new Intent(context, FuncRouter.resolveRedirect(OYCouponActivity.class));
        intent.putExtra("bonusIds", bonusIds);
        // The selection is stored under "bonusId", the same key loadArgs reads back.
        intent.putExtra("bonusId", selectedBonusId);
        context.startActivity(intent);
    }

    @Override
    public void showItems(List<ItemCouponEntity> items) {
        couponAdapter.notifyDataSetChanged();
    }

    /**
     * Event payload for a newly chosen coupon. onItemClick sets only bonusId and money, so
     * bonusType and bonusDesc keep their empty-string defaults.
     */
    public static class ChosenCoupon {
        public String bonusId = "";
        public String money = "";
        public String bonusType = "";
        public String bonusDesc = "";

        public String getBonusId() {
            return bonusId;
        }

        public String getMoney() {
            return money;
        }

        public String getBonusType() {
            return bonusType;
        }

        public String getBonusDesc() {
            return bonusDesc;
        }

        public void setBonusId(String bonusId) {
            this.bonusId = bonusId;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public void setBonusType(String bonusType) {
            this.bonusType = bonusType;
        }

        public void setBonusDesc(String bonusDesc) {
            this.bonusDesc = bonusDesc;
        }


    }

    @Override
    public View render(int position, View convertView, ViewGroup parent, List<?> datas) {
        // The convertView is reused as a CouponSelectView when one exists. Each row is bound with
        // its position, its entity and the current selection id.
        CouponSelectView couponSelectView = null;
        if (convertView == null) {
            couponSelectView = new CouponSelectView(this);
            convertView = couponSelectView;
        } else {
            couponSelectView = (CouponSelectView) convertView;
        }
        couponSelectView.bind(position, (ItemCouponEntity) couponAdapter.getItem(position), selectedBonusId);
        return couponSelectView;
    }


    public void loadArgs() {
        userInfo = UserLoginManager.getInstance(this).getUserInfosGeter();
        bonusIds = getExtraValue("bonusIds");
        selectedBonusId = getExtraValue("bonusId");
    }



    public void initList() {
        // The adapter is given this activity as renderer, so render supplies the rows.
        couponAdapter = new ListAdapter2();
        couponRequest = new CouponListLoader(this);
        couponRequest.setStartPage(1);
        couponRequest.setPageSize(10);
        // The loader's query is built from the member id and the bonusIds passed in the launch
        // intent.
        couponRequest.setMemberAndType(userInfo.getMemberId(), bonusIds);
        couponRequest.bindActivity(this);
        couponRequest.setPageView(this);
        couponAdapter.setRenderer(this);
        couponListView.setAdapter(couponAdapter);
        couponListView.setOnItemClickListener(this);
        // Called last, once the adapter, list, click listener and loader callbacks are all wired.
        couponRequest.showHeaderLoading();
    }

    public void bindViews() {
        couponListView = (ListView) findViewById(R.id.list);
        LayoutInflater inflater = LayoutInflater.from(this);
        View noCouponView = inflater.inflate(R.layout.item_no_coupon, couponListView, false);
    }

    @Override
    public void showErrorMessage(String message) {
        // A null or empty message falls back to the application's network error; otherwise the
        // message is shown in a dialog.
        if (TextUtils.isEmpty(message)) {
            MainApplication.getInstance().showNetworkError();
        } else {
            createMessageDialog(message);
        }
    }

    @Override
    public void showItemsChanged(List<ItemCouponEntity> items, List<ItemCouponEntity> old) {
        // The placeholder is inserted into the very list that is handed to the adapter, and only
        // when that list has coupons. For example, 3 coupons become 4 rows, with the placeholder
        // at position 0. An empty result gets no placeholder row.
        if (items != null && !items.isEmpty()) {
            ItemCouponEntity couponEntity = new ItemCouponEntity();
            couponEntity.setEmpyt(true);
            items.add(0, couponEntity);
        }
        couponAdapter.setItems(items);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_coupon);

        loadArgs();
        bindViews();
        initList();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ItemCouponEntity couponEntity = (ItemCouponEntity) couponAdapter.getItem(position);

        // Tapping the placeholder when nothing is selected returns without posting an event, and
        // the screen stays open. Otherwise null is posted to clear the current choice.
        if (couponEntity.isEmpyt()) {
            if (TextUtils.isEmpty(selectedBonusId)) {
                return;
            }
            EventBus.post2(CHOOSE_COUPON_KEY, null);
        } else {
            String newBonusId = couponEntity.getBonus_id();
            // A disabled coupon returns early, so no event is posted and the screen stays open.
            if (!couponEntity.isEnabled()) {
                return;
            }
            // Tapping the coupon that is already selected (compared case-insensitively) also
            // returns early without posting an event.
            if (newBonusId.equalsIgnoreCase(selectedBonusId)) {
                return;
            } else {
                ChosenCoupon chosenCoupon = new ChosenCoupon();
                chosenCoupon.setBonusId(newBonusId);
                chosenCoupon.setMoney(couponEntity.getType_money());
                EventBus.post2(CHOOSE_COUPON_KEY, chosenCoupon);
            }
        }
        // Reached only after an event has been posted; the screen closes right after the list
        // refresh.
        couponAdapter.notifyDataSetChanged();
        finish();
    }
}
