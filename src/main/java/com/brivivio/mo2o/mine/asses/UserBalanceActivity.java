/*
 * Shows the logged-in user's account balance above a paged, pull-to-refresh list of balance
 * changes, with a header that shrinks and slides as the list moves. onCreate must call
 * loadUserInfo, initViews and setupList in that order: the list request needs the member id and
 * the refresh layout, and the adapter needs the list view. BalanceListAdapter pages the data and
 * calls back into the PageView methods. showItemsChanged gives rows to BalanceAdapter and switches
 * between the list and the empty view, showItems redraws, and showErrorMessage reports failures.
 * Both scroll listeners lead to updateHeaderParallax, which reads the pull offset and the list
 * scroll together.
 */
package com.brivivio.mo2o.mine.asses;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.core_model.login.userinfos.UserInfosGeter;
import com.brivivio.mo2o.core_model.mine.balance.BalanceInfoItem;
import com.calrilor.pullrefreshview.layout.FlingLayout;
import com.calrilor.pullrefreshview.layout.PullRefreshLayout;

import app.core.FuncRouter;
import app.core.MainApplication;
import app.account.login.UserLoginManager;
import h.f.a.d0.list.PageDataHelper;
import app.core.page.TitleBarActivity;
import app.util3.DateUtils;
import app.util3.PriceFormatter;
import app.ui.mine.list.BalanceListAdapter;
import app.redpacket.view.RedPacketView;
import app.view.anim.ViewAnimUtils;
import app.list.ListAdapter2;
import app.anim.AnimUtils;
import app.anim.ViewUtils;

import java.util.List;

public class UserBalanceActivity extends TitleBarActivity implements PageDataHelper.PageView<BalanceInfoItem> {
	/**
	 * Starts whatever activity class FuncRouter.resolveRedirect maps this class to, with no
	 * extras.
	 */
	public static void start(Context context) {
		context.startActivity(new Intent(context,FuncRouter.resolveRedirect(UserBalanceActivity.class)));
	}
	
	public PullRefreshLayout refreshLayout;
	public ListView listView;
	
	public View bgList;
	public View boxBalance;
	public View boxCevHeader;
	/**
	 * Top padding of the list, read once in initViews; it is the scroll distance over which the
	 * header fully collapses.
	 */
	public int listPaddingTop;
	public TextView txtBalance;
	public TextView txtBalanceDecimals;
	
	public ViewGroup viewEmpty;
	public ViewGroup boxCev;
	
	public BalanceAdapter adapter;
	//列表加载请求
	public BalanceListAdapter balanceRequest;

    public UserInfosGeter userInfo;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_balance);
		
		loadUserInfo();
		initViews();
		setupList();
	}


    public final void loadUserInfo() {
        UserLoginManager um = UserLoginManager.getInstance(this);
        userInfo = um.getUserInfosGeter();
    }

	/**
	 * Pulling the refresh layout and scrolling the list both move the header, so each callback
	 * recomputes everything from current state and ignores its own arguments.
	 */
	public FlingLayout.OnScrollListener headerFlingListener = new FlingLayout.OnScrollListener() {
		@Override
		public void onScroll(FlingLayout layout, float headerOffset) {
			updateHeaderParallax();
		}
		@Override
		public void onScrollChange(FlingLayout layout, int status) {
		}
	};
	public AbsListView.OnScrollListener scrollListener = new AbsListView.OnScrollListener() {
		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
		}
		@Override
		public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,int totalItemCount) {
			updateHeaderParallax();
		}
	};

	public final void setupList() {
		// Requests start at page 1 with 20 rows per page, and the member id goes in through
		// setType; binding the refresh layout lets a pull reload the list.
		balanceRequest = new BalanceListAdapter(this);
		balanceRequest.setType(userInfo.getMemberId());
		balanceRequest.setStartPage(1);
		balanceRequest.setPageSize(20);
		balanceRequest.setPageView(this);
		balanceRequest.bindView(refreshLayout);
        balanceRequest.loadFirstPage();
		
        adapter = new BalanceAdapter();
		listView.setAdapter(adapter);

		// Dialogs stay cancelable only until the first showItemsChanged callback turns this off.
		setCancelableDialogs(true);
        // The header total comes from the cached login info, not from the list request.
        showBalance(userInfo.getAccount_balance());
    }
	
	public final void initViews() {
		refreshLayout = (PullRefreshLayout)findViewById(R.id.refreshLayout);
		bgList = findViewById(R.id.bg_list); 
		boxBalance = findViewById(R.id.box_balance);
		boxCevHeader = findViewById(R.id.box_cev_header);
		viewEmpty = (ViewGroup)findViewById(R.id.view_empty);
		boxCev = (ViewGroup)findViewById(R.id.box_cev);
		
		txtBalance = (TextView)findViewById(R.id.txt_balance);
		txtBalanceDecimals = (TextView)findViewById(R.id.txt_balance_decimals);
		listView = (ListView)findViewById(R.id.list);
		refreshLayout.setOnScrollListener(headerFlingListener);
		listView.setOnScrollListener(scrollListener);
		// Read after the list view is found; if it is 0 the clamp in updateHeaderParallax keeps
		// offset at 0 or above, so the division there never runs.
		listPaddingTop = listView.getPaddingTop();
	}

    public void updateHeaderParallax() {
        int headerOffset = (int) refreshLayout.getOffset();
        int listScrollY = ViewUtils.createScrollGetter(listView).getScrollY();
        // Net header position is the pull offset minus the list scroll, clamped so the header
        // never rises more than listPaddingTop.
        int offset = headerOffset - listScrollY;
        if(offset < -listPaddingTop)
            offset = -listPaddingTop;

        // Example with padding 200 and scroll 100: offset -100, progress 0.15, balance scaled to
        // 0.85, shifted right 7.5% of its width and down 4.5% of its height, boxBalance moved down
        // 40 px; progress tops out at 0.3 when offset reaches -200.
        float progress = 0;
        if(offset < 0){
            progress = -offset * 0.3f / listPaddingTop;
        }

        ViewAnimUtils.setScaleX(txtBalance, 1 - progress);
        ViewAnimUtils.setScaleY(txtBalance, 1 - progress);
        ViewAnimUtils.setTranslationX(txtBalance, txtBalance.getWidth() * progress * 0.5f);
        ViewAnimUtils.setTranslationY(txtBalance, txtBalance.getHeight() * progress * 0.3f);

        //余额区域，标题区域，列表
        ViewAnimUtils.setTranslationX(boxBalance, txtBalance.getWidth() * progress * -0.5f);
        ViewAnimUtils.setTranslationY(boxBalance, offset * -0.4f);

        // The title row and the list background follow the net offset one to one, so they stay
        // level with the list content.
        ViewAnimUtils.setTranslationY(boxCevHeader, offset);
        ViewAnimUtils.setTranslationY(bgList, offset);
    }

	public final void showBalance(String balance) {
		// Splits the formatted value at the dot: "12.05" animates 0 to 12, and its decimals "05"
		// are set as text because parseInt would give 5 and lose the zero; "12.5" animates the
		// decimals 0 to 5; with no dot the decimals view is hidden.
		String b = PriceFormatter.formatTrimmedPrice(balance);
		String[] vs = b.split("\\.");
		if(vs != null && vs.length > 0){
			AnimUtils.animateTextNumber(txtBalance, 0, Integer.parseInt(vs[0]), 0, 800);
			if (vs.length > 1) {
				txtBalanceDecimals.setVisibility(View.VISIBLE);
				if (vs[1].startsWith("0")) {
					txtBalanceDecimals.setText(vs[1]);
				} else {
					AnimUtils.animateTextNumber(txtBalanceDecimals, 0, Integer.parseInt(vs[1]), 0, 800);
				}
			} else {
				txtBalanceDecimals.setVisibility(View.GONE);
			}
		}
	}
	
	//---------- 加载数据接口---------
	@Override
	public void showErrorMessage(String message) {
		// An empty message goes to the app-wide network error handler; any other text is shown in
		// a dialog.
		if(TextUtils.isEmpty(message)){
			MainApplication.getInstance().showNetworkError();
		} else {
			createMessageDialog(message);
		}
	}
	@Override
	public void showItemsChanged(List<BalanceInfoItem> items,List<BalanceInfoItem> changedItems) {
		// A null or empty page shows viewEmpty and hides boxCev; any rows do the reverse.
		setCancelableDialogs(false);
		if(items != null && items.size() > 0){
			adapter.setItems(items);
			viewEmpty.setVisibility(View.GONE);
			boxCev.setVisibility(View.VISIBLE);
		} else {
			viewEmpty.setVisibility(View.VISIBLE);
			boxCev.setVisibility(View.GONE);
		}
	}
	@Override
	public void showItems(List<BalanceInfoItem> items) {
		// Only redraws; the adapter's rows are the ones handed to setItems in showItemsChanged.
		adapter.notifyDataSetChanged();
	}
	
	//---------- 列表生成器 ---------

	public class BalanceAdapter extends ListAdapter2 {
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
            // This adapter only ever creates RedPacketView rows, so a recycled convertView can be
            // cast to that type.
            RedPacketView v;
            if(convertView == null){
                v = new RedPacketView(parent.getContext());
            } else {
                v = (RedPacketView)convertView;
            }
            BalanceInfoItem e = (BalanceInfoItem)getItem(position);
            // The amount gets a 元 suffix, the row counts as a gain when the amount text has no
            // minus sign, and the change time is reformatted to MM-dd-HH:mm.
            v.bindData(e.get_custom_change_type(), e.get_custom_amount_change() + "元",
                    DateUtils.reformatDate(e.get_custom_change_time(), "MM-dd-HH:mm"),
                    e.get_reason(), !e.get_custom_amount_change().contains("-"));
			return v;
		}
	}
}
