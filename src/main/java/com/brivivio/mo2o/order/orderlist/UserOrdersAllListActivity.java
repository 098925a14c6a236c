/*
 * Shows a user's orders as one of six fragment pages, chosen by two radio groups, with a keyword
 * search box that refreshes the visible page. One group sets a base of 0 or 3, and the other adds
 * an offset of 0, 1 or 2. Their sum picks the page that the FragmentTabSwitcher builds through
 * pagerAdapter. Changing either group clears the search text first. The search button, the
 * keyboard search key and the clear button all route a keyword to whichever fragment is current.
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
import app.order.list.ReturnOrderListFragment;

/**
 * 订单相关页面(全部)
 */

public class UserOrdersAllListActivity extends TitleBarActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {

    public RadioGroup orderTab;
    public RadioGroup orderFromTab;

    public FragmentTabSwitcher tabHelper;
    /**
     * Offset inside a block of three pages, set from the order_tab buttons to 0, 1 or 2; it keeps
     * its value while only the other group changes.
     */
    public int orderTabIndex = 0;
    /**
     * Base of the page index, set from the order_from buttons: 0 selects pages 0 to 2 and 3
     * selects pages 3 to 5.
     */
    public int orderFromIndex = 0;
    public EditText searchKeyword;
    public ImageView searchButton;
    public ImageView deleteButton;

    /**
     * Launches the class returned by FuncRouter.resolveRedirect for this activity, not this class
     * directly; no extras are added.
     */
    public static void start(Context activity) {
        Class resolveRedirect = FuncRouter.resolveRedirect(UserOrdersAllListActivity.class);
        activity.startActivity(new Intent(activity, resolveRedirect));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_user_orders_list);

        findTitleItem("TITLE_BT_CART");

        orderTab = findViewById(R.id.order_tab);
        orderFromTab = findViewById(R.id.order_from_tab);
        orderTab.setOnCheckedChangeListener(this);
        orderFromTab.setOnCheckedChangeListener(this);

        // Pages are placed in the cevView container and built by pagerAdapter, which is set before
        // the first showPage call.
        tabHelper = new FragmentTabSwitcher(getSupportFragmentManager(), R.id.cevView);
        tabHelper.setAdapter(pagerAdapter);
        // The layout checks the first tabs, which calls no listener: the first page is shown here.
        tabHelper.showPage(0, true);

        searchKeyword = (EditText) findViewById(R.id.search_keyword);
        searchButton = findViewById(R.id.img_search);
        deleteButton = findViewById(R.id.img_delete);
        searchButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);

        // Returning true consumes the search key; any other editor action returns false so default
        // handling still applies.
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
                // Also runs after the setText("") calls in this class, so clearing the box from
                // code hides the clear button too.
                if (TextUtils.isEmpty(s.toString())) {
                    deleteButton.setVisibility(View.GONE);
                } else {
                    deleteButton.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Sends the keyword to the current page with true on both branches; ReturnOrderListFragment is
     * tested first, and any other fragment type, such as a PageFragment, gets nothing.
     */
    public void search(String keyword) {
        Fragment fragment = tabHelper.getCurrentFragment();
        if (fragment instanceof ReturnOrderListFragment) {
            ((ReturnOrderListFragment) fragment).refreshOrders(keyword, true);
        } else if (fragment instanceof OrderListFragment) {
            ((OrderListFragment) fragment).refreshOrders(keyword, true);
        }
    }

    /**
     * Both groups share this listener, so checkedId alone decides which index changes. Example:
     * with order_tab3 already holding 2, checking order_from_tab2 sets the base to 3 and shows
     * page 3 + 2 = 5, a ReturnOrderListFragment. An unlisted id changes neither index but still
     * clears the text and reshows the current page.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (checkedId == R.id.order_from_tab1) {
            orderFromIndex = 0;
        } else if (checkedId == R.id.order_from_tab2) {
            orderFromIndex = 3;
        } else if (checkedId == R.id.order_tab1) {
            orderTabIndex = 0;
        } else if (checkedId == R.id.order_tab2) {
            orderTabIndex = 1;
        } else if (checkedId == R.id.order_tab3) {
            orderTabIndex = 2;
        }

        // Clearing the text here runs afterTextChanged, hiding the clear button before the new
        // page appears.
        searchKeyword.setText("");
        tabHelper.showPage(orderFromIndex + orderTabIndex, true);
    }

    @Override
    public void onClick(View v) {
        // The clear button empties the box and then searches with an empty keyword, so the shown
        // page is refreshed with no keyword at all.
        int i = v.getId();
        if (i == R.id.img_search) {
            search(searchKeyword.getText().toString().trim());
        } else if (i == R.id.img_delete) {
            searchKeyword.setText("");
            search("");
        }
    }

    /**
     * Maps indices 0 to 5 to fragments, tagged with the decimal index, so page 4 has tag "4".
     * Matching offsets in the two blocks build the same fragment kind with the same first
     * argument; only the last argument differs, "0" for the first block and "1" for the second.
     * Any other index yields a plain PageFragment.
     */
    public FragmentTabSwitcher.PageAdapter pagerAdapter = new FragmentTabSwitcher.PageAdapter() {

        @Override
        public String getTag(int position) {
            return position + "";
        }

        @Override
        public int getCount() {
            return 6;
        }

        @Override
        public Fragment createFragment(int position) {
            if (position == 0) {
                return OrderListFragment.newInstance("10", "0");
            } else if (position == 1) {
                return OrderListFragment.newInstance("5", "0");
            } else if (position == 2) {
                return ReturnOrderListFragment.newInstance("0");
            } else if (position == 3) {
                return OrderListFragment.newInstance("10", "1");
            } else if (position == 4) {
                return OrderListFragment.newInstance("5", "1");
            } else if (position == 5) {
                return ReturnOrderListFragment.newInstance("1");
            } else {
                return new PageFragment();
            }
        }
    };
}
