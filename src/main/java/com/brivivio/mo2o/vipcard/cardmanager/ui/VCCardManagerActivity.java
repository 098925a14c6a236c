/*
 * Lists the member's attached cards in a RecyclerView below a header card, and lets cards be
 * deleted in an edit mode. loadCardList runs on pull-to-refresh, on onRestart, and after each
 * delete that gets a response. It fetches the list for the member id and passes it to
 * CardManagerAdapter together with the quota and threshold figures. It also copies the quota and
 * applied counts into the shared staff card and rebinds the header. The adapter pads the list with
 * placeholder rows, and the title-bar edit button toggles its edit mode. Tapping the header card
 * hides it and opens the notice screen; a later load brings it back.
 */
package com.brivivio.mo2o.vipcard.cardmanager.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.core_model.ResultEntity;
import com.brivivio.mo2o.core_model.login.userinfos.UserInfosGeter;
import com.brivivio.mo2o.core_model.vipcard.user.cardmanager.CardManagerEntity;
import com.brivivio.mo2o.core_model.vipcard.user.cardmanager.CardManagerResult;
import com.brivivio.mo2o.core_model.vipcard.user.cardmanager.ItemCardManagerEntity;
import com.brivivio.mo2o.vipcard.cardnotice.ui.VCCardNoticeActivity;

import bolts.Task;

import app.account.login.UserLoginManager;
import app.anim.AnimUtils;
import app.api.ApiClient;
import app.binding.CardManagerItemBaseBinding;
import app.binding.RecyclerHeaderBaseBinding;
import app.dialog.MsgDialog;
import app.recycler.HeaderFooterAdapter;
import app.recycler.ItemClickListener;
import app.recycler.ItemsAdapter;
import app.task.StringContinuation;
import app.vipcard.cardmanager.CardManagerViewHolder;
import app.core.FuncRouter;

import androidx.databinding.DataBindingUtil;

import ui.ColorDividerDecoration;

import app.core.ui.common.json.JsonUtils;
import app.core.ui.common.widget.titlebar.TitleBar;
import h.f.a.vipcard.BindCardActivity;
import app.view.anim.ViewAnimUtils;
import com.calrilor.pullrefreshview.layout.BaseHeaderView;

import java.util.List;

/**
 * 附属卡管理
 */
public class VCCardManagerActivity extends BindCardActivity {
    public RecyclerHeaderBaseBinding binding;
    public UserInfosGeter userInfos;
    /** 适配器 */
    public CardManagerAdapter adapter;
    /** Header布局 */
    public CardManagerItemBaseBinding headerBinding;
    /**
     * Null when there is no title bar, which is why every use checks it first.
     */
    public TextView editButton;

    public static void launch(final Context context) {
        context.startActivity(new Intent(context,  FuncRouter.resolveRedirect(VCCardManagerActivity.class)));
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_attachcard_p);
        // The button starts hidden, and only a load sets its visibility.
        initToolbarEditButton();
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        int gapColor = getResources().getColor(R.color.gray_e7);
        binding.recyclerView.addItemDecoration(new ColorDividerDecoration(this, 1, 1, gapColor));
        // 顶部卡片
        headerBinding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.view_card_manager_header, binding.recyclerView, false);
        adapter = new CardManagerAdapter();

        // Wrapping in HeaderFooterAdapter adds the header as a row. Click positions passed to
        // confirmDelete are therefore looked up through this wrapping adapter, not through
        // adapter.
        HeaderFooterAdapter panelAdapter = new HeaderFooterAdapter<>(adapter);
        panelAdapter.addHeaderView(headerBinding.getRoot());
        panelAdapter.setOnItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(final View view, final int position) {
                // Only clicks on the delete button act; clicks on other views in a row are
                // ignored.
                switch (view.getId()) {
                    case R.id.bt_delete:
                        confirmDelete(position);
                        break;
                }
            }
        });
        binding.recyclerView.setAdapter(panelAdapter);

        headerBinding.cardLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // The card slides out before the notice screen opens; loadCardList slides it back
                // in once the list reloads.
                AnimUtils.slideOutRightWithTarget(headerBinding.cardLayout, headerBinding.nameText, 200);
                ViewAnimUtils.setAlpha(headerBinding.cardImage, 0f);
                VCCardNoticeActivity.start(VCCardManagerActivity.this);
            }
        });
        binding.header.setOnRefreshListener(new BaseHeaderView.OnRefreshListener() {
            @Override
            public void onRefresh(final BaseHeaderView refreshLayout) {
                loadCardList(refreshLayout);
            }
        });
        // Assigned before the refresh starts, because the response handler in loadCardList writes
        // into its staff card.
        userInfos = UserLoginManager.getInstance(this).getUserInfosGeter();
        binding.header.startRefresh(400);
    }

    public final void initToolbarEditButton() {
        TitleBar titleBar = getTitleBar();
        if (titleBar == null) return;
        editButton = (TextView) LayoutInflater.from(this).inflate(R.layout.item_toolbar_text_select_vip, titleBar, false);
        editButton.setText(getString(R.string.edit));
        // Registered with an empty id; a click only toggles edit mode.
        titleBar.addButton(editButton, "", new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                updateEditButton();
            }
        });
        editButton.setVisibility(View.GONE);
    }

    public final void updateEditButton() {
        // The adapter flips its mode and rebinds its rows. The button is then marked selected and
        // relabelled to match the new mode.
        boolean editMode = adapter.toggleEditMode();
        if (editButton != null) {
            editButton.setSelected(editMode);
            editButton.setText(getString(editMode ? R.string.cloneall : R.string.edit));
        }
    }

    public final void setEditButtonVisible(boolean visible) {
        if (editButton != null) {
            // A true argument hides the button and false shows it; loadCardList passes whether the
            // card list is empty.
            editButton.setVisibility(visible ? View.GONE : View.VISIBLE);
        }
        // When the button is hidden while edit mode is on, edit mode is toggled off so it is not
        // left on with no button to leave it.
        if (visible && adapter.editMode) {
            updateEditButton();
        }
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // Reloads on return to this screen, for example from the notice screen opened by the
        // header card. There is no refresh header to stop here.
        loadCardList(null);
    }

    public final void loadCardList(final BaseHeaderView refreshLayout) {
        // Without a refresh header, the cancelable-dialog flag is raised instead, and it is
        // lowered when the response arrives.
        if (refreshLayout == null) {
            setCancelableDialogs(true);
        }
        String memberId = UserLoginManager.getInstance(this).getUserInfosGeter().getMemberId();
        ApiClient.getInstance(this).getMyAttachedCardDetail(memberId).continueWith(new StringContinuation<Object>() {
            @Override
            public Object onSuccess(final String input) {
                // Lowered in every case, even for refreshes that never raised it.
                setCancelableDialogs(false);
                if (refreshLayout != null) {
                    refreshLayout.stopRefresh();
                }
                // An empty response leaves the list, the button and the header unchanged.
                if (!TextUtils.isEmpty(input)) {
                    CardManagerResult result = JsonUtils.fromJson(input, CardManagerResult.class);
                    if (result.isSucceed()) {
                        CardManagerEntity data = result.getData();
                        List<ItemCardManagerEntity> cardList = data.getAcDetailEntities();
                        // Both counts arrive as strings and are parsed before use. For example,
                        // "3" and "2" give a quota of 3 and a satisfyNum of 2 for the adapter's
                        // padding rules.
                        int satisfyNum = Integer.parseInt(data.getAttached_card_satisfy_nums());
                        int quota = Integer.parseInt(data.getAttached_card_quota());
                        setEditButtonVisible(cardList.isEmpty());
                        adapter.updateCards(cardList, quota, satisfyNum, data.getAttached_card_satisfy_message());

                        // Writes into the staff card held by UserLoginManager's user info object,
                        // so later readers of that object see the new quota and applied count.
                        userInfos.getStaff_card().setAllow_share_number(data.getAttached_card_quota());
                        userInfos.getStaff_card().setCard_had_childuser_num(data.getAttached_card_applied());
                        headerBinding.setCardManager(data);
                        // A flag of "1" slides the header card back in after 300 ms. Otherwise it
                        // slides back in at once, but only if its image is still at alpha 0, as
                        // the header click leaves it.
                        if ("1".equals(data.getIs_child_card_state_changed())) {
                            headerBinding.cardLayout.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    AnimUtils.slideInFromRightWithTarget(headerBinding.cardLayout, headerBinding.nameText, 200);
                                    ViewAnimUtils.setAlpha(headerBinding.cardImage, 1f);
                                }
                            }, 300);
                        } else if (headerBinding.cardImage.getAlpha() == 0f) {
                            AnimUtils.slideInFromRightWithTarget(headerBinding.cardLayout, headerBinding.nameText, 200);
                            ViewAnimUtils.setAlpha(headerBinding.cardImage, 1f);
                        }
                    } else {
                        createMessageDialog(result.getMsg());
                    }
                }
                return null;
            }
        }, Task.UI_THREAD_EXECUTOR);
    }

    /**
     * The message includes the card's mobile number. The delete is sent only from the dialog's
     * button listener.
     */
    public void confirmDelete(final int position) {
        final ItemCardManagerEntity item = (ItemCardManagerEntity) ((HeaderFooterAdapter) binding.recyclerView.getAdapter()).getItemAt(position);
        String message = String.format("\u662f\u5426\u786e\u8ba4\u5c06%s\u7684\u9644\u5c5e\u5361\u5220\u9664\uff1f", item.getMobile_num());
        MsgDialog dialog = new MsgDialog(this, R.style.Dialog_Sanse_Vip);
        dialog.setMessageText(message);
        dialog.useDefaultButtons();
        dialog.setButtons(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(final DialogInterface dialog, final int which) {
                dialog.dismiss();
                deleteAttachedCard(item);
            }
        });
        dialog.show();
    }

    public void deleteAttachedCard(final ItemCardManagerEntity item) {
        // Raised here and lowered when the response arrives.
        setCancelableDialogs(true);
        ApiClient.getInstance(this).postDeleteUserCatChild(item.getId()).continueWith(new StringContinuation<Object>() {
            @Override
            public Object onSuccess(final String input) {
                setCancelableDialogs(false);
                // Any non-null response reloads the list, after either the success toast or the
                // server's message. A null response leaves the list as it was.
                if (input != null) {
                    ResultEntity result = JsonUtils.fromJson(input, ResultEntity.class);
                    if (result.isSucceed()) {
                        showToast(getString(R.string.success_deleted));
                    } else {
                        createMessageDialog(result.getMsg());
                    }
                    loadCardList(null);
                }
                return null;
            }
        }, Task.UI_THREAD_EXECUTOR);
    }

    /**
     * An inner class so it can post to binding.recyclerView. Card rows and placeholder rows share
     * one CardManagerViewHolder, and the first argument of bind tells them apart.
     */
    public class CardManagerAdapter extends ItemsAdapter<CardManagerViewHolder> {

        /**
         * Minimum row count that getItemCount returns, whatever the data size.
         */
        public int pageSize = 10;
        /**
         * Set by updateCards from the server's threshold, as is quota from the server's quota.
         */
        public int satisfyNum = 0;
        public int quota = 0;//配额
        public String satisfyMessage = "";
        public boolean editMode = false;
        /** 是否正在切换列表模式 */
        public boolean animating = false;

        @Override
        public void onBindViewHolder(final CardManagerViewHolder holder, final int position) {
            super.onBindViewHolder(holder, position);
            // getItemCount adds rows beyond the data, and rows for which itemAt gives no item take
            // the placeholder branches.
            ItemCardManagerEntity item = (ItemCardManagerEntity) itemAt(position);
            if (item != null) {
                holder.bind(1, position, item, satisfyNum, editMode, animating, satisfyMessage);
            } else {
                // Branch order matters. Example outside edit mode, with quota 3 and satisfyNum 2.
                // With no cards, row 0 gets kind 2 because the first test wins, row 1 gets kind 4
                // since 1 + 1 equals 2, and rows 2 to 9 get kind 0. With one card, row 1 gets kind
                // 3 because it equals the data count and is below the quota. In edit mode, every
                // empty row gets kind 0.
                if (!editMode && position == 0) {
                    holder.bind(2, position, null, satisfyNum, editMode, animating, satisfyMessage);
                } else if (!editMode && position == dataCount() && position < quota) {
                    holder.bind(3, position, null, satisfyNum, editMode, animating, satisfyMessage);
                } else if (!editMode && position + 1 == satisfyNum && dataCount() == 0) {
                    holder.bind(4, position, null, satisfyNum, editMode, animating, satisfyMessage);
                } else {
                    holder.bind(0, position, null, satisfyNum, editMode, animating, satisfyMessage);
                }
            }
        }

        @Override
        public CardManagerViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
            return new CardManagerViewHolder(parent);
        }

        /** 切换编辑模式 */
        public boolean toggleEditMode() {
            // Binds that run before the runnable posted to the RecyclerView see animating as true;
            // that runnable then resets it, so later binds see false.
            editMode = !editMode;
            animating = true;
            notifyDataSetChanged();
            binding.recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    animating = false;
                }
            });
            return editMode;
        }

        /** 数据项个数 */
        public int dataCount() {
            // The real item count from the base adapter, unlike getItemCount, which is padded.
            return super.getItemCount();
        }

        public void updateCards(List<? extends ItemCardManagerEntity> cards, int quota, int satisfyNum, String satisfyMessage) {
            this.quota = quota;
            this.satisfyNum = satisfyNum;
            this.satisfyMessage = satisfyMessage;
            // The fields are set before setItems, so any rebind it causes already uses the new
            // quota, threshold and message.
            setItems(cards);
        }

        @Override
        public int getItemCount() {
            // 未满配额且非编辑模式时多留一项，总数至少为 pageSize
            int dataCount = dataCount();
            // Example: 1 card with quota 3 outside edit mode gives 2, which is raised to pageSize,
            // so 10 rows. In edit mode, or with 3 cards, no extra row is added, and 12 cards give
            // 12 rows.
            if (dataCount < quota && !editMode) {
                dataCount++;
            }
            return Math.max(dataCount, pageSize);
        }

    }

}
