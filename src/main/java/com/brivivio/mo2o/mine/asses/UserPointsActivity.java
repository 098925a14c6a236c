/*
 * Shows the user's points total above a paged, pull-to-refresh list of points changes, with a
 * header that shrinks as the list scrolls up. start sends a logged-out user to the login prompt
 * instead of opening the screen. onCreate calls loadUserInfo, initViews and setupList in that
 * order, because the request reads the member id and binds to the refresh layout. PointListAdapter
 * sends pages back through the PageView callbacks, and both scroll listeners call
 * updateHeaderParallax.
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
import com.brivivio.mo2o.core_model.mine.point.ItemPointEntity;
import com.brivivio.mo2o.mine.login.UserLoginActivity;
import com.calrilor.pullrefreshview.layout.FlingLayout;
import com.calrilor.pullrefreshview.layout.PullRefreshLayout;

import app.core.FuncRouter;
import app.core.MainApplication;
import app.account.login.UserLoginManager;
import h.f.a.d0.list.PageDataHelper;
import app.core.page.TitleBarActivity;
import app.util3.DateUtils;
import app.ui.mine.list.PointListAdapter;
import app.redpacket.view.RedPacketView;
import app.view.anim.ViewAnimUtils;
import app.list.ListAdapter2;
import app.anim.AnimUtils;
import app.anim.ViewUtils;

import java.util.List;

public class UserPointsActivity extends TitleBarActivity implements PageDataHelper.PageView<ItemPointEntity> {
	public static void start(Context context) {
		// Checks login before starting; a logged-out user gets UserLoginActivity.showLoginRequired
		// and nothing is launched.
		UserLoginManager um = UserLoginManager.getInstance(context);
		if(!um.isLoggedIn()){
			UserLoginActivity.showLoginRequired(context);
			return;
		}
		context.startActivity(new Intent(context,FuncRouter.resolveRedirect(UserPointsActivity.class)));
	}
	
	public PullRefreshLayout refreshLayout;
	public ListView listView;
	
	public View bgList;
	public View boxBalance;
	public View boxCevHeader;
	/**
	 * Top padding of the list, read once in initViews and used as the collapse distance of the
	 * header.
	 */
	public int listPaddingTop;
	public TextView txtPoints;
	
	public ViewGroup viewEmpty;
	public ViewGroup boxCev;

    public PointsAdapter adapter;
	//列表加载请求
	public PointListAdapter pointsRequest;
    public UserInfosGeter userInfo;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_points);
        loadUserInfo();
		initViews();
		setupList();
	}
    public final void loadUserInfo() {
        UserLoginManager um = UserLoginManager.getInstance(this);
        userInfo = um.getUserInfosGeter();
    }
	/**
	 * Either movement source recomputes the whole header from current state, ignoring the callback
	 * arguments.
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
        pointsRequest = new PointListAdapter(this);
        pointsRequest.setType(userInfo.getMemberId());
        pointsRequest.setStartPage(1);
        // Ten rows per page here, starting from page 1, with the member id passed to setType.
        pointsRequest.setPageSize(10);
        pointsRequest.setPageView(this);
        pointsRequest.bindView(refreshLayout);
        pointsRequest.loadFirstPage();

		adapter = new PointsAdapter();
		listView.setAdapter(adapter);
		// Cancelable dialogs last only until the first showItemsChanged.
		setCancelableDialogs(true);

        // The header total is the cached points value from the login info.
        showPoints(userInfo.getPoints());
    }
	
	public final void initViews() {
		refreshLayout = (PullRefreshLayout)findViewById(R.id.refreshLayout);
		bgList = findViewById(R.id.bg_list); 
		boxBalance = findViewById(R.id.box_balance);
		boxCevHeader = findViewById(R.id.box_cev_header);
		viewEmpty = (ViewGroup)findViewById(R.id.view_empty);
		boxCev = (ViewGroup)findViewById(R.id.box_cev);
		
		// The points total reuses the txt_balance view id from the layout.
		txtPoints = (TextView)findViewById(R.id.txt_balance);
		listView = (ListView)findViewById(R.id.list);
		refreshLayout.setOnScrollListener(headerFlingListener);
		listView.setOnScrollListener(scrollListener);
		listPaddingTop = listView.getPaddingTop();
	}

    public void updateHeaderParallax() {
        int headerOffset = (int) refreshLayout.getOffset();
        int listScrollY = ViewUtils.createScrollGetter(listView).getScrollY();
        // Pull offset minus list scroll, never below -listPaddingTop.
        int offset = headerOffset - listScrollY;
        if(offset < -listPaddingTop)
            offset = -listPaddingTop;

        // Example with padding 120: offset -60 gives progress 0.15 and scale 0.85; offset -300 is
        // clamped to -120, giving progress 0.3 and scale 0.7.
        float progress = 0;
        if(offset < 0){
            progress = -offset * 0.3f / listPaddingTop;
        }

        ViewAnimUtils.setScaleX(txtPoints, 1 - progress);
        ViewAnimUtils.setScaleY(txtPoints, 1 - progress);
        ViewAnimUtils.setTranslationX(txtPoints, txtPoints.getWidth() * progress * 0.5f);
        ViewAnimUtils.setTranslationY(txtPoints, txtPoints.getHeight() * progress * 0.3f);

        //余额区域，标题区域，列表
        ViewAnimUtils.setTranslationX(boxBalance, txtPoints.getWidth() * progress * -0.5f);
        ViewAnimUtils.setTranslationY(boxBalance, offset * -0.4f);

        ViewAnimUtils.setTranslationY(boxCevHeader, offset);
        ViewAnimUtils.setTranslationY(bgList, offset);
    }

	public final void showPoints(String points) {
        // Null or non-numeric text makes parseInt throw; the exception is swallowed and the header
        // animates to 0.
        int p = 0;
        try{
            p = Integer.parseInt(points);
        } catch (Exception e){}
		AnimUtils.animateTextNumber(txtPoints, 0, p, 0, 800);
	}
	
	//---------- 加载数据接口 ---------
	@Override
	public void showErrorMessage(String message) {
		// Empty message means a network error through the application; otherwise a dialog shows
		// the text.
		if(TextUtils.isEmpty(message)){
			MainApplication.getInstance().showNetworkError();
		} else {
			createMessageDialog(message);
		}
	}
	@Override
	public void showItemsChanged(List<ItemPointEntity> items,List<ItemPointEntity> changedItems) {
		// An empty or null page swaps the list container for the empty view.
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
	public void showItems(List<ItemPointEntity> items) {
		// Redraws with the rows set in showItemsChanged.
		adapter.notifyDataSetChanged();
	}

	//---------- 列表生成器 ---------
	public class PointsAdapter extends ListAdapter2 {
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
            RedPacketView v;
            if(convertView == null){
                v = new RedPacketView(parent.getContext());
            } else {
                v = (RedPacketView)convertView;
            }
            ItemPointEntity e = (ItemPointEntity)getItem(position);
            // Formats with an explicit sign: "5" gives "+5", "-3" stays "-3", "0" gives "+0", so
            // zero is shown as a gain.
            String point = String.format("%+d",Integer.valueOf(Integer.parseInt(e.getPoint())));
            // The remark is the row title, and no fourth text is passed.
            v.bindData(e.getRemark(), point,
                    DateUtils.reformatDate(e.getOperDate(), "MM-dd-HH:mm"),
                    null, !point.contains("-"));
			return v;
		}
	}
}
