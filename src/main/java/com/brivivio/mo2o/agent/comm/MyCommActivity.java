/*
 * Shows the signed-in agent's commission history as a refreshable list under a header with a
 * total, an ad banner and share actions, and gates entry to that page. The static entry points run
 * openPage, then checkAndOpen, then checkAgentAndEnter. Each step may instead send the user to
 * login, profile completion or a guide dialog, and the last step starts the activity, first
 * marking the agent as active on the server if needed. Once created, initView connects an
 * AgentCommLoader that pushes pages back through the PageView callbacks into a HeaderFooterAdapter
 * whose first row is the HeaderViewHolder. Every network continuation here runs on
 * Task.UI_THREAD_EXECUTOR, so callbacks touch views directly.
 */
package com.brivivio.mo2o.agent.comm;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.account.login.UserLoginManager;
import app.agent.comm.dialog.GuideDialog;
import app.agent.comm.dialog.InviteQrDialog;
import app.agent.comm.list.AgentCommLoader;
import app.anim.AnimUtils;
import app.anim.DisplayUtils;
import app.api.ApiClient;
import app.api.url.ShareUrls;
import ui.adapter.ListPagerAdapter;
import app.binding.BaseVerticalBannerBinding;
import app.binding.TextTripleBaseBinding;
import app.binding.TimeAxisBaseBinding;
import app.core.FuncRouter;
import app.core.MainApplication;
import app.core.constant.AppConstants;
import app.core.page.TitleBarActivity;
import h.f.a.d0.list.PageDataHelper;
import app.core.ui.common.json.JsonUtils;
import app.recycler.BindingViewHolder;
import app.recycler.DefaultItemsAdapter;
import app.recycler.HeaderFooterAdapter;
import app.recycler.ItemViewHolder;
import com.calrilor.pullrefreshview.layout.BaseHeaderView;
import com.brivivio.mo2o.core_base.manager.sdk.ShareManager;
import app.startup.AgentStatusManager;
import app.task.LoggingContinuation;
import app.util2.DialogHelper;
import app.util3.DateUtils;

import bolts.Task;

import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.agent.PerfectUserInfosActivity;
import com.brivivio.mo2o.common.imageloader.ImageLoader;
import com.brivivio.mo2o.core_model.ResultEntity;
import com.brivivio.mo2o.core_model.ShareInfo;
import com.brivivio.mo2o.core_model.agent.AgentCommEntity;
import com.brivivio.mo2o.core_model.agent.AgentStatusGetter;
import com.brivivio.mo2o.core_model.dig.ShareInfosEntity;
import com.brivivio.mo2o.core_model.dig.ShareInfosResult;
import com.brivivio.mo2o.core_model.login.userinfos.UserInfosGeter;
import com.brivivio.mo2o.core_model.main.home.advert.ADItem;
import com.brivivio.mo2o.core_model.main.home.advert.AdData;
import com.brivivio.mo2o.core_model.main.home.advert.MainADList;
import com.brivivio.mo2o.core_model.mine.act.ActData;
import com.brivivio.mo2o.core_model.mine.act.ItemActEntity;
import com.brivivio.mo2o.mine.login.UserLoginActivity;
import com.brivivio.mo2o.othermodel.WebCevActivity;

import java.util.List;

public class MyCommActivity extends TitleBarActivity
        implements PageDataHelper.PageView<AgentCommEntity.ItemAgentEntity>, View.OnClickListener {

    /**
     * Wraps a CommAdapter and puts headerHolder in front of its rows, so the header sits at
     * adapter position 0.
     */
    public HeaderFooterAdapter adapter;
    public HeaderViewHolder headerHolder;
    public TimeAxisBaseBinding binding;
    public AgentCommLoader agentPresenter;
    /**
     * Assigned in initView before the header is built, because the HeaderViewHolder constructor
     * and both share methods read the avatar path and user code from it.
     */
    public UserInfosGeter userInfo;
    public ShareManager shareHelper;
    public InviteQrDialog posterDialog;

    /**
     * Fallback used by the share config callback when no usable server config arrives.
     */
    public static void shareFromActivity(MyCommActivity activity, String channel) {
        activity.shareDefault(channel);
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, FuncRouter.resolveRedirect(MyCommActivity.class)));
    }


    /**
     * Checks the profile in two groups, and either failing group opens PerfectUserInfosActivity.
     * The returned true then only means some page was opened, not that this page was. Only a
     * complete profile reaches checkAgentAndEnter.
     */
    public static Task<Boolean> checkAndOpen(final Context context) {
        UserLoginManager manager = UserLoginManager.getInstance(context);
        UserInfosGeter userInfosGeter = manager.getUserInfosGeter();
        if (userInfosGeter.isNeedCompletion() || !userInfosGeter.isBindPhone() ||
                !userInfosGeter.isBindWetchat()) {
            PerfectUserInfosActivity.launch(context);
            return Task.forResult(true);
        }
        // TextUtils.isEmpty treats null and "" alike, so a missing portrait, email or birthday all
        // count as incomplete.
        if (TextUtils.isEmpty(userInfosGeter.getPortrait_path()) ||
                TextUtils.isEmpty(userInfosGeter.getEmail()) ||
                TextUtils.isEmpty(userInfosGeter.getBirthday())) {
            PerfectUserInfosActivity.launch(context);
            return Task.forResult(true);
        }
        return checkAgentAndEnter(context);
    }

    /**
     * The checks run in a fixed order: login, then view permission, then the guide, then the
     * profile checks. The Task returned by checkAndOpen is dropped here.
     */
    public static void openPage(Context context) {
        DialogHelper dialogHelper = DialogHelper.from(context);
        UserLoginManager loginManager = UserLoginManager.getInstance(context);
        if (!loginManager.isLoggedIn()) {
            UserLoginActivity.launch(context);
            return;
        }
        AgentStatusManager agentStatusManager = AgentStatusManager.getInstance(context);
        AgentStatusGetter agentStatusGetter = agentStatusManager.getAgentStatusGetter();
        // Both flags must be true, otherwise a toast is shown and nothing opens.
        if (!agentStatusGetter.isActivateAgent() || !agentStatusGetter.isCanShow()) {
            dialogHelper.showToast("你暂无权限浏览此页面");
            return;
        }
        // Once the guide no longer needs showing, an agent that is not yet usable falls through to
        // checkAndOpen. checkAgentAndEnter will then request activation on the server.
        if (!agentStatusGetter.isCanUsedAgent() && GuideDialog.shouldShow(context)) {
            GuideDialog.loadAndShow(context, true);
            return;
        }
        checkAndOpen(context);
    }

    /**
     * When the agent is not usable, posts the member id to postUpdateAgentSucc. On a succeeded
     * response it sets the local agent status to "1", starts the page and resolves true. A failed
     * response shows its message as a toast and resolves false, and a null response resolves false
     * silently.
     */
    public static Task<Boolean> checkAgentAndEnter(final Context context) {
        AgentStatusManager agentStatusManager = AgentStatusManager.getInstance(context);
        AgentStatusGetter agentStatusGetter = agentStatusManager.getAgentStatusGetter();
        if (!agentStatusGetter.isCanUsedAgent()) {
            UserLoginManager loginManager = UserLoginManager.getInstance(context);
            UserInfosGeter geter = loginManager.getUserInfosGeter();
            return ApiClient.getInstance(context)
                    .postUpdateAgentSucc(geter.getMemberId())
                    .continueWith(new LoggingContinuation<ResultEntity, Boolean>() {
                        @Override
                        public Boolean onSuccess(ResultEntity data) {
                            setShowErrors(false);
                            if (data != null) {
                                if (data.isSucceed()) {
                                    AgentStatusManager agentStatusManager =
                                            AgentStatusManager.getInstance(context);
                                    agentStatusManager.getAgentStatusGetter()
                                            .setAgent_status("1");
                                    MyCommActivity.start(context);
                                    return true;
                                } else {
                                    DialogHelper.from(context).showToast(data.getMsg());
                                }
                            }
                            return Boolean.FALSE;
                        }
                    }, Task.UI_THREAD_EXECUTOR);
        }
        // Agent already usable: opens the page at once with no network call and an
        // already-completed Task.
        start(context);
        return Task.forResult(true);
    }

    /**
     * Fetches the "share_to_friend" system config, unescapes it and parses it into
     * ShareInfosResult. Blank fields are filled before sharing through shareHelper. If the data is
     * null or the result is not succeeded, it falls back to shareDefault.
     */
    public final void shareByChannel(String channelName) {
        ApiClient.getInstance(this)
                .getSystemConfigByType("share_to_friend")
                .continueWith(new LoggingContinuation<String, Object>() {
                    @Override
                    public Object onSuccess(String data) {
                        if (data != null) {
                            // the config value arrives as an escaped JSON string
                            data = data.replace("\\", "")
                                    .replace("\"{", "{")
                                    .replace("}\"", "}");
                            ShareInfosResult result = JsonUtils.fromJson(data, ShareInfosResult.class);
                            if (result.isSucceed()) {
                                ShareInfosEntity infosEntity = result.getData();
                                String url = ShareUrls.inviteLoginUrl(userInfo.getUser_code());
                                String title = infosEntity.getShare_title();
                                String content = infosEntity.getShare_content();
                                String portrait_path = infosEntity.getShare_image();
                                ShareInfo shareInfo = new ShareInfo();
                                // Title, content and image fall back to defaults independently, so
                                // a config with only a title still shares.
                                if (title == null || "".equalsIgnoreCase(title)) {
                                    title = "350,000+运动潮人在这里买";
                                }
                                if (content == null || "".equalsIgnoreCase(content)) {
                                    content = "下载DEMOSHOP，享Nike/adidas秒杀！点开领取20元";
                                }
                                if (portrait_path == null ||
                                        "".equalsIgnoreCase(portrait_path)) {
                                    // Without a configured image, the user's own portrait path is
                                    // used, and it receives the same prefix on the next line.
                                    portrait_path = userInfo.getPortrait_path();
                                }
                                // Prefixes every image path with AppConstants.imageUrl, so both
                                // config and portrait paths are treated as relative.
                                portrait_path = AppConstants.imageUrl + portrait_path;
                                shareInfo.setImageUrl(portrait_path);
                                shareInfo.setText(content);
                                shareInfo.setUrl(url);
                                shareInfo.setTitle(title);

                                shareHelper.share(channelName, shareInfo);
                                return null;
                            }
                        }
                        // Reached only when the response was null or not succeeded. The user code
                        // still goes into the invite URL through shareDefault.
                        shareFromActivity(MyCommActivity.this, channelName);
                        return null;
                    }
                }, Task.UI_THREAD_EXECUTOR);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before initView, which reads its views.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_my_comm);
        initView();
    }

    /**
     * Order matters here. userInfo is read before the header is constructed, and the header is
     * added before the adapter is attached to the RecyclerView.
     */
    public final void initView() {
        UserLoginManager loginManager = UserLoginManager.getInstance(this);
        userInfo = loginManager.getUserInfosGeter();
        shareHelper = new ShareManager(this);

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new HeaderFooterAdapter<>(new CommAdapter());
        headerHolder = new HeaderViewHolder(binding.recyclerView);
        adapter.addHeader(headerHolder);
        binding.recyclerView.setAdapter(adapter);

        posterDialog = new InviteQrDialog(this);

        binding.subtitleText.setOnClickListener(this);
        binding.footerText.setOnClickListener(this);
        binding.titleText.setOnClickListener(this);

        agentPresenter = new AgentCommLoader(this);
        // Paging starts at page 1 for the loader.
        agentPresenter.setStartPage(1);
        agentPresenter.bindActivity(this);
        agentPresenter.setPageView(this);
        // A pull refresh reloads the first commission page and, in parallel, the ad list. The
        // banner is replaced only when the first ADItem carries a non-empty ad list, otherwise the
        // previous ads stay.
        agentPresenter.setRefreshListener(new BaseHeaderView.OnRefreshListener() {
            @Override
            public void onRefresh(BaseHeaderView refreshLayout) {
                agentPresenter.loadFirstPage();
                ApiClient.getInstance(MyCommActivity.this).getAdListArticleLayout()
                        .continueWith(new LoggingContinuation<MainADList, Void>() {
                            @Override
                            public Void onSuccess(MainADList data) {
                                if (data != null && data.isSucceed()) {
                                    List<ADItem> itemList = data.getData();
                                    if (itemList != null && itemList.size() > 0) {
                                        // Only the first ADItem in the response is used.
                                        List<AdData> advertList = itemList.get(0).getAd_List();
                                        if (advertList != null && advertList.size() > 0) {
                                            headerHolder.setAds(advertList);
                                        }
                                    }
                                }
                                return null;
                            }
                        }, Task.UI_THREAD_EXECUTOR);
            }
        });
        agentPresenter.showHeaderLoading();
    }

    @Override
    public void showItems(List<AgentCommEntity.ItemAgentEntity> items) {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showItemsChanged(List<AgentCommEntity.ItemAgentEntity> items,
                                 List<AgentCommEntity.ItemAgentEntity> payloads) {
        setEmptyState(items == null || items.isEmpty());
        adapter.setItems(items);
        headerHolder.setTotalMoney(agentPresenter.getCommEntity().getTotalMoney());
    }

    /**
     * Empty: the header fills the list height with its listLayout shown, and rootLayout slides in
     * from the bottom. Non-empty: the header wraps its content and rootLayout slides out downward.
     */
    public final void setEmptyState(boolean isEmpty) {
        headerHolder.setExpanded(isEmpty);
        if (isEmpty) {
            AnimUtils.slideInFromBottomDefault(binding.rootLayout);
        } else {
            AnimUtils.slideOutDownDefault(binding.rootLayout);
        }
    }

    @Override
    public void showErrorMessage(String error) {
        // A null or empty message falls back to the generic network error, otherwise the server
        // text is shown in a dialog.
        if (TextUtils.isEmpty(error)) {
            MainApplication.getInstance().showNetworkError();
        } else {
            createMessageDialog(error);
        }
    }

    /**
     * Uses fixed title and content strings. The image is the raw portrait path, without the
     * AppConstants.imageUrl prefix that shareByChannel adds.
     */
    public final void shareDefault(String channelName) {
        String url = ShareUrls.inviteLoginUrl(userInfo.getUser_code());
        String title = "350,000+运动潮人在这里买";
        String content = "下载DEMOSHOP，享Nike/adidas秒杀！点开领取20元";
        String portrait_path = userInfo.getPortrait_path();
        ShareInfo shareInfo = new ShareInfo();
        shareInfo.setImageUrl(portrait_path);
        shareInfo.setText(content);
        shareInfo.setUrl(url);
        shareInfo.setTitle(title);
        shareHelper.share(channelName, shareInfo);
    }


    @Override
    public void onClick(final View v) {
        if (v == binding.titleText) {
            posterDialog.show();
            return;
        }
        String channel = "";
        if (v == binding.subtitleText) {
            channel = Wechat.NAME;
        } else if (v == binding.footerText) {
            channel = WechatMoments.NAME;
        }
        if (!TextUtils.isEmpty(channel)) {
            shareByChannel(channel);
        }
    }

    /**
     * Rows come in two kinds chosen per item by isGroup: type 1 is a date group title, type 0 is a
     * single commission entry.
     */
    public class CommAdapter extends DefaultItemsAdapter {

        @Override
        public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Group rows use a plain ItemViewHolder, and onBindViewHolder casts its itemView to
            // TextView, so the group layout's root must be a TextView.
            if (viewType == 1) {
                return new ItemViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_mycomm_group, parent, false));
            }
            TextTripleBaseBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_layout_mycomm, parent, false);
            return new BindingViewHolder(binding);
        }

        @Override
        public void onBindViewHolder(ItemViewHolder holder, int position) {
            // The base binding runs first, then the row is filled from the item at the same
            // position.
            super.onBindViewHolder(holder, position);
            AgentCommEntity.ItemAgentEntity agentEntity =
                    (AgentCommEntity.ItemAgentEntity) itemAt(position);

            if (holder instanceof BindingViewHolder) {
                BindingViewHolder viewHolder = (BindingViewHolder) holder;
                TextTripleBaseBinding binding = (TextTripleBaseBinding) viewHolder.getBinding();
                // The divide value is shown with a leading "+", for example "12.50" becomes
                // "+12.50". Order number and date in short date-time format follow.
                binding.tvFirst.setText("+" + agentEntity.get_custom_divide());
                binding.tvSecond.setText(agentEntity.get_related_order_sn());
                binding.tvThird.setText(DateUtils.formatParsedDate(agentEntity.get_custom_comm_date(),
                        DateUtils.shortDateTimeFormat));
            } else {
                TextView groupTitle = (TextView) holder.itemView;
                // Group titles show the same date field formatted with the year format only.
                groupTitle.setText(DateUtils.formatParsedDate(agentEntity.get_custom_comm_date(),
                        DateUtils.yearFormat));
            }
        }

        @Override
        public int getItemViewType(int position) {
            AgentCommEntity.ItemAgentEntity agentEntity =
                    (AgentCommEntity.ItemAgentEntity) itemAt(position);
            if (agentEntity.isGroup()) {
                return 1;
            }
            return 0;
        }
    }

    /**
     * Binds the list header: avatar, total amount and an auto-scrolling vertical banner of ad
     * names. A tap on its container opens the agent description article.
     */
    public class HeaderViewHolder extends ItemViewHolder implements View.OnClickListener {

        /**
         * Builds one centred TextView per ad when the pager asks for it. A tap launches the ad
         * through the app cache using its function type and related id.
         */
        public ListPagerAdapter bannerAdapter = new ListPagerAdapter() {

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                final AdData ad = (AdData) getItem(position);
                TextView textView = new TextView(container.getContext());
                textView.setText(ad.get_ad_name());
                textView.setGravity(Gravity.CENTER);
                textView.setTextColor(getResources().getColor(R.color.cheng));
                textView.setTextSize(12);
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MainApplication.getAppCache().launch(MyCommActivity.this,
                                ad.get_func_type(), ad.get_related_id(), "", ad.get_ad_name());
                    }
                });
                container.addView(textView, ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
                return textView;
            }

            @Override
            public int getItemPosition(Object object) {
                // Returning POSITION_NONE makes the pager drop and recreate every page after
                // setAds, so new ad names replace the old ones.
                return POSITION_NONE;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Removes the view that instantiateItem added for this page.
                container.removeView((View) object);
            }
        };

        public BaseVerticalBannerBinding binding;

        public HeaderViewHolder(RecyclerView recyclerView) {
            // Inflated against the RecyclerView for correct layout params but not attached,
            // because the RecyclerView attaches header views itself.
            this((BaseVerticalBannerBinding) DataBindingUtil.inflate(LayoutInflater.from(recyclerView.getContext()),
                    R.layout.view_my_comm_header, recyclerView, false));
        }

        public HeaderViewHolder(BaseVerticalBannerBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            binding.containerLayout.setOnClickListener(this);

            // Auto-scroll starts at construction, before any ads arrive, and setAds fills the
            // adapter later.
            this.binding.verticalPager.setTimeSpan(3000);
            this.binding.verticalPager.setAutoScrollDuration(1000);
            this.binding.verticalPager.setAdapter(bannerAdapter);
            this.binding.verticalPager.startAutoScroll();

            // Requires userInfo to be set already, which initView does before constructing this
            // holder.
            ImageLoader.display(this.binding.avatarImage, userInfo.getPortrait_path(),
                    R.drawable.ic_new_head_big);
        }

        public void setAds(List<AdData> data) {
            bannerAdapter.setItems(data);
        }

        public void setTotalMoney(String money) {
            binding.priceText.setText(money);
        }

        /**
         * Layout params can be null before the view is attached, so fresh RecyclerView params are
         * created. They are always written back at the end so the height change applies. The
         * expanded state also adds 60dp of bottom padding and shows listLayout.
         */
        public void setExpanded(boolean isExpanded) {
            ViewGroup.LayoutParams params = binding.getRoot().getLayoutParams();
            if (params == null) {
                params = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            if (isExpanded) {
                params.height = ViewGroup.LayoutParams.MATCH_PARENT;
                binding.getRoot().setPadding(0, 0, 0, DisplayUtils.dpToPx(getContext3(), 60));
                binding.listLayout.setVisibility(View.VISIBLE);
            } else {
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                binding.getRoot().setPadding(0, 0, 0, 0);
                binding.listLayout.setVisibility(View.GONE);
            }
            binding.getRoot().setLayoutParams(params);
        }

        @Override
        public void onClick(final View v) {
            setProgressVisible(true);
            ApiClient.getInstance(v.getContext()).getArticleList("agent_desc", "1")
                    .continueWith(new LoggingContinuation<ActData, Void>() {
                        @Override
                        public Void onSuccess(ActData data) {
                            dismissUiState();
                            if (data != null) {
                                if (data.isSucceed()) {
                                    if (data.getData() != null &&
                                            data.getData().size() > 0) {

                                        ItemActEntity entity =
                                                data.getData().get(0);
                                        WebCevActivity.start(MyCommActivity.this,
                                                entity.getContent(), entity.getTitle(), "6");
                                    }
                                } else {
                                    createMessageDialog(data.getMsg());
                                }
                            }
                            return null;
                        }
                    }, Task.UI_THREAD_EXECUTOR);
        }
    }
}
