/*
 * Shows the signed-in user's invited friends, a strip of ads, and buttons that share an invite
 * link. onCreate builds the views, the friend list adapter, the ad adapter and a paging loader,
 * then requests the ads once. onResume sets the loader's search key to the member id and reloads
 * the first page each time the screen returns. The loader reports back through the PageView
 * callbacks, which switch between the list and an empty view. A share tap asks the server for
 * share settings and uses fixed texts instead when the reply is null or not marked as succeeded.
 */
package com.brivivio.mo2o.agent.invitefri;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import bolts.Task;

import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.common.imageloader.ImageLoader;
import app.core.FuncRouter;
import app.core.MainApplication;
import app.core.constant.AppConstants;
import h.f.a.d0.list.PageDataHelper;
import app.core.page.TitleBarActivity;
import app.api.ApiClient;
import app.api.url.ShareUrls;
import app.account.login.UserLoginManager;
import com.brivivio.mo2o.core_base.manager.sdk.ShareManager;
import app.task.LoggingContinuation;
import com.brivivio.mo2o.core_model.ShareInfo;
import com.brivivio.mo2o.core_model.dig.ShareInfosEntity;
import com.brivivio.mo2o.core_model.dig.ShareInfosResult;
import com.brivivio.mo2o.core_model.login.userinfos.UserInfosGeter;
import com.brivivio.mo2o.core_model.main.home.advert.ADItem;
import com.brivivio.mo2o.core_model.main.home.advert.MainADList;
import com.brivivio.mo2o.core_model.mine.invitefriend.InviteFriendEntity;
import app.binding.FriendInviteBaseBinding;
import app.binding.FriendItemBaseBinding;
import app.agent.comm.dialog.InviteQrDialog;
import app.invitefriend.InviteFriendListLoader;
import app.home.ad.AdBlockAdapter;
import app.core.ui.common.json.JsonUtils;

import app.recycler.BindingItemAdapter;
import app.recycler.BindingViewHolder;

import java.util.List;

/**
 * 邀请好友界面
 */
public class InviteFriendsActivity extends TitleBarActivity implements PageDataHelper.PageView<InviteFriendEntity>, View.OnClickListener {

    /**
     * The target class goes through FuncRouter.resolveRedirect before the intent is built, and the
     * given context starts it, so any Context with a valid startActivity works here.
     */
    public static void launch(Context activity) {
        Intent intent = new Intent(activity, FuncRouter.resolveRedirect(InviteFriendsActivity.class));
        activity.startActivity(intent);
    }

    public FriendInviteBaseBinding binding;
    /**
     * Paging loader; the callbacks below read its invitee count, and onResume feeds it the search
     * key.
     */
    public InviteFriendListLoader presenter;
    public InviteAdapter adapter;
    public AdBlockAdapter adAdapter;
    public UserInfosGeter userInfos;
    public ShareManager shareHelper;
    /**
     * Built once in onCreate and reused on every tap of the count text.
     */
    public InviteQrDialog shareDialog;
    public LinearLayoutManager layoutManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSwipeEnabled(false);
        shareHelper = new ShareManager(this);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_invitefri);
        // Read later in onResume for the member id and at share time for the user code and
        // portrait path.
        userInfos = UserLoginManager.getInstance(InviteFriendsActivity.this).getUserInfosGeter();

        layoutManager = new LinearLayoutManager(this);
        // Sets the list orientation to vertical.
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.friendList.setLayoutManager(layoutManager);
        adapter = new InviteAdapter();
        binding.friendList.setAdapter(adapter);
        adAdapter = new AdBlockAdapter(InviteFriendsActivity.this);
        binding.adLayout.setAdapter(adAdapter);

        shareDialog = new InviteQrDialog(this);
        // All three views route to onClick, which tells them apart by identity.
        binding.inviteWxText.setOnClickListener(this);
        binding.inviteWxjText.setOnClickListener(this);
        binding.countText.setOnClickListener(this);
        // Start page 1 and page size 1000 must be set before onResume calls loadFirstPage; a size
        // of 1000 asks for up to 1000 invitees in one request.
        presenter = new InviteFriendListLoader(this);
        presenter.setStartPage(1);
        presenter.setPageSize(1000);
        presenter.bindActivity(this);
        presenter.setPageView(this);
        // Ads load once per creation, while the friend list reloads on every resume.
        loadAds();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Set on every resume and before the first page is requested, so each query uses the
        // member id current at that moment.
        presenter.setSearchKey(userInfos.getMemberId());
        presenter.loadFirstPage();
    }

    @Override
    public void showItems(List<InviteFriendEntity> rows) {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showItemsChanged(List<InviteFriendEntity> appends, List<InviteFriendEntity> remove) {
        // Non-empty appends show the title, list and divider and switch to the bg_page_g
        // background; null or empty appends hide them, show the empty view and switch to bg_page.
        // The remove list is not read.
        if (appends != null && !appends.isEmpty()) {
            binding.titleText.setVisibility(View.VISIBLE);
            binding.flingLayout.setVisibility(View.VISIBLE);
            binding.dividerView.setVisibility(View.VISIBLE);
            binding.emptyView.setVisibility(View.GONE);
            binding.friendFlingLayout.setBackgroundResource(R.drawable.bg_page_g);
            adapter.setItems(appends);
            // The title shows the loader's invitee count string rather than the size of appends.
            String data = presenter.getInviteeFriendCount();
            binding.titleText.setText(data);
        } else {
            binding.titleText.setVisibility(View.GONE);
            binding.flingLayout.setVisibility(View.GONE);
            binding.dividerView.setVisibility(View.GONE);
            binding.emptyView.setVisibility(View.VISIBLE);
            binding.friendFlingLayout.setBackgroundResource(R.drawable.bg_page);
        }
    }

    @Override
    public void showErrorMessage(String message) {
        // A null or empty message gives the app-wide network error; any other text is shown in a
        // message dialog.
        if (TextUtils.isEmpty(message)) {
            MainApplication.getInstance().showNetworkError();
        } else {
            createMessageDialog(message);
        }
    }

    @Override
    public void onClick(View v) {
        // The count text opens the QR dialog and returns before any platform is chosen.
        if (v == binding.countText) {
            shareDialog.show();
            return;
        }
        // Stays empty when the view is neither share button, and then nothing is shared.
        String platform = "";
        if (v == binding.inviteWxText) {
            platform = Wechat.NAME;
        } else if (v == binding.inviteWxjText) {
            platform = WechatMoments.NAME;
        }
        if (!TextUtils.isEmpty(platform)) {
            shareToPlatform(platform);
        }

    }

    public final void loadAds() {
        // The continuation runs on the UI thread so the adapter can be updated directly; a null
        // reply, a failed flag or an empty list leaves the ad strip unchanged.
        ApiClient.getInstance(this).getAdListShareFriendLayout().continueWith(new LoggingContinuation<String, Object>() {
            @Override
            public Object onSuccess(String response) {
                if (response != null) {
                    MainADList mainADList = JsonUtils.fromJson(response, MainADList.class);
                    if (mainADList.isSucceed()) {
                        List<ADItem> ads = mainADList.getData();
                        if (ads.isEmpty()) {
                            return null;
                        }
                        adAdapter.setItems(ads);
                    }
                }
                return null;
            }
        }, Task.UI_THREAD_EXECUTOR);
    }

    public final void shareToPlatform(final String platform) {
        // Fetches the server setting of type share_to_friend; the callback runs on the UI thread.
        ApiClient.getInstance(this).getSystemConfigByType("share_to_friend").continueWith(new LoggingContinuation<String, Object>() {
            @Override
            public Object onSuccess(String response) {
                if (response != null) {
                    // 返回的内容里嵌套了转义过的 JSON，先去掉转义再解析
                    response = response.replace("\\", "")
                            .replace("\"{", "{")
                            .replace("}\"", "}");
                    // Worked example of the unescaping above: a reply holding "data":"{\"a\":1}"
                    // loses its backslashes, then the quote before { and after }, leaving
                    // "data":{"a":1}. Every backslash in the reply is removed, not only those in
                    // the nested part.
                    ShareInfosResult result = JsonUtils.fromJson(response, ShareInfosResult.class);
                    if (result.isSucceed()) {
                        ShareInfosEntity share = result.getData();
                        // The user code becomes the parameter of the invite link, whatever the
                        // server returns.
                        String mobileNum = userInfos.getUser_code();
                        String url = ShareUrls.inviteLoginUrl(mobileNum);
                        String imageUrl = share.getShare_image();
                        String text = share.getShare_content();
                        String title = share.getShare_title();
                        ShareInfo info = new ShareInfo();
                        // Title, text and image each fall back on their own: null or empty title
                        // and text take fixed strings, and a null or empty image takes the user's
                        // portrait path.
                        if(title == null || "".equalsIgnoreCase(title)){
                            title = "350,000+运动潮人在这里买";
                        }
                        if(text == null || "".equalsIgnoreCase(text)){
                            text = "下载Sportly，享Nike/adidas秒杀！点开领取20元";
                        }
                        if(imageUrl == null || "".equalsIgnoreCase(imageUrl)){
                            imageUrl = userInfos.getPortrait_path();
                        }

                        // The AppConstants.imageUrl prefix is added to whichever image path was
                        // chosen, the portrait fallback included.
                        info.setImageUrl(AppConstants.imageUrl + imageUrl);
                        info.setText(text);
                        info.setUrl(url);
                        info.setTitle(title);
                        shareHelper.share(platform, info);
                        // A successful parse ends here; reaching shareDefault means the reply was
                        // null or not marked as succeeded.
                        return null;
                    }
                }
                shareDefault(platform);
                return null;
            }
        }, Task.UI_THREAD_EXECUTOR);
    }

    /**
     * Builds the same invite link with the fixed title and text; the portrait path is used as is,
     * without the AppConstants.imageUrl prefix that shareToPlatform adds.
     */
    public final void shareDefault(String platform) {
        String mobileNum = userInfos.getUser_code();
        String mUrl = ShareUrls.inviteLoginUrl(mobileNum);
        String imgUrl = userInfos.getPortrait_path();
        ShareInfo info = new ShareInfo();
        String text ="下载Sportly，享Nike/adidas秒杀！点开领取20元";
        String title = "350,000+运动潮人在这里买";
        info.setImageUrl(imgUrl);
        info.setText(text);
        info.setUrl(mUrl);
        info.setTitle(title);
        shareHelper.share(platform, info);
    }

    /**
     * Row adapter for the friend list using item_invite_fri; each row shows the friend's real name
     * and avatar, with ic_new_head as the placeholder.
     */
    public class InviteAdapter extends BindingItemAdapter<FriendItemBaseBinding> {
        public InviteAdapter() {
            super(R.layout.item_invite_fri);
        }

        @Override
        public void onBindViewHolder(BindingViewHolder viewHolder, int position) {
            super.onBindViewHolder(viewHolder, position);
            // The cast holds because the only rows handed to this adapter are the
            // InviteFriendEntity lists from showItemsChanged.
            InviteFriendEntity item = (InviteFriendEntity) itemAt(position);
            FriendItemBaseBinding binding = (FriendItemBaseBinding) viewHolder.getBinding();
            binding.tvFriendName.setText(item.getReal_name());
            ImageLoader.display(binding.civFriendAvatar, item.getPortrait_path(), R.drawable.ic_new_head);
        }
    }
}
