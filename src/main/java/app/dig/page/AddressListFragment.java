/*
 * Lets the user pick one of the host's saved addresses in a ViewPager with a bar indicator, add a
 * new address, or confirm the shown address for a prize order. Items and the enabled state come
 * from the host activity, which must implement ItemSource. initData(Bundle) builds the adapter
 * before initViews2 attaches it to the pager, then binds the listeners. The add button opens
 * AddressEditFragment with this page as its target; onConfirm reloads the items from the host.
 * Confirm sends the member ID, onedollarId and the current page's address ID, then reports the
 * server's data back through setQuery.
 */
package app.dig.page;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.core_model.SimpleData;
import com.brivivio.mo2o.core_model.login.userinfos.UserInfosGeter;
import com.brivivio.mo2o.core_model.mine.receiver.ItemAdsEntity;
import com.brivivio.mo2o.dig.widget.HBarIndicator;

import app.core.ui.common.json.JsonUtils;
import app.api.ApiClient;
import app.account.login.UserLoginManager;
import h.f.a.d0.fragment.PageFragment;
import app.task.StringContinuation;
import app.dialog.callback.ActionCallback;
import app.dialog.callback.ItemSource;
import app.dig.view.PrizeAddressItemView;
import bolts.Task;
import ui.adapter.ListPagerAdapter;

public class AddressListFragment extends PageFragment implements View.OnClickListener,
                ViewPager.OnPageChangeListener, ActionCallback {
    public ViewPager               viewPager;
    public HBarIndicator           indicator;
    public TextView                addButton;
    public TextView                confirmButton;
    public AddressPagerAdapter     pagerAdapter;
    public String                  onedollarId;
    public ItemSource              callback;
    public UserInfosGeter          userInfo;

    public static AddressListFragment newInstance(String onedollarId) {
        AddressListFragment fragment = new AddressListFragment();
        Bundle args = new Bundle();
        args.putString("onedollarId", onedollarId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        inflateView(R.layout.fragment_prize_addr_list);
        initData();
        initViews2();
        bindListeners();
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host activity is not an ItemSource.
        callback = (ItemSource) context;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        indicator.setSelectedBar(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    public final void initData()  {
        userInfo = UserLoginManager.getInstance(getActivity()).getUserInfosGeter();
        // Falls back to "0" when the argument is missing.
        onedollarId = getStringArg("onedollarId", "0");

        pagerAdapter = new AddressPagerAdapter();
        // The adapter is filled here, before initViews2 attaches it, so the indicator count read
        // there matches the items.
        pagerAdapter.setItems(callback.getItems());
    }

    public final void bindListeners() {
        addButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        viewPager.addOnPageChangeListener(this);
        setEnabled(callback.isEmpty());
    }

    public final void initViews2() {
        viewPager = (ViewPager) findView(R.id.vp_addr_info);
        indicator = (HBarIndicator) findView(R.id.hbi_addr);
        addButton = (TextView) findView(R.id.tv_add_address);
        confirmButton = (TextView) findView(R.id.tv_address_confirm);

        viewPager.setAdapter(pagerAdapter);
        indicator.setViewPager(viewPager);
        indicator.setCount(pagerAdapter.getCount());
        indicator.setSelectedBar(viewPager.getCurrentItem());
    }

    public final void confirmAddress() {
        // With no pages there is no current item, so confirm does nothing.
        if (pagerAdapter.getCount() == 0) {
            return;
        }
        ItemAdsEntity selected = pagerAdapter.getItem(viewPager.getCurrentItem());
        String addressId = selected.getAddress_id();
        ApiClient.getInstance(getActivity())
                .addOnedollarGoodsOrderInfo(userInfo.getMemberId(), onedollarId, addressId)
                .continueWith(new StringContinuation<Object>() {
                    @Override
                    public Object onSuccess(String result) {
                        // An empty result is ignored. On success the returned data goes to the
                        // host; on failure the message is shown and the host gets "0".
                        if (!TextUtils.isEmpty(result)) {
                            SimpleData data = JsonUtils.fromJson(result, SimpleData.class);
                            if (data.isSucceed()) {
                                callback.setQuery(data.getData());
                            } else {
                                showProgress(data.getMsg());
                                callback.setQuery("0");
                            }
                        }
                        return null;
                    }
                }, Task.UI_THREAD_EXECUTOR);
    }

    @Override
    public void onConfirm() {
        // The list may have changed after an edit, so the pager goes back to the first page and
        // the indicator is reset to the new count and position.
        pagerAdapter.setItems(callback.getItems());
        viewPager.setCurrentItem(0, false);
        indicator.setCount(pagerAdapter.getCount());
        indicator.setSelectedBar(viewPager.getCurrentItem());
        setEnabled(callback.isEmpty());
    }

    @Override
    public void onClick(View v) {
        if (v == addButton) {
            FragmentManager manager = getFragmentManager();
            if (manager != null) {
                // The JSON of an empty entity is never parsed, because add mode builds a fresh
                // entity. Setting this page as target lets the edit page hand it back to the host
                // as a callback.
                Fragment editFragment = AddressEditFragment.newInstance(JsonUtils.toJson(new ItemAdsEntity()),
                        AddressEditFragment.TYPE_ADD);
                editFragment.setTargetFragment(this, 0);
                FragmentTransaction transaction = manager.beginTransaction();
                transaction.setCustomAnimations(R.anim.fade_in, R.anim.fade_out,
                        R.anim.fade_in, R.anim.fade_out);
                // Added to the back stack, so going back returns to this list; the fade animations
                // play both ways.
                transaction.replace(R.id.fl_content, editFragment);
                transaction.addToBackStack(null);
                transaction.commit();
            }
        } else if (v == confirmButton) {
            confirmAddress();
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        // The null check covers calls made before initViews2; the confirm button and indicator are
        // found together with the add button. INVISIBLE hides the indicator but keeps its space.
        if (addButton != null) {
            addButton.setEnabled(enabled);
            confirmButton.setEnabled(enabled);
            indicator.setVisibility(enabled ? View.VISIBLE : View.INVISIBLE);
        }
    }

    public class AddressPagerAdapter extends ListPagerAdapter<ItemAdsEntity> {
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Each page is a new item view given its address and this fragment.
            PrizeAddressItemView layout = new PrizeAddressItemView(container.getContext());
            layout.setData(getItem(position));
            layout.setFragment(AddressListFragment.this);
            container.addView(layout);
            return layout;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the ViewPager drop and rebuild every page when the data set
            // changes, so reloaded items replace the old pages.
            return POSITION_NONE;
        }
    }
}
