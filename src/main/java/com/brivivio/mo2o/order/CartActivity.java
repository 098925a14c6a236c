/*
 * Shows the signed-in member's shopping cart as a list and keeps its selection, edit mode and
 * totals in step with the server. Each resume subscribes to cart-row events and reloads the list.
 * Each reply replaces the item list, but each row's previous selection is carried over by record
 * id. Deletes and count changes are sent as batch change lists, and the local list is changed only
 * after the server reports success. The CartTotals instance is shared by every path: callers clear
 * it, add up the items, then call updateViews to redraw the price text, the checkout button and
 * the cached cart count.
 */
package com.brivivio.mo2o.order;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.core_model.ResultEntity;
import com.brivivio.mo2o.core_model.login.userinfos.UserInfosGeter;
import com.brivivio.mo2o.core_model.order.cart.CartItemChangeEntity;
import com.brivivio.mo2o.core_model.order.cart.CartItemStateHolder;
import com.brivivio.mo2o.core_model.order.cart.CartOperation;
import com.brivivio.mo2o.core_model.order.cart.CartResult;
import com.brivivio.mo2o.core_model.order.cart.CheckToPayEntity;
import com.brivivio.mo2o.core_model.order.cart.CheckToPayResult;
import com.brivivio.mo2o.core_model.order.cart.ItemGoodCartEntity;
import com.brivivio.mo2o.mine.login.UserLoginActivity;
import com.brivivio.mo2o.order.ordersubmit.OrderSubmitActivity;

import support.view.delay.DelayHelper;

import app.core.ui.common.json.JsonUtils;
import app.core.constant.AppConstants;
import com.calrilor.pullrefreshview.layout.BaseHeaderView;
import bolts.Task;

import app.account.login.BuyCarsCache;
import app.account.login.UserLoginManager;
import app.api.ApiClient;
import app.cart.view.CartItemView;
import app.core.FuncRouter;
import app.core.page.TitleBarActivity;
import app.dialog.MsgDialog;
import app.recycler.DefaultItemsAdapter;
import app.recycler.ItemViewHolder;
import app.task.StringContinuation;
import app.util2.EventBus;
import app.util3.PriceFormatter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * The activity listens to its own buttons and to the select-all checkbox, and dispatches each one
 * by view id or by checked state.
 */
public class CartActivity extends TitleBarActivity
		implements
		View.OnClickListener,
		CompoundButton.OnCheckedChangeListener {

	public View deleteButton;
	public ViewSwitcher bottomBar;
	public View submitBox;
	public View deleteBox;
	public BaseHeaderView header;
	public View goodsBox;
	public RecyclerView recyclerView;
	public TextView totalPointsText;
	public CheckBox selectAllCheckBox;
	public TextView submitButton;
	public View editButton;
	public View cloneButton;
	public View emptyView;

	/**
	 * items is null until the first successful load. Methods that can run before then check for
	 * null; refreshTotals, removeItemAt, refreshItem and setItemNumber do not.
	 */
	public LinearLayoutManager layoutManager;
	public CartItemAdapter cartAdapter;
	public List<ItemGoodCartEntity> items;

	public CartTotals totals;
	public CartOperationListener operationListener;

	/**
	 * The target class goes through FuncRouter.resolveRedirect, so the launched screen may be a
	 * different Activity subclass. FLAG_ACTIVITY_CLEAR_TOP brings an existing instance in the task
	 * forward by finishing the activities above it, rather than stacking a second cart.
	 */
	public static void start(Context context) {
		Class<? extends Activity> cartActivityClass = CartActivity.class;
		cartActivityClass = FuncRouter.resolveRedirect(cartActivityClass);
		Intent intent = new Intent(context, cartActivityClass);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		context.startActivity(intent);
	}

	@Override
	public void onCreate (Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_cart);
		bindViews();
		setupViews();
	}
	
	@Override
	public void onDestroy () {
		super.onDestroy();
	}

	/**
	 * Unsubscribing here and subscribing in onResume keep cart-row events tied to the visible
	 * screen. operationListener is created in setupViews during onCreate, so it exists before the
	 * first onResume.
	 */
	@Override
	public void onPause () {
		EventBus.unsubscribe(CartOperation.class, operationListener);
		super.onPause();
	}

	/**
	 * Subscribing before loadCart means row events are already handled by the time the fresh list
	 * arrives.
	 */
	@Override
	public void onResume () {
		super.onResume();
		EventBus.subscribe(CartOperation.class, operationListener);
		loadCart();
	}

	/**
	 * 结算点击事件结果
	 */
	public void onCheckToPayResult (String jsonObject) {
		CheckToPayResult result = JsonUtils.fromJson(jsonObject, CheckToPayResult.class);
		if (result.isSucceed()) {
			CheckToPayEntity entity = result.getData();
			if ("0".equals(entity.getId())) {
				String recld = totals.selectedIds;
				OrderSubmitActivity.launch(this, recld);
				return;
			}
			createMessageDialog(entity.getAlert_text());
		} else {
			createMessageDialog(result.getMsg());
		}
		// 重新刷新一次购物车数据
		loadCart();
	}

	/**
	 * Before the list is replaced, each old item's edit state and selection are saved, keyed by
	 * rec_id. The new list reuses an entry only when the same rec_id comes back. An empty reply
	 * hides the goods box and shows the empty view, and leaves the bottom bar and the select-all
	 * box as they were.
	 */
	public final void loadCartResult (String json) {
		CartResult result = JsonUtils.fromJson(json, CartResult.class);
		if (result.isSucceed()) {
			// 保存已选的商品状态
			HashMap<String, CartItemStateHolder> saveState = null;
			if (null != items && !items.isEmpty()) {
				saveState = new HashMap<>();
				for (ItemGoodCartEntity item : items) {
					CartItemStateHolder stateHolder = new CartItemStateHolder();
					stateHolder.setState(item.getState());
					stateHolder.setSelect(item.isSelect());
					saveState.put(item.getRec_id(), stateHolder);
				}
			}
			items = result.getData();
			if (!items.isEmpty()) {
				// The submit bar is shown before restoreSelection runs, so the new list always
				// starts outside edit mode.
				showSubmitBar();
				// 还原已选的商品状态
				restoreSelection(saveState);
				goodsBox.setVisibility(View.VISIBLE);
				emptyView.setVisibility(View.GONE);
			} else {
				goodsBox.setVisibility(View.GONE);
				emptyView.setVisibility(View.VISIBLE);
			}
			cartAdapter.setItems(items);
		} else {
			createMessageDialog(result.getMsg());
		}
	}

	/**
	 * This runs after the server confirms a batch delete of every selected item. Each selected
	 * item is dropped, and only unselected ones are summed. As a result selectedCount, totalPrice
	 * and totalIntegral end at zero and selectedIds is empty, while totalCount keeps the remaining
	 * quantity.
	 */
	public final void removeSelectedLocally () {
		totals.clearValues();
		if (null != items) {
			// 移除本地已删除的
			// 更新已选状态，总件数，总价，积分等
			Iterator<ItemGoodCartEntity> iterator = items.iterator();
			while (iterator.hasNext()) {
				ItemGoodCartEntity deletedItem = iterator.next();
				if (deletedItem.isSelect()) {
					iterator.remove();
				} else {
					totals.accumulateItem(deletedItem);
				}
			}
			// Several rows may be removed at arbitrary positions, so the whole adapter is
			// refreshed instead of sending per-item notifications.
			cartAdapter.notifyDataSetChanged();
			if (items.isEmpty()) {
				showSubmitBar();
				goodsBox.setVisibility(View.GONE);
				emptyView.setVisibility(View.VISIBLE);
			}
		}
		totals.updateViews();
	}

	/**
	 * The index must be valid for the current list. The delete listener checks it when the dialog
	 * is confirmed, but the list may change before the server replies.
	 */
	public final void removeItemAt (int index) {
		ItemGoodCartEntity activeItem = items.remove(index);
		cartAdapter.notifyItemRemoved(index);
		// 导致数值变化的是：已选取的item
		if (activeItem.isSelect()) {
			refreshTotals();
		}
		if (items.isEmpty()) {
			showSubmitBar();
			goodsBox.setVisibility(View.GONE);
			emptyView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Passing null or an empty number leaves product_number untouched. The row is still redrawn,
	 * and the totals are re-summed if the item is selected.
	 */
	public final void refreshItem (int index, String number) {
		ItemGoodCartEntity activeItem = items.get(index);
		if (!TextUtils.isEmpty(number)) {
			activeItem.setProduct_number(number);
		}
		// 导致总数变化的是：已选取的item
		if (activeItem.isSelect()) {
			refreshTotals();
		}
		cartAdapter.notifyItemChanged(index);
	}

	/**
	 * The committed count goes into number, which is the field accumulateItem parses. For that
	 * reason the totals are rebuilt only when this item counts toward the selection.
	 */
	public final void setItemNumber (int index, String number) {
		ItemGoodCartEntity activeItem = items.get(index);
		activeItem.setNumber(number);
		// 导致总数变化的是：已选取的item
		if (activeItem.isSelect()) {
			refreshTotals();
		}
		cartAdapter.notifyItemChanged(index);
	}

	public void bindViews () {
		header = findViewById(R.id.header);
		goodsBox = findViewById(R.id.box_goods_cart);
		selectAllCheckBox = findViewById(R.id.chb_all_cart);
		emptyView = findViewById(R.id.empyt_view);
		recyclerView = findViewById(R.id.recyclerview);
		editButton = findViewById(R.id.btn_edit_cart);
		cloneButton = findViewById(R.id.btn_clone_cart);
		submitButton = findViewById(R.id.btn_submit_cart);
		totalPointsText = findViewById(R.id.txt_all_piont);
		bottomBar = findViewById(R.id.bottom_bar_cart);
		deleteBox = findViewById(R.id.box_del_cart);
		submitBox = findViewById(R.id.box_submit_cart);
		deleteButton = findViewById(R.id.btn_del_cart);

		// Pulling down the header reloads the cart. The reload's callback calls stopRefresh to end
		// the pull animation.
		header.setOnRefreshListener(new BaseHeaderView.OnRefreshListener() {
			@Override
			public void onRefresh (BaseHeaderView refreshLayout) {
				// 刷新购物车列表
				loadCart();
			}
		});
	}

	/**
	 * The listener, totals and adapter are created here, before the first onResume, because both
	 * onResume and the callbacks of the first load use them.
	 */
	public void setupViews () {
		operationListener = new CartOperationListener();
		totals = new CartTotals();
		cartAdapter = new CartItemAdapter();
		layoutManager = new LinearLayoutManager(this);

		new DelayHelper().setDelay(0L);

		// 设置视图
		recyclerView.setAdapter(cartAdapter);
		recyclerView.setLayoutManager(layoutManager);

		bottomBar.setInAnimation(this, R.anim.slide_in_bottom);
		bottomBar.setOutAnimation(this, R.anim.slide_out_bottom);

		// 全选框状态变化
		selectAllCheckBox.setOnCheckedChangeListener(this);
		editButton.setOnClickListener(this);
		cloneButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		deleteButton.setOnClickListener(this);
	}

	/**
	 * The ViewSwitcher is switched only when the delete bar is not already shown, so repeated
	 * calls do not replay the slide animation. Clickability is flipped so only the visible bar's
	 * button responds.
	 */
	public final void showEditBar () {
		editButton.setVisibility(View.GONE);
		cloneButton.setVisibility(View.VISIBLE);
		int current = bottomBar.getDisplayedChild();
		int deleteBarIndex = bottomBar.indexOfChild(deleteBox);
		if (current != deleteBarIndex) {
			submitButton.setClickable(false);
			deleteButton.setClickable(true);
			bottomBar.setDisplayedChild(deleteBarIndex);
		}
	}

	/**
	 * This mirrors showEditBar: it shows the submit box, enables submit, disables delete, and
	 * swaps the edit and clone buttons back.
	 */
	public final void showSubmitBar () {
		editButton.setVisibility(View.VISIBLE);
		cloneButton.setVisibility(View.GONE);
		int current = bottomBar.getDisplayedChild();
		int submitBarIndex = bottomBar.indexOfChild(submitBox);
		if (current != submitBarIndex) {
			submitButton.setClickable(true);
			deleteButton.setClickable(false);
			bottomBar.setDisplayedChild(submitBarIndex);
		}
	}

	/**
	 * The request is sent with the member id and the device id. The continuation runs on the UI
	 * thread through Task.UI_THREAD_EXECUTOR because it touches views. A null body only ends the
	 * refresh and the dialog state, and leaves the list as it was.
	 */
	public final void loadCart () {
		UserInfosGeter userInfo = UserLoginManager.getInstance(this).getUserInfosGeter();
		setCancelableDialogs(true);
		ApiClient.getInstance(CartActivity.this).getBuyCarGoodList(userInfo.getMemberId(), AppConstants.deviceId)
				.continueWith(new StringContinuation<Object>() {
					@Override
					public Object onSuccess (String result) {
						setCancelableDialogs(false);
						header.stopRefresh();
						if (null != result) {
							loadCartResult(result);
						}
						return null;
					}
				}, Task.UI_THREAD_EXECUTOR);
	}

	/**
	 * 选择或取消选择全部商品，并重新计算合计
	 */
	public void selectAll (boolean isChecked) {
		// 清空相关数据
		totals.clearValues();
		if (null != items) {
			int count = items.size();
			for (int i = 0; i < count; i++) {
				ItemGoodCartEntity item = items.get(i);
				// 设置所有商品选择状态
				item.setSelect(isChecked);
				totals.accumulateItem(item);
			}
			cartAdapter.notifyDataSetChanged();
		}
		totals.updateViews();
	}

	/**
	 * Besides answering the question, this rebuilds and redraws all totals. A null or empty list
	 * returns false, which unchecks select-all on an empty cart.
	 */
	public boolean isAllSelected () {
		// 清空相关数据
		totals.clearValues();
		boolean allChecked = false;
		if (null != items && !items.isEmpty()) {
			allChecked = true;
			for (ItemGoodCartEntity item : items) {
				// 累计相关数据
				totals.accumulateItem(item);
				// 反面判断，有一个不一致就不是全选状态
				if (allChecked && !item.isSelect()) {
					allChecked = false;
				}
			}
		}
		// 统一更新状态
		totals.updateViews();
		return allChecked;
	}

	/**
	 * The index is stored in the dialog's click listener. It is checked again only when the user
	 * confirms.
	 */
	public void confirmDeleteItem (final int index) {
		MsgDialog msgDialog = new MsgDialog(this);
		msgDialog.setTitleText(getString(R.string.confirm_delete));
		msgDialog.useDefaultButtons();
		msgDialog.setButtons(new DeleteItemClickListener(this, index));
		msgDialog.show();
	}

	/**
	 * This check uses selectedCount from the last total calculation, so the totals must be current
	 * before the delete button can act.
	 */
	public void confirmDeleteSelected () {
		if (totals.selectedCount == 0) {
			createMessageDialog(getResources().getString(R.string.select_one_goods_at_least));
			return;
		}
		MsgDialog msgDialog = new MsgDialog(this);
		msgDialog.setTitleText(getString(R.string.confirm_delete));
		msgDialog.useDefaultButtons();
		msgDialog.setButtons(new DialogInterface.OnClickListener() {
			@Override
			public void onClick (DialogInterface dialog, int which) {
				dialog.dismiss();
				// Every selected item becomes one change entry with isDel "1". All of them are
				// sent in a single batchOptimizeBuyCar request.
				List<CartItemChangeEntity> changeSet = new ArrayList<>();
				if (null != items) {
					for (ItemGoodCartEntity item : items) {
						if (item.isSelect()) {
							CartItemChangeEntity change = new CartItemChangeEntity();
							change.setRecID(item.getRec_id());
							change.setIsDel("1");
							changeSet.add(change);
						}
					}
				}
				if (!changeSet.isEmpty()) {
					String changeJson = JsonUtils.toJson(changeSet);
					showSuccessToast(getString(R.string.msg_updateloading));
					ApiClient.getInstance(CartActivity.this).batchOptimizeBuyCar(changeJson)
							.continueWith(new StringContinuation<Object>() {
								@Override
								public Object onSuccess (String result) {
									showUiState();
									if (null != result) {
										ResultEntity entity = JsonUtils.fromJson(result,
												ResultEntity.class);
										if (entity.isSucceed()) {
											// The local removal happens only after the server
											// reports success. A failure shows the server message
											// and leaves the list as it was.
											removeSelectedLocally();
											return null;
										}
										createMessageDialog(entity.getMsg());
									}
									return null;
								}
							}, Task.UI_THREAD_EXECUTOR);
				}
			}
		});
		msgDialog.show();
	}

	/**
	 * 批量提交
	 */
	public final void submitOrder () {
		// 判断是否有选择的
		if (totals.selectedCount == 0) {
			createMessageDialog(getResources().getString(R.string.select_one_goods_at_least));
			return;
		}
		UserLoginManager loginManager = UserLoginManager.getInstance(this);
		if (!loginManager.isLoggedIn()) {
			UserLoginActivity.showLoginRequired(this);
			return;
		}
		// Both values go to the server as plain strings. For example, a total price of 19.5 with 3
		// selected units is sent as "19.5" and "3".
		String totalPrice = totals.totalPrice + "";
		String totalCount = totals.selectedCount + "";
		showSuccessToast(getString(R.string.msg_updateloading));
		ApiClient.getInstance(this).getBuyCartYouHuiMsg(totalPrice, totalCount)
				.continueWith(new StringContinuation<Object>() {
					@Override
					public Object onSuccess (String result) {
						showUiState();
						if (null == result) {
							return null;
						}
						onCheckToPayResult(result);
						return null;
					}
				}, Task.UI_THREAD_EXECUTOR);
	}

	@Override
	public void onClick (View view) {
		final int viewId = view.getId();
		if (viewId == R.id.btn_edit_cart) {
			// 切换编辑状态
			showEditMode();

		} else if (viewId == R.id.btn_clone_cart) {
			// 恢复全部item状态
			exitEditMode();

		} else if (viewId == R.id.btn_del_cart) {
			confirmDeleteSelected();

		} else if (viewId == R.id.btn_submit_cart) {
			// 只提交已选的item
			submitOrder();
		}
	}

	/**
	 * 退出编辑
	 */
	public void exitEditMode () {
		if (null == items) {
			return;
		}
		showSubmitBar();
		// 改变全部item的编辑状态
		int start = layoutManager.findFirstVisibleItemPosition();
		int end = layoutManager.findLastVisibleItemPosition();
		int count = items.size();
		for (int i = 0; i < count; i++) {
			ItemGoodCartEntity item = items.get(i);
			// 设置item状态
			item.setState(0);
			// 只处理可见的item
			if (start <= i && i <= end) {
				item.setCanScroll(true);
			}
		}
		cartAdapter.notifyDataSetChanged();
	}

	/**
	 * 进入编辑
	 */
	public void showEditMode () {
		if (null == items) {
			return;
		}
		// 切换按钮显示，显示删除，切换到clone
		showEditBar();
		// 改变全部item的编辑状态
		int start = layoutManager.findFirstVisibleItemPosition();
		int end = layoutManager.findLastVisibleItemPosition();
		int count = items.size();
		for (int i = 0; i < count; i++) {
			ItemGoodCartEntity item = items.get(i);
			// 设置item状态
			item.setState(1);
			// 只处理可见的item
			if (start <= i && i <= end) {
				item.setCanScroll(true);
			}
		}
		cartAdapter.notifyDataSetChanged();
	}

	@Override
	public void onCheckedChanged (CompoundButton buttonView, boolean isChecked) {
		selectAll(isChecked);
	}

	/**
	 * Every item is summed whether or not it had saved state, so the totals cover the whole new
	 * list. allChecked starts true and is cleared by any unselected item. The else branch takes
	 * it from isAllSelected, which also redraws the totals.
	 */
	public void restoreSelection (HashMap<String, CartItemStateHolder> saveStates) {
		boolean allChecked = true;
		// 还原上次选择的状态
		if (null != saveStates && !saveStates.isEmpty()) {
			totals.clearValues();
			for (ItemGoodCartEntity item : items) {
				CartItemStateHolder stateHolder = saveStates.get(item.getRec_id());
				if (null != stateHolder) {
					int state = stateHolder.getState();
					// A saved state of 1, which is edit mode, is not copied over. This keeps
					// reloaded rows in line with the submit bar that loadCartResult has just
					// shown.
					if (state != 1) {
						item.setState(state);
					}
					item.setSelect(stateHolder.isSelect());
				}
				// 相关数据单个计算
				totals.accumulateItem(item);
				// 反向判断，有一个不是选择状态
				if (allChecked && !item.isSelect()) {
					allChecked = false;
				}
			}
			// 统一更新状态
			totals.updateViews();
		} else {
			allChecked = isAllSelected();
		}
		updateSelectAllCheckBox(allChecked);
	}

	/**
	 * The listener is removed around setChecked. Otherwise the change would call selectAll and
	 * overwrite every item's own selection with the checkbox value.
	 */
	public void updateSelectAllCheckBox (boolean isAllSelected) {
		selectAllCheckBox.setOnCheckedChangeListener(null);
		selectAllCheckBox.setChecked(isAllSelected);
		selectAllCheckBox.setOnCheckedChangeListener(this);
	}

	/**
	 * All items are re-summed from scratch rather than adjusted one item at a time. items must not
	 * be null.
	 */
	public final void refreshTotals () {
		totals.clearValues();
		int count = items.size();
		for (int i = 0; i < count; i++) {
			ItemGoodCartEntity item = items.get(i);
			totals.accumulateItem(item);
		}
		totals.updateViews();
	}

	/**
	 * The pending count from getTcount is sent for this one record. On success, setItemNumber
	 * stores it as the item's number. After a server error or a null body, refreshItem(index,
	 * null) redraws the row from the unchanged number.
	 */
	public void updateItemNumber (final int index) {
		if (null == items) {
			return;
		}
		int count = items.size();
		if (index < 0 || index >= count) {
			return;
		}
		ItemGoodCartEntity item = items.get(index);
		final List<CartItemChangeEntity> changeSet = new ArrayList<>();
		CartItemChangeEntity change = new CartItemChangeEntity();
		change.setRecID(item.getRec_id());
		final String number = item.getTcount();
		change.setNumber(number);
		changeSet.add(change);

		final String changeJson = JsonUtils.toJson(changeSet);
		showSuccessToast(getString(R.string.msg_updateloading));
		ApiClient.getInstance(CartActivity.this).batchOptimizeBuyCar(changeJson)
				.continueWith(new StringContinuation<Object>() {
					@Override
					public Object onSuccess (String result) {
						showUiState();
						if (null != result) {
							ResultEntity entity = JsonUtils.fromJson(result, ResultEntity.class);
							if (entity.isSucceed()) {
								setItemNumber(index, number);
								return null;
							}
							createMessageDialog(entity.getMsg());
						}
						refreshItem(index, null);
						return null;
					}
				}, Task.UI_THREAD_EXECUTOR);
	}

	/**
	 * 购物车合计：总价，积分，已选件数，总件数及已选商品id
	 */
	public class CartTotals {

		public double totalPrice = 0;
		public int totalIntegral = 0;
		public int selectedCount = 0;
		public int totalCount = 0;
		public String selectedIds = "";

		/**
		 * accumulateItem adds a leading comma before each id, so one replaceFirst turns ",12,15"
		 * into "12,15". The quantity of the whole cart, not just the selection, is written to
		 * BuyCarsCache.
		 */
		public final void updateViews () {
			// 去掉首个","
			selectedIds = selectedIds.replaceFirst(",", "");
			totalPointsText.setText(PriceFormatter.buildSpannedTextWithPlus(totalPrice + "", totalIntegral + ""));
			submitButton.setText("结算(" + selectedCount + ")");
			BuyCarsCache.getInstance(CartActivity.this).setBuyCount(totalCount);
		}

		public final void clearValues () {
			totalPrice = 0;
			totalIntegral = 0;
			selectedCount = 0;
			totalCount = 0;
			selectedIds = "";
		}

		/**
		 * The number, price and integral strings are parsed with Integer.parseInt and
		 * Double.parseDouble. Unselected items add only to totalCount. For number "2", price "9.5"
		 * and integral "3", a selected item adds 2 units, 19.0 to the price, 6 points and
		 * ",rec_id". The compound += narrows each integral product to int.
		 */
		public final void accumulateItem (ItemGoodCartEntity item) {
			int currentCount = Integer.parseInt(item.getNumber());
			totalCount += currentCount;

			if (!item.isSelect()) {
				return;
			}
			selectedCount += currentCount;

			double currentPrice = Double.parseDouble(item.getPrice()) * currentCount;
			totalPrice += currentPrice;

			double currentIntegral = Double.parseDouble(item.getIntegral()) * currentCount;
			totalIntegral += currentIntegral;

			selectedIds += "," + item.getRec_id();
		}

	}

	/**
	 * The event type picks the action. Type 1 asks to delete the row at the given index, type 2
	 * re-checks select-all and redraws the totals, and type 3 sends that row's pending count.
	 */
	public class CartOperationListener extends EventBus.MainThreadSubscriber {
		@Override
		public void onEvent (Object tag, Object event) {
			CartOperation operation = (CartOperation) event;
			if (operation.getType() == 1) {
				confirmDeleteItem(operation.getIndex());
			} else if (operation.getType() == 2) {
				updateSelectAllCheckBox(isAllSelected());
			} else if (operation.getType() == 3) {
				updateItemNumber(operation.getIndex());
			}
		}
	}

	/**
	 * Each row is a CartItemView. It gets its entity and its holder, so the row can report its own
	 * position in CartOperation events.
	 */
	public class CartItemAdapter extends DefaultItemsAdapter {
		@Override
		public void onBindViewHolder (ItemViewHolder holder, int position) {
			super.onBindViewHolder(holder, position);
			CartItemView view = (CartItemView) holder.itemView;
			view.setData((ItemGoodCartEntity) itemAt(position));
			view.setHolder(holder);
		}

		@Override
		public ItemViewHolder onCreateViewHolder (ViewGroup parent, int viewType) {
			return new ItemViewHolder(new CartItemView(parent.getContext()));
		}
	}
}
