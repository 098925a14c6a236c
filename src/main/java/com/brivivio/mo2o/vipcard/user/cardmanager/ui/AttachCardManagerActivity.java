/*
 * Shows the logged-in member's attached cards in a pull-to-refresh list with a header view, an
 * edit mode for deleting cards and placeholder rows for adding them. refresh requests the card
 * details for the member id and parses the JSON. It then feeds the card list, the quota and the
 * award count into the inner adapter, which pads the list to at least ten rows and picks what each
 * empty row draws. The title bar's edit item toggles edit mode through openOrCLoseEditMode. A
 * delete goes through a confirmation dialog and a delete request, then reloads through refresh.
 * Network callbacks run on the UI thread executor.
 */
package com.brivivio.mo2o.vipcard.user.cardmanager.ui;

import androidx.databinding.DataBindingUtil;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import appframe.utils.AnimUtils;
import appframe.utils.GsonUtil;
import appframe.view.DividerGridItemDecoration;
import appframe.widget.adapter.recyclerview.HeaderStandardAdapter;
import appframe.widget.adapter.recyclerview.StandardAdapter;

import bolts.Task;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.core_base.MainApplicationUtil;
import com.brivivio.mo2o.core_base.baseavtivity.Mo2oActivity;
import com.brivivio.mo2o.core_base.impl.HttpStrContinuation;
import com.brivivio.mo2o.core_base.manager.user.LoginManager;
import com.brivivio.mo2o.core_base.utils.Mo2oRequestUtil;
import com.brivivio.mo2o.core_model.ResultEntity;
import com.brivivio.mo2o.core_model.vipcard.user.cardmanager.CardManagerEntity;
import com.brivivio.mo2o.core_model.vipcard.user.cardmanager.CardManagerResult;
import com.brivivio.mo2o.core_model.vipcard.user.cardmanager.ItemCardManagerEntity;
import app.binding.RecyclerHeaderBaseBinding;
import com.brivivio.mo2o.databinding.ViewCardManagerHeaderBinding;
import com.brivivio.mo2o.ui.widget.refresh.NormalHeaderView;
import com.brivivio.mo2o.vipcard.staff.other.dialog.DeleteStaffCardDialog;
import com.brivivio.mo2o.vipcard.user.cardmanager.ui.widget.ItemAttachCardPView;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.view.ViewHelper;
import com.calrilor.pullrefreshview.layout.BaseHeaderView;

import java.util.List;

/**
 * 附属卡列表
 */
public class AttachCardManagerActivity extends Mo2oActivity {

    RecyclerHeaderBaseBinding binding;
    AttachCardAdapter attachCardAdapter;
    ViewCardManagerHeaderBinding headerBinding;

    TextView btEdit;
    NormalHeaderView normalHeaderView;
    /**
     * Built at the end of onCreate and cancelled by the new-tip click handler, which then resets
     * the icon's rotation.
     */
    ObjectAnimator objectAnimator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_attachcard_p);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Inflated against the RecyclerView with attachToRoot false, so it gets RecyclerView
        // layout params but is added only through the header adapter below.
        headerBinding = ViewCardManagerHeaderBinding.bind(LayoutInflater.from(this).inflate(R.layout.view_card_manager_header, binding.recyclerView, false));
        DividerGridItemDecoration dividerGridItemDecoration = new DividerGridItemDecoration(this, new ColorDrawable(getResources().getColor(R.color.simple_line_lightbg)), 1);
        dividerGridItemDecoration.setHasBorder(false, false, false, false);
        binding.recyclerView.addItemDecoration(dividerGridItemDecoration);
        attachCardAdapter = new AttachCardAdapter();
        // The wrapper puts the header at the first position, so positions passed to its item click
        // listener count the header; showDeleteItemDialog resolves them through this same wrapper.
        HeaderStandardAdapter headerStandardAdapter = new HeaderStandardAdapter(attachCardAdapter);
        headerStandardAdapter.addHeaderView(headerBinding);
        binding.recyclerView.setAdapter(headerStandardAdapter);

        headerBinding.llNewTip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stopping the wobble and setting rotation back to 0 keeps the icon from staying
                // tilted at whatever angle the animation had reached.
                AnimUtils.sildeOutToRight(headerBinding.llNewTip, headerBinding.txtNewTip, 200);
                objectAnimator.cancel();
                ViewHelper.setRotation(headerBinding.imgNewTip, 0);
                MainApplicationUtil.getActivityJumpManager().gotoAttaChcardNotice(AttachCardManagerActivity.this, null);
            }
        });

        normalHeaderView = (NormalHeaderView) findViewById(R.id.header);
        normalHeaderView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        normalHeaderView.setOnRefreshListener(new BaseHeaderView.OnRefreshListener() {
            @Override
            public void onRefresh(BaseHeaderView headerView) {
                // Passing the header lets refresh stop this indicator when the response arrives,
                // instead of using the loading dialog.
                refresh(headerView);
            }
        });

        headerStandardAdapter.setItemClickListener(new StandardAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Dispatches on the id of the clicked child view; clicks on any other id are
                // ignored.
                switch (view.getId()) {
                    case R.id.bt_delete:
                        showDeleteItemDialog(position);
                        break;
                    case R.id.bt_addcard:
                        MainApplicationUtil.getActivityJumpManager().gotoAddCard(AttachCardManagerActivity.this, null);
                        break;
                }
            }
        });
        initTilte();
        normalHeaderView.startRefresh(400);
        // The values alternate 30 and 0 five times, then hold 0 for the last steps, so each 800 ms
        // cycle wobbles for about 10 of its 12 intervals and then rests before repeating without
        // end.
        objectAnimator = ObjectAnimator.ofFloat(headerBinding.imgNewTip, "rotation", 30f, 0f, 30f, 0f, 30f, 0f, 30f, 0f, 30f, 0f, 0f, 0f, 0f);
        objectAnimator.setDuration(800);
        objectAnimator.setStartDelay(250);
        objectAnimator.setInterpolator(new DecelerateInterpolator(1.1f));
        objectAnimator.setRepeatCount(ObjectAnimator.INFINITE);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Coming back from the add-card or notice screen reloads with the loading dialog, since
        // the list may have changed there.
        refresh(null);
    }

    private void initTilte() {
        if (titlebar != null) {
            // Added at index 1, the index onMenuItemClick treats as the edit toggle; it stays
            // hidden until a refresh returns at least one card.
            btEdit = (TextView) LayoutInflater.from(this).inflate(R.layout.item_toolbar_text_select, titlebar, false);
            btEdit.setText(getString(R.string.edit));
            titlebar.addItemView(btEdit, 1);
            btEdit.setVisibility(View.GONE);
        }
    }

    /**
     * A null header means the load was not started by a pull, so the loading dialog is shown and
     * later hidden instead.
     */
    private void refresh(final BaseHeaderView baseHeaderView) {
        if (baseHeaderView == null) {
            showLoading(true);
        }
        String id = LoginManager.getInstance(this).getUserInfosGeter().getMemberId();
        Mo2oRequestUtil.getInstance(this).getMyAttachedCardDetail(id).continueWith(new HttpStrContinuation<Object>() {
            @Override
            public Object httpThen(String str) throws Exception {
                // The indicators are cleared before any parsing, so they also stop when the
                // response is empty.
                showLoading(false);
                if (baseHeaderView != null) {
                    baseHeaderView.stopRefresh();
                }
                // An empty response changes nothing, and the list keeps its previous rows.
                if (!TextUtils.isEmpty(str)) {
                    CardManagerResult cardManager = GsonUtil.getObject(str, CardManagerResult.class);
                    if (cardManager.isSucceed()) {
                        CardManagerEntity cardManagerEntity = cardManager.getData();
                        List<ItemCardManagerEntity> itemCardManagers = cardManagerEntity.getAcDetailEntities();
                        // Both counts come as strings; a non-numeric value makes parseInt throw
                        // before the adapter or header is updated.
                        int awardCount = Integer.parseInt(cardManagerEntity.getAttached_card_satisfy_nums());
                        int maxAddCardCount = Integer.parseInt(cardManagerEntity.getAttached_card_quota());
                        // Runs before setData, so an empty result leaves edit mode first and the
                        // new rows are bound as normal, non-edit rows.
                        clickEditMode(itemCardManagers.isEmpty());
                        attachCardAdapter.setData(itemCardManagers, maxAddCardCount, awardCount, cardManagerEntity.getAttached_card_satisfy_message());
                        headerBinding.setCardManagerEntity(cardManagerEntity);
                        // Flag "1" slides the new-state tip in after 300 ms; otherwise a tip that
                        // still has a horizontal offset is slid in immediately.
                        if ("1".equals(cardManagerEntity.getIs_child_card_state_changed())) {
                            headerBinding.llNewTip.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    AnimUtils.sildeInToRight(headerBinding.llNewTip, headerBinding.txtNewTip, 200);
                                }
                            }, 300);
                        } else if (ViewHelper.getTranslationX(headerBinding.llNewTip) != 0) {
                            AnimUtils.sildeInToRight(headerBinding.llNewTip, headerBinding.txtNewTip, 200);
                        }
                    } else {
                        showMsg(cardManager.getMsg());
                    }
                }
                return null;
            }
        }, Task.UI_THREAD_EXECUTOR);

    }

    @Override
    public void onMenuItemClick(View menuView, int index) {
        // Index 1 is where initTilte placed the edit button; other indices keep the base
        // behaviour.
        if (index == 1) {
            openOrCLoseEditMode();
        } else {
            super.onMenuItemClick(menuView, index);
        }
    }

    private void openOrCLoseEditMode() {
        // editOrClone returns the new mode; in edit mode the button is selected and shows the
        // cloneall text.
        boolean isEdit = attachCardAdapter.editOrClone();
        if (btEdit != null) {
            btEdit.setSelected(isEdit);
            btEdit.setText(isEdit ? getString(R.string.cloneall) : getString(R.string.edit));
        }
    }

    /**
     * With no cards there is nothing to edit, so the button is hidden and an active edit mode is
     * switched off.
     */
    private void clickEditMode(boolean isEmtpy) {
        if (btEdit != null) {
            btEdit.setVisibility(isEmtpy ? View.GONE : View.VISIBLE);
        }
        if (isEmtpy && attachCardAdapter.isEditMode) {
            openOrCLoseEditMode();
        }
    }


    /**
     * Rows past the real data bind a null item and are drawn as placeholders chosen from the quota
     * and the award count.
     */
    class AttachCardAdapter extends StandardAdapter {
        int MIN_SHOW_ITEM_COUNT = 10;
        int awardCount = 0;
        int maxAddCardCount = 0;
        boolean isEditMode = false;
        boolean hasAnim = false;
        String awardCountMsg = "";

        /**
         * The counts are stored before super.setData so any rebind it triggers reads the new
         * values.
         */
        public void setData(List<?> mList, int maxAddCardCount, int awardCount, String awardCountMsg) {
            this.maxAddCardCount = maxAddCardCount;
            this.awardCount = awardCount;
            this.awardCountMsg = awardCountMsg;
            super.setData(mList);
        }

        @Override
        public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            final ItemAttachCardPView itemAttachCardPView = new ItemAttachCardPView(parent.getContext());
            itemAttachCardPView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new ItemViewHolder(itemAttachCardPView);
        }

        @Override
        public void onBindViewHolder(ItemViewHolder holder, int position) {
            super.onBindViewHolder(holder, position);
            Object obj = getItem(position);
            ItemAttachCardPView itemAttachCardPView = ((ItemAttachCardPView) holder.itemView);
            if (obj != null) {
                itemAttachCardPView.setData(ItemAttachCardPView.SHOW_INFOS, position, (ItemCardManagerEntity) obj, awardCount, isEditMode, hasAnim, awardCountMsg);
            } else {
                if (!isEditMode && position == 0) {
                    itemAttachCardPView.setData(ItemAttachCardPView.SHOW_ADDBT, position, null, awardCount, isEditMode, hasAnim, awardCountMsg);
                } else if (!isEditMode && position == getDataCount() && position < maxAddCardCount) {
                    itemAttachCardPView.setData(ItemAttachCardPView.SHOW_ADDBT_TAG, position, null, awardCount, isEditMode, hasAnim, awardCountMsg);
                } else if (!isEditMode && position + 1 == awardCount && getDataCount() == 0) {
                    itemAttachCardPView.setData(ItemAttachCardPView.SHOW_TAG, position, null, awardCount, isEditMode, hasAnim, awardCountMsg);
                } else {
                    itemAttachCardPView.setData(ItemAttachCardPView.SHOW_NONE, position, null, awardCount, isEditMode, hasAnim, awardCountMsg);
                }
            }
        }

        /**
         * The real item count, because getItemCount below is overridden to include placeholders.
         */
        public int getDataCount() {
            return super.getItemCount();
        }

        @Override
        public int getItemCount() {
            int dataCount = getDataCount();
            int itemCount = MIN_SHOW_ITEM_COUNT;
            if (dataCount < maxAddCardCount && !isEditMode) {
                dataCount++;
            }
            return Math.max(dataCount, itemCount);
        }

        public boolean editOrClone() {
            // hasAnim is true for the rebind caused by notifyDataSetChanged and is cleared in a
            // posted runnable, so rows bound later, such as while scrolling, do not animate.
            isEditMode = !isEditMode;
            hasAnim = true;
            notifyDataSetChanged();
            binding.recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    hasAnim = false;
                }
            });
            return isEditMode;
        }
    }

    public void showDeleteItemDialog(int adapterPosition) {

        // The position counts the header, so the item is looked up through the header adapter
        // rather than attachCardAdapter.
        final ItemCardManagerEntity itemCardManagerEntity = (ItemCardManagerEntity) ((HeaderStandardAdapter) binding.recyclerView.getAdapter()).getItem(adapterPosition);
        final DeleteStaffCardDialog deleteStaffCardDialog = new DeleteStaffCardDialog(this);
        // The confirmation text names the card by its mobile number.
        String str = (String.format("是否确认将%s的附属卡删除？", itemCardManagerEntity.getMobile_num()));
        deleteStaffCardDialog.setDesc(str);
        deleteStaffCardDialog.setConfirmClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes before the request so the loading dialog shown by deleteItem
                // is not behind it.
                deleteStaffCardDialog.dismiss();
                deleteItem(itemCardManagerEntity);
            }
        });
        deleteStaffCardDialog.show();
    }

    public void deleteItem(final ItemCardManagerEntity itemCardManagerEntity) {
        showLoading(true);
        Mo2oRequestUtil.getInstance(this).postDeleteStaffCard(itemCardManagerEntity.getId()).continueWith(new HttpStrContinuation<Object>() {
            @Override
            public Object httpThen(String str) throws Exception {
                showLoading(false);
                // Any non-null response reloads the list, whether the delete succeeded or failed;
                // a null response leaves the list unchanged.
                if (str != null) {
                    ResultEntity resultEntity = GsonUtil.getObject(str, ResultEntity.class);
                    if (resultEntity.isSucceed()) {
                        showToastMsg(getString(R.string.success_deleted));
                    } else {
                        showMsg(resultEntity.getMsg());
                    }
                    refresh(null);
                }

                return null;
            }
        }, Task.UI_THREAD_EXECUTOR);
    }
}
