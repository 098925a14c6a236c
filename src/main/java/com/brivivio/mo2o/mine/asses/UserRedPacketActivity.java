/*
 * Shows the user's red packet total above a paged, pull-to-refresh list of red packets, with a
 * collapsing header and a button whose label and target depend on that total. Unlike the header
 * value on the other screens, the total comes from RedPacketListAdapter.getTotalAmount after each
 * non-empty page. It is kept in lastAmount so that onClick can choose between shopping and the
 * task wall. firstLoad lets only the first display animate. Both scroll listeners call
 * updateHeaderParallax, which also fades the use button as the header collapses.
 */
package com.brivivio.mo2o.mine.asses;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.core_model.login.userinfos.UserInfosGeter;
import com.brivivio.mo2o.core_model.mine.redpacket.ItemRedPackEntity;
import com.brivivio.mo2o.core_model.type.FuncType;
import com.brivivio.mo2o.main.home.HomeActivity;
import com.calrilor.pullrefreshview.layout.FlingLayout;
import com.calrilor.pullrefreshview.layout.PullRefreshLayout;

import app.core.FuncRouter;
import app.core.MainApplication;
import app.account.login.UserLoginManager;
import h.f.a.d0.list.PageDataHelper;
import app.core.page.TitleBarActivity;
import app.util3.DateUtils;
import app.util3.PriceFormatter;
import app.ui.mine.list.RedPacketListAdapter;
import app.redpacket.view.RedPacketView;
import app.view.anim.ViewAnimUtils;
import app.list.ListAdapter2;
import app.anim.AnimUtils;
import app.anim.DisplayUtils;
import app.anim.ViewUtils;

import java.util.List;

/**
 * Handles clicks for the views registered in initViews through onClick.
 */
public class UserRedPacketActivity extends TitleBarActivity implements View.OnClickListener,PageDataHelper.PageView<ItemRedPackEntity> {
	public static void start(Context context) {
		context.startActivity(new Intent(context,FuncRouter.resolveRedirect(UserRedPacketActivity.class)));
	}
	
	public PullRefreshLayout refreshLayout;
	public ListView listView;
	
	public View bgList;
	public View boxBalance;
	public View boxCevHeader;
	public int listPaddingTop;
	public TextView txtBalance;
	public TextView txtBalanceDecimals;
	public TextView useRedPacketButton;
	public TextView btnToSign;
	public ImageView redPacketIcon;
	
	public ViewGroup viewEmpty;
	public ViewGroup boxCev;
	public RedPacketAdapter adapter;
	
	//列表加载请求
	public RedPacketListAdapter redPacketRequest;
	/**
	 * Total last passed to showRedPacketAmount; it stays null until a non-empty page arrives, and
	 * onClick treats empty as a positive total.
	 */
	public String lastAmount;
    public UserInfosGeter userInfo;
    /**
     * True until the first showRedPacketAmount that splits a value, so only that call animates the
     * numbers.
     */
    public boolean firstLoad = true;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_red_packet);

        loadUserInfo();
		initViews();
		setupList();
	}

    public final void loadUserInfo() {
        UserLoginManager um = UserLoginManager.getInstance(this);
        userInfo = um.getUserInfosGeter();
    }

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
		redPacketRequest = new RedPacketListAdapter(this);
		redPacketRequest.setType(userInfo.getMemberId());
		redPacketRequest.setStartPage(1);
		// Ten rows per page, starting from page 1, with the member id passed to setType.
		redPacketRequest.setPageSize(10);
		redPacketRequest.setPageView(this);
		redPacketRequest.bindView(refreshLayout);
		redPacketRequest.loadFirstPage();
		
		adapter = new RedPacketAdapter();
		listView.setAdapter(adapter);

		// No total is shown here; the header waits for the first non-empty page.
		setCancelableDialogs(true);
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
		btnToSign = (TextView)findViewById(R.id.btn_to_sign);
		redPacketIcon = (ImageView)findViewById(R.id.redpacket_icon);
		useRedPacketButton = (TextView)findViewById(R.id.use_redpacket);
		listView = (ListView)findViewById(R.id.list);
		//加在任务墙
        btnToSign.setOnClickListener(this);
		//去购物
        useRedPacketButton.setOnClickListener(this);
        redPacketIcon.setOnClickListener(this);
        refreshLayout.setOnScrollListener(headerFlingListener);
		listView.setOnScrollListener(scrollListener);
		// Collapse distance of the header, read once after the list view is found.
		listPaddingTop = listView.getPaddingTop();
	}

    public void updateHeaderParallax() {
        int headerOffset = (int) refreshLayout.getOffset();
        int listScrollY = ViewUtils.createScrollGetter(listView).getScrollY();
        // Pull offset minus list scroll, clamped at -listPaddingTop.
        int offset = headerOffset - listScrollY;
        if(offset < -listPaddingTop)
            offset = -listPaddingTop;

        // The button stays fully opaque while the header is at rest or pulled down.
        float useRedPacketAlpha = 1;
        float progress = 0;
        if(offset < 0){
            progress = -offset * 0.3f / listPaddingTop;

            // 使红包按钮有个消失动画
            useRedPacketAlpha = (float)offset / DisplayUtils.dpToPx(this, 50.0f) + 1;
            if(useRedPacketAlpha < 0){
                useRedPacketAlpha = 0;
            } else if(useRedPacketAlpha > 1){
                useRedPacketAlpha = 1;
            }
        }

        ViewAnimUtils.setAlpha(useRedPacketButton, useRedPacketAlpha);

        ViewAnimUtils.setScaleX(txtBalance, 1 - progress);
        ViewAnimUtils.setScaleY(txtBalance, 1 - progress);
        ViewAnimUtils.setTranslationX(txtBalance, txtBalance.getWidth() * progress * 0.5f);
        ViewAnimUtils.setTranslationY(txtBalance, txtBalance.getHeight() * progress * 0.3f);

        //余额区域，标题区域，列表
        ViewAnimUtils.setTranslationX(boxBalance, txtBalance.getWidth() * progress * -0.5f);
        // The balance box moves left by the same amount the text moves right, and down by 0.4 of
        // the upward offset.
        ViewAnimUtils.setTranslationY(boxBalance, offset * -0.4f);

        ViewAnimUtils.setTranslationY(boxCevHeader, offset);
        ViewAnimUtils.setTranslationY(bgList, offset);
    }

	public final void showRedPacketAmount(String amount) {
		// Stored before formatting so that onClick always sees the newest total.
		lastAmount = amount;
		// An isPositive result of 0 or less shows the sign-in label, and anything above 0 shows
		// the shopping label.
		if(PriceFormatter.isPositive(amount) <= 0){
			useRedPacketButton.setText(getString(R.string.signed_get_redpacket));
		} else {
			useRedPacketButton.setText(getString(R.string.used_redpacket_shopping));
		}
		String b = PriceFormatter.formatTrimmedPrice(amount);
		String[] vs = b.split("\\.");
        if(vs != null && vs.length > 0){
            // Later refreshes set the text directly, so pulling to refresh does not replay the
            // count-up.
            if (firstLoad) {
                AnimUtils.animateTextNumber(txtBalance, 0, Integer.parseInt(vs[0]), 0, 800);
            } else {
                txtBalance.setText(vs[0]);
            }
            if (vs.length > 1) {
                txtBalanceDecimals.setVisibility(View.VISIBLE);
                // Decimals with a leading zero, such as "05" from "3.05", are set as text, because
                // parseInt would drop the zero.
                if (firstLoad && !vs[1].startsWith("0")) {
                    AnimUtils.animateTextNumber(txtBalanceDecimals, 0, Integer.parseInt(vs[1]), 0, 800);
                } else {
                    txtBalanceDecimals.setText(vs[1]);
                }
            } else {
                txtBalanceDecimals.setVisibility(View.GONE);
            }
            firstLoad = false;
        }
	}
	

	//---------- 加载数据接口 ---------
	@Override
	public void showErrorMessage(String message) {
		// Clears the rows so a failed load no longer shows the earlier list, then reports the
		// error the same way as the other screens.
		setCancelableDialogs(false);
		adapter.setItems(null);
		if(TextUtils.isEmpty(message)){
			MainApplication.getInstance().showNetworkError();
		} else {
			createMessageDialog(message);
		}
	}
	
	@Override
	public void showItemsChanged(List<ItemRedPackEntity> items,List<ItemRedPackEntity> changedItems) {
		setCancelableDialogs(false);
		if(items != null && items.size() > 0){
			adapter.setItems(items);
			viewEmpty.setVisibility(View.GONE);
			boxCev.setVisibility(View.VISIBLE);
			// The total is refreshed only for a non-empty page, so an empty result keeps the
			// earlier header and lastAmount.
			showRedPacketAmount(redPacketRequest.getTotalAmount());
		} else {
			viewEmpty.setVisibility(View.VISIBLE);
			boxCev.setVisibility(View.GONE);
		}
	}
	@Override
	public void showItems(List<ItemRedPackEntity> items) {
		adapter.notifyDataSetChanged();
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.btn_to_sign:
			// Closes this screen with finishWithoutAnimation before opening the task wall.
			finishWithoutAnimation();
			UserTaskWallActivity.launch(this);
			break;
		case R.id.use_redpacket:
			//去购物
			if(TextUtils.isEmpty(lastAmount) || PriceFormatter.isPositive(lastAmount) > 0){
				HomeActivity.startWithFuncType(this, FuncType.CLASSIFY,FuncType.BRAND);
			} else {
				//去签到
				finishWithoutAnimation();
				UserTaskWallActivity.launch(this);
			}
			break;
		}
	}
	
	//---------- 列表生成器 ---------
	public class RedPacketAdapter extends ListAdapter2 {
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
            RedPacketView v;
            if(convertView == null){
                v = new RedPacketView(parent.getContext());
            } else {
                v = (RedPacketView)convertView;
            }
            ItemRedPackEntity e = (ItemRedPackEntity) getItem(position);
            // A non-empty expiry date is reformatted to "yyyy年MM月dd日 H点" and the efficacy string
            // is appended; a missing one becomes an empty string.
            String expire_date = e.getDisplay_expire_date();
            if (!TextUtils.isEmpty(expire_date)) {
                expire_date = DateUtils.reformatDate(expire_date, "yyyy年MM月dd日 H点") + getResources().getString(R.string.efficacy);
            } else {
            	expire_date = "";
            }
			// The amount is shown as given, with no suffix, and the row counts as a gain when it
			// has no minus sign.
			v.bindData(e.getPack_type_name(), e.getAmount(),
                    DateUtils.reformatDate(e.getDisplay_taketime(), "MM-dd-HH:mm"),
                    expire_date, !e.getAmount().contains("-"));
			return v;
		}
	}
}
