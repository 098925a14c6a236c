/*
 * Shows the detail page of one activity and its paged list of participation records, and drives
 * the join-and-pay flow for it. The inner controller holds all the page state. onCreate builds the
 * views, reads the list index and sets up the list loader, and each onResume calls fetchData.
 * fetchData loads the entity, shows it with showActState and then loads the first page of records
 * into the adapter through showItemsChanged. Joining opens a size picker, and the payment result
 * is confirmed by polling the order state, which then opens a success or an error page.
 */
package com.brivivio.mo2o.dalvivel.act.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.core_model.SimpleData;
import com.brivivio.mo2o.core_model.dalvivel.act.ItemActPartInList;
import com.brivivio.mo2o.core_model.dalvivel.act.OnedollarEntity;
import com.brivivio.mo2o.core_model.dalvivel.act.OnedollarResult;
import com.brivivio.mo2o.core_model.dalvivel.order.AddOrderInfosEntity;
import com.brivivio.mo2o.mine.login.UserLoginActivity;
import com.brivivio.mo2o.dalvivel.mine.ui.OYMineActivity;
import com.brivivio.mo2o.dalvivel.order.OYPayErrorActivity;
import com.brivivio.mo2o.dalvivel.order.OYPaySuccessActivity;
import com.brivivio.mo2o.dalvivel.other.OYLotteryNumActivity;

import ui.ColorDividerDecoration;
import app.recycler.HeaderFooterAdapter;
import app.recycler.ItemClickListener;
import app.ui.CountdownTextView;

import bolts.Task;
import bolts.Continuation;

import app.core.ui.common.json.JsonUtils;
import app.core.FuncRouter;
import app.core.MainApplication;
import app.api.ApiClient;
import app.account.login.UserLoginManager;
import app.task.StringContinuation;
import app.core.page.TitleBarActivity;
import h.f.a.d0.list.PageDataHelper;
import app.webbridge.PollingTask;
import app.util3.PayHelper;
import app.util3.PriceFormatter;
import app.dalvivel.act.ActInfo;
import app.dalvivel.act.LuckyActInfo;
import app.dalvivel.act.OtherActInfo;
import app.dalvivel.act.ProgressActInfo;
import app.dalvivel.act.SimpleActInfo;
import app.dalvivel.partin.PartInCheckTask;
import app.dalvivel.partin.PartInListLoader;
import app.dalvivel.view.act.ActDetailView;
import app.dalvivel.view.act.ApplyLogAdapter;
import app.dalvivel.dialog.SizePickerDialog;
import app.callback2.ResultCallback;
import app.callback2.ResultData;
import com.calrilor.pullrefreshview.layout.BaseHeaderView;

import java.util.List;

public class OYGoodsActActivity extends TitleBarActivity implements ItemClickListener, CountdownTextView.OnCompleteListener, View.OnClickListener {
    public OneDollarController controller;
    public RecyclerView listView;
    public View bottomBar;
    public TextView applyButton;
    public HeaderFooterAdapter adapter;
    public TextView tagText;
    public TextView partInCountText;
    public View outView;
    public View partInCountBox;
    public ActDetailView partInBar;


    /**
     * Both ids travel as string extras, and isGetNew is always "0" here; fetchData reads it with a
     * default of "1" when the page is opened some other way. FLAG_ACTIVITY_CLEAR_TOP is set so
     * that an existing instance can be reused.
     */
    public static void start(Context context, String oneDollarId, String index) {
        Intent intent = new Intent(context, FuncRouter.resolveRedirect
                (OYGoodsActActivity.class));
        intent.putExtra("cateId", oneDollarId);
        intent.putExtra("goodsListIndex", index);
        intent.putExtra("isGetNew", "0");
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
        // The slide animation can only be overridden when the caller is an Activity; from any
        // other Context the default transition is used.
        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(R.anim.slide_in_right,
                    R.anim.slide_out_left);
        }
    }

    public View getRefreshLayout() {
        return findViewById(R.id.refreshLayout);
    }

    public void initViews() {
        bottomBar = findViewById(R.id.bottom_cev);
        applyButton = (TextView) findViewById(R.id.btn_apply);

        tagText = (TextView) findViewById(R.id.txt_act_bootombar_tag);
        outView = findViewById(R.id.txt_act_bootombar_out);
        partInCountText = (TextView) findViewById(R.id.txt_act_bootombar_partin_count);
        partInCountBox = findViewById(R.id.box_act_bootombar_partin_count);

        // The detail view is built in code and added as the adapter's header, so it scrolls
        // together with the record list below it.
        partInBar = new ActDetailView(this);


        listView = (RecyclerView) findViewById(R.id.list);
        listView.setClipToPadding(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        ColorDividerDecoration dividerDecoration = new ColorDividerDecoration(this,
                LinearLayoutManager.VERTICAL,
                1,
                getResources().getColor(R.color.gray_e7));
        listView.setLayoutManager(layoutManager);
        listView.addItemDecoration(dividerDecoration);
        adapter = new HeaderFooterAdapter<>(new ApplyLogAdapter());
        adapter.addHeaderView(partInBar);
        listView.setAdapter(adapter);

        partInCountBox.setOnClickListener(this);
        adapter.setOnItemClickListener(this);
        partInBar.setOnCompleteListener(this);
        findViewById(R.id.refreshLayout);
    }

    public void clearList() {
        adapter.setItems(null);
    }

    /**
     * The header's apply-list state follows whether the list has rows, so null and an empty list
     * both count as no records.
     */
    public void showList(List<?> t) {
        adapter.setItems(t);

        if (t != null && !t.isEmpty()) {
            partInBar.setApplyListState(true);
        } else {
            partInBar.setApplyListState(false);
        }
    }


    public void showEndedAct(LuckyActInfo luckyActInfo) {
        partInBar.showWinnerView(luckyActInfo);
        updateBottomBar(luckyActInfo);
    }

    public void showBeingSoldAct(SimpleActInfo info) {
        partInBar.showReadyView(info);
        updateBottomBar(info);
    }

    /**
     * Used for status "3" and "4". With a next period, the apply button is re-pointed to
     * NextActClickListener, which replaces any join listener set earlier. Without one, the whole
     * bottom bar is hidden.
     */
    public final void updateBottomBar(ActInfo info) {
        setTitle(info.getGoodsName());

        if (info.hasNextAct()) {
            applyButton.setText(getResources().getString(R.string.go_right_now));
            applyButton.setEnabled(true);
            applyButton.setOnClickListener(new NextActClickListener());

            tagText.setText(getResources().getString(R.string.current_period_on_sell_now));
            partInCountBox.setVisibility(View.GONE);
            outView.setVisibility(View.GONE);
            tagText.setVisibility(View.VISIBLE);
            applyButton.setVisibility(View.VISIBLE);
            bottomBar.setVisibility(View.VISIBLE);
        } else {
            bottomBar.setVisibility(View.GONE);
        }
    }

    /**
     * Used for status "1", while the start countdown runs. The button is disabled and gets no new
     * listener, so clicks do nothing until the countdown ends.
     */
    public void showLatestPeriodStart(OtherActInfo current) {
        setTitle(current.getGoodsName());
        partInBar.showReadyCountdownView(current);
        outView.setVisibility(View.GONE);
        partInCountBox.setVisibility(View.GONE);

        applyButton.setText(getResources().getString(R.string.join_now));
        applyButton.setEnabled(false);
        tagText.setText(getResources().getString(R.string.latest_period_start));
        tagText.setVisibility(View.VISIBLE);

        applyButton.setVisibility(View.VISIBLE);

    }

    /**
     * Used for status "2". The bar shows either the user's own participation count or a hint to
     * join, never both.
     */
    public void showJoinedAct(ProgressActInfo current) {
        setTitle(current.getGoodsName());
        partInBar.showStartedView(current);
        outView.setVisibility(View.GONE);


        applyButton.setText(getResources().getString(R.string.join_now));
        applyButton.setEnabled(true);
        applyButton.setVisibility(View.VISIBLE);
        applyButton.setOnClickListener(new JoinClickListener());

        //if the user has already taken part, show the part in count
        //else show a hint to join
        if (current.isTakePartIn()) {
            partInCountText.setText(current.getMineTakePartInNumber());
            tagText.setVisibility(View.GONE);
            partInCountBox.setVisibility(View.VISIBLE);
        } else {
            tagText.setText(getResources().getString(R.string.not_join_yet_try));
            partInCountBox.setVisibility(View.GONE);
            tagText.setVisibility(View.VISIBLE);
        }
    }


    /**
     * When the header countdown finishes, the controller decides whether to switch the state
     * locally or fetch it again.
     */
    @Override
    public void onComplete() {
        controller.refreshStatus();
    }

    @Override
    public void onItemClick(View view, int index) {
        controller.onUserClick(adapter.getItemAt(index));
    }

    /**
     * Only partInCountBox registers this activity as its click listener, so this opens the user's
     * lottery numbers.
     */
    @Override
    public void onClick(View v) {
        controller.openLottery();
    }

    public class NextActClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            controller.goNextAct();
        }
    }

    public class JoinClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            controller.joinAct();
        }
    }

    /**
     * initRefreshHelper must run before the first fetchData, which onResume triggers, because
     * fetchData uses refreshHelper.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_oy_act_detail);
        initViews();

        controller = new OneDollarController();
        controller.readListIndex();
        controller.initRefreshHelper();
    }

    @Override
    public void onResume() {
        super.onResume();
        controller.onResumeRefresh();
    }


    /**
     * Owns the page data and connects the loader, the API and payment. currentEntity stays null
     * until the first successful fetch, and every method that reads it depends on that fetch
     * having happened.
     */
    public class OneDollarController implements PageDataHelper.PageView<ItemActPartInList>, BaseHeaderView
            .OnRefreshListener {
        public OnedollarEntity currentEntity;
        /**
         * This is -1 when the extra is missing or not a number, and it is copied onto each fetched
         * entity.
         */
        public int listIndex;
        public PartInListLoader refreshHelper;
        /**
         * Guards fetchData against overlapping requests; it is cleared when a response body
         * arrives or the request ends.
         */
        public boolean requesting = false;
        public AddOrderInfosEntity orderInfo;
        /**
         * Bound to the main looper, so the delayed refresh runs on the UI thread.
         */
        public Handler handler = new Handler(Looper.getMainLooper());

        public PartInCheckTask orderPoller;

        public Runnable refreshTask = new Runnable() {
            @Override
            public void run() {
                fetchData();
            }
        };

        /**
         * Maps the polled order status to a page. For example, "1" opens error state "3", "2"
         * opens "2", "3" opens "4", and "4" opens the success page. Any other value only restores
         * the UI. A null or failed response is treated as "3", so it opens error state "4".
         */
        public PollingTask.PollListener<SimpleData> payResultCallback = new PollingTask.PollListener<SimpleData>() {
            @Override
            public void onTimeout() {
                // A poll that never reaches a final result is reported like status "1", as error
                // state "3".
                showUiState();
                openPayError("3");
            }

            @Override
            public void onSuccess(SimpleData s) {
                showUiState();
                String pay_status;
                if (s != null && s.isSucceed()) {
                    pay_status = s.getData();
                } else {
                    pay_status = "3";
                }
                if ("1".equals(pay_status)) {
                    openPayError("3");
                } else if ("2".equals(pay_status)) {
                    openPayError("2");
                } else if ("3".equals(pay_status)) {
                    openPayError("4");
                } else if ("4".equals(pay_status)) {
                    //显示支付成功
                    openPaySuccess();
                }
            }
        };

        /**
         * Handles the result from the payment SDK helper. Code 3 only shows a toast and leaves the
         * order as it is. Codes 0 and 1 go on to server-side confirmation. Every other code opens
         * error state "1" at once.
         */
        public ResultCallback payCallback = new ResultCallback() {
            @Override
            public void onResult(ResultData result) {
                setCancelableDialogs(false);
                if (result.getCode() == 3) {
                    showToast(result.getMessage());
                } else if (result.getCode() == 1
                        || result.getCode() == 0
                        ) {
                    // let the server confirm the order state
                    confirmPay();
                } else {
                    openPayError("1");
                }
            }
        };

        @Override
        public void showErrorMessage(String errMessage) {
            // An empty server message falls back to the app's generic network-error notice instead
            // of an empty dialog.
            if (TextUtils.isEmpty(errMessage)) {
                MainApplication.getInstance().showNetworkError();
            } else {
                createMessageDialog(errMessage);
            }
        }

        /**
         * A later page was appended to the loader's list, which the adapter already shows; it is
         * only redrawn.
         */
        @Override
        public void showItems(List<ItemActPartInList> items) {
            adapter.notifyDataSetChanged();
        }

        /**
         * Called for a first-page load, so the adapter's items are replaced with this page and the
         * header's list state is updated.
         */
        @Override
        public void showItemsChanged(List<ItemActPartInList> adds, List<ItemActPartInList> items) {
            showList(adds);
        }

        /**
         * Pull-to-refresh re-fetches the whole entity, and the record list is then reloaded from
         * page 1 by fetchData.
         */
        @Override
        public void onRefresh(BaseHeaderView refreshLayout) {
            fetchData();
        }

        /**
         * Status "1" becomes "2" in memory without a request, because the start countdown has
         * ended. Status "3" schedules a fetch one second later. removeCallbacks comes first, so
         * repeated completions keep only one pending refresh. Other statuses do nothing.
         */
        public void refreshStatus() {
            if ("1".equalsIgnoreCase(currentEntity.getOnedollorStatus())) {
                currentEntity.setOnedollorStatus("2");
                showActState(currentEntity);
            } else if ("3".equalsIgnoreCase(currentEntity.getOnedollorStatus())) {
                handler.removeCallbacks(refreshTask);
                handler.postDelayed(refreshTask, 1000);
            }
        }

        /**
         * The third argument is "1" only when the tapped record belongs to the logged-in member,
         * so the profile page can tell its own profile from another user's.
         */
        public void onUserClick(Object o) {
            ItemActPartInList item = (ItemActPartInList) o;
            String userId = item.getUser_id();
            String currentUser = UserLoginManager.getInstance(OYGoodsActActivity.this)
                    .getUserInfosGeter().getMemberId();
            OYMineActivity.start(OYGoodsActActivity.this, userId, userId.equals(currentUser) ?
                    "1" : "0", "");
        }

        public void initRefreshHelper() {
            refreshHelper = new PartInListLoader(OYGoodsActActivity.this);
            orderPoller = new PartInCheckTask(OYGoodsActActivity.this);
            refreshHelper.bindView(getRefreshLayout());
            // Paging starts at page 1 with 30 records per page. fetchData sets the act id before
            // each first-page load.
            refreshHelper.setStartPage(1);
            refreshHelper.setPageSize(30);
            refreshHelper.setPageView(this);
            refreshHelper.setRefreshListener(this);
        }

        public void joinAct() {
            // A user who is not logged in gets the login prompt instead of the picker. A logged-in
            // user gets the size picker, bound to the current entity, with this controller as its
            // order listener.
            if (UserLoginManager.getInstance(OYGoodsActActivity.this).isLoggedIn()) {

                SizePickerDialog dialog = new SizePickerDialog(OYGoodsActActivity.this);
                dialog.setOrderListener(this);
                dialog.bind(currentEntity);
            } else {
                UserLoginActivity.showLoginRequired(OYGoodsActActivity.this);
            }
        }

        /**
         * Calls made while a request is in flight are dropped, for example a pull-to-refresh
         * during the onResume fetch. The flag is cleared when the body arrives and again in the
         * final continuation.
         */
        public final void fetchData() {
            if (requesting) {
                return;
            }
            requesting = true;
            setCancelableDialogs(true);
            String oneDollarId = getExtraValue("cateId");
            // When the extra is absent the default "1" is sent; start always passes "0".
            String refresh = getExtraString("isGetNew", "1");
            ApiClient.getInstance(OYGoodsActActivity.this).getOnedollarEntity
                    (UserLoginManager.getInstance(OYGoodsActActivity.this).getUserInfosGeter().getMemberId(),
                            oneDollarId, refresh)
                    .continueWithTask(new StringContinuation<Task<Boolean>>() {
                        @Override
                        public Task<Boolean> onSuccess(String body) {
                            // The flag is cleared before the first-page load starts, so a refresh
                            // can be requested while the records are still loading.
                            requesting = false;
                            if (!TextUtils.isEmpty(body)) {
                                // A non-empty body is parsed. On success the entity replaces
                                // currentEntity and is shown, and the returned first-page task
                                // makes the last step wait for the list. On failure the server
                                // message is shown.
                                OnedollarResult result = JsonUtils.fromJson(body, OnedollarResult.class);
                                if (result.isSucceed()) {
                                    currentEntity = result.getData();
                                    currentEntity.setIndex(listIndex);
                                    showActState(currentEntity);
                                    refreshHelper.setActId(currentEntity.getOnedollarId());
                                    return refreshHelper.loadFirstPage();
                                } else {
                                    createMessageDialog(result.getMsg());
                                }
                            }
                            return null;
                        }
                    }, Task.UI_THREAD_EXECUTOR).continueWith(new Continuation<Boolean, Object>
                    () {
                // In bolts, continueWith runs whether the chain succeeded, failed or returned no
                // task, so the guard and the dialog are always reset here.
                @Override
                public Object then(Task<Boolean> task) {
                    requesting = false;
                    setCancelableDialogs(false);
                    return null;
                }
            }, Task.UI_THREAD_EXECUTOR);
        }

        /**
         * The next period opens with an empty index, so readListIndex fails to parse it and its
         * listIndex becomes -1.
         */
        public void goNextAct() {
            OYGoodsActActivity.start(OYGoodsActActivity.this, currentEntity.getNextOneDollarId(), "");
        }

        /**
         * Status "1" maps to the pre-start countdown, "2" to open for joining, "3" to being sold
         * and "4" to ended. Any other value leaves the views unchanged.
         */
        public void showActState(OnedollarEntity _entity) {
            String state = _entity.getOnedollorStatus();
            if ("1".equalsIgnoreCase(state)) {
                showLatestPeriodStart(_entity);
            } else if ("2".equalsIgnoreCase(state)) {
                showJoinedAct(_entity);
            } else if ("3".equalsIgnoreCase(state)) {
                showBeingSoldAct(_entity);
            } else if ("4".equalsIgnoreCase(state)) {
                showEndedAct(_entity);
            }
        }

        /**
         * For example, "5" gives 5, while null, "" or "abc" throws and gives -1.
         */
        public void readListIndex() {
            try {
                listIndex = Integer.parseInt(getExtraValue("goodsListIndex"));
            } catch (Exception e) {
                listIndex = -1;
            }
        }

        /**
         * Every resume reloads the entity, so the page is current after returning from the
         * payment, profile or lottery pages.
         */
        public void onResumeRefresh() {
            setCancelableDialogs(false);
            fetchData();
        }

        /**
         * The order is stored first because confirmPay reads it later, possibly from payCallback.
         * A positive amount goes to the payment SDK: Alipay for type "1", UnionPay for any other
         * type. A zero or negative amount skips payment and goes straight to server confirmation.
         */
        public void startPay(String payType, AddOrderInfosEntity _orderInfo) {
            orderInfo = _orderInfo;
            if (PriceFormatter.isPositive(orderInfo.getOrderAmount()) > 0) {
                setCancelableDialogs(true);
                if ("1".equalsIgnoreCase(payType)) {
                    PayHelper.requestAlipay(OYGoodsActActivity.this,
                            orderInfo.getOrderId(),
                            "3",
                            payCallback);
                } else {
                    PayHelper.requestUnionPay(OYGoodsActActivity.this,
                            orderInfo.getOrderId(),
                            "3",
                            payCallback);
                }
            } else {
                confirmPay();
            }
        }

        /**
         * Shows a confirming notice, then polls the server for the stored order's status, with
         * results delivered to payResultCallback.
         */
        public void confirmPay() {
            showStatusToast(getString(R.string.pay_result_confirm), false);
            orderPoller.start(orderInfo.getOrderId(), 10, payResultCallback);
        }

        /**
         * The record list is reloaded from page 1 before the success page opens, so the page shows
         * the current records when the user returns.
         */
        public final void openPaySuccess() {
            refreshHelper.loadFirstPage();
            OYPaySuccessActivity.start(OYGoodsActActivity.this, currentEntity.getOnedollarId());
        }

        public final void openPayError(String state) {
            OYPayErrorActivity.start(OYGoodsActActivity.this, state);
        }

        /**
         * Passes the current member id along with the act id, so the lottery page shows that
         * user's numbers.
         */
        public void openLottery() {
            OYLotteryNumActivity.start(OYGoodsActActivity.this,
                    currentEntity.getOnedollarId(),
                    UserLoginManager.getInstance(OYGoodsActActivity.this)
                            .getUserInfosGeter()
                            .getMemberId());
        }
    }
}
