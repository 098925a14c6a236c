/*
 * Shows orders of one type, read from the orderType extra, split across two fragment pages chosen
 * by a radio group, with a keyword search box. The same type also picks the title unless a
 * non-empty title extra is supplied. Both pages are OrderListFragment instances built with that
 * type plus "0" or "1". Switching pages clears the search text. The search button, the keyboard
 * search key and the clear button send a keyword to the page currently shown.
 */
package com.brivivio.mo2o.order.orderlist;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;

import com.brivivio.mo2o.R;

import app.common.tab.FragmentTabSwitcher;
import app.core.FuncRouter;
import h.f.a.d0.fragment.PageFragment;
import app.core.page.TitleBarActivity;
import app.order.list.OrderListFragment;

/**
 * 订单列表页面
 */

public class UserOrdersListActivity extends TitleBarActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {

    public FragmentTabSwitcher tabHelper;
    public RadioGroup orderFromTab;
    /**
     * Read in onCreate before the adapter creates any page, so both pages receive the same type;
     * "0" is passed as the fallback.
     */
    public String orderType;
    public EditText searchKeyword;
    public ImageView searchButton;
    public ImageView deleteButton;

    /**
     * Stores the same value under both the orderType and pageType extras, though only orderType is
     * read back in this class. The started class is whatever FuncRouter.resolveRedirect returns.
     */
    public static void start(Context activity, String orderType) {
        Class resolveRedirect = FuncRouter.resolveRedirect(UserOrdersListActivity.class);
        Intent toIntent = new Intent(activity, resolveRedirect);
        toIntent.putExtra("orderType", orderType);
        toIntent.putExtra("pageType", orderType);
        activity.startActivity(toIntent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        orderType = getExtraString("orderType", "0");
        String title = getExtraValue("title");
        // A non-empty title extra takes precedence; otherwise the title comes from orderType.
        if (TextUtils.isEmpty(title)) {
            title = getTitleForType(orderType);
        }
        this.setTitle(title);

        this.setContentView(R.layout.activity_orderlist);

        orderFromTab = findViewById(R.id.order_from_tab);
        orderFromTab.setOnCheckedChangeListener(this);

        // Pages go into the cevView container and are built by pagerAdapter below.
        tabHelper = new FragmentTabSwitcher(getSupportFragmentManager(), R.id.cevView);
        tabHelper.setAdapter(pagerAdapter);
        // The layout checks the first tabs, which calls no listener: the first page is shown here.
        tabHelper.showPage(0, true);
        searchKeyword = (EditText) findViewById(R.id.search_keyword);
        searchButton = findViewById(R.id.img_search);
        deleteButton = findViewById(R.id.img_delete);
        searchButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        searchKeyword.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search(searchKeyword.getText().toString().trim());
                return true;
            }
            return false;
        });

        searchKeyword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s.toString())) {
                    deleteButton.setVisibility(View.GONE);
                } else {
                    deleteButton.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Types "0" to "3" each get their own string resource, and any other value gets the generic
     * order list title. A null argument would throw NullPointerException from the string switch.
     */
    public final String getTitleForType(String orderType) {
        switch (orderType) {
            case "0":
                return this.getResources().getString(R.string.order_all);
            case "1":
                return this.getResources().getString(R.string.order_wait_pay);
            case "2":
                return this.getResources().getString(R.string.order_wait_send);
            case "3":
                return this.getResources().getString(R.string.order_wait_receive);
            default:
                return this.getResources().getString(R.string.order_list);
        }
    }

    /**
     * Casts without a type check; createFragment returns an OrderListFragment for both indices the
     * radio group can select.
     */
    public void search(String keyword) {
        OrderListFragment orderListFragment = (OrderListFragment) tabHelper.getCurrentFragment();
        orderListFragment.refreshOrders(keyword, true);
    }

    /**
     * The text is cleared before switching, which also hides the clear button through the text
     * watcher. order_from_tab1 shows page 0 and order_from_tab2 shows page 1; any other id only
     * clears the text.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        searchKeyword.setText("");
        if (checkedId == R.id.order_from_tab1) {
            tabHelper.showPage(0, true);
        } else if (checkedId == R.id.order_from_tab2) {
            tabHelper.showPage(1, true);
        }
    }

    @Override
    public void onClick(View v) {
        // The clear button empties the box and then searches with an empty keyword, so the shown
        // page is refreshed with no keyword.
        int i = v.getId();
        if (i == R.id.img_search) {
            search(searchKeyword.getText().toString().trim());
        } else if (i == R.id.img_delete) {
            searchKeyword.setText("");
            search("");
        }
    }

    /**
     * Two pages, tagged "0" and "1", both built with orderType, so they differ only in the second
     * argument. Any index above 1 yields a plain PageFragment.
     */
    public FragmentTabSwitcher.PageAdapter pagerAdapter = new FragmentTabSwitcher.PageAdapter() {

        @Override
        public String getTag(int position) {
            return position + "";
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public Fragment createFragment(int position) {
            if (position == 0) {
                return OrderListFragment.newInstance(orderType, "0");
            } else if (position == 1) {
                return OrderListFragment.newInstance(orderType, "1");
            } else {
                return new PageFragment();
            }
        }
    };
}
