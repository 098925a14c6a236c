/*
 * Shows one dig round, picked by the "cateId" extra, and keeps its screen in step with the server
 * and the clock. refreshData fetches the round, bindEntity draws its progress strip, goods info
 * and status, and may then fetch the participant list for the barrage. Each time the timer fires,
 * refreshTask moves the status forward from the entity's time spans and refetches if the last
 * fetch is over a minute old. Status changes open result dialogs that finish the activity, and the
 * canRefresh flag blocks fetches while purchase or result dialogs are open. onCreate must run
 * initData, initUi and then initListeners, because binding needs the 21 strip views and a timer.
 */
package com.brivivio.mo2o.dig.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import appframe.view.BarrageBoxView;
import appframe.view.CircleImageView;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.common.imageloader.ImageLoader;
import com.brivivio.mo2o.core_model.dig.HomeShareInfosEntity;
import com.brivivio.mo2o.core_model.dig.HomeShareInfosResult;
import com.brivivio.mo2o.core_model.login.userinfos.UserInfosGeter;
import com.brivivio.mo2o.core_model.dalvivel.act.ActPartInListResult;
import com.brivivio.mo2o.core_model.dalvivel.act.ItemActPartInList;
import com.brivivio.mo2o.core_model.dalvivel.act.OnedollarEntity;
import com.brivivio.mo2o.core_model.dalvivel.act.OnedollarResult;
import com.brivivio.mo2o.goods.gooddetail.GoodsDetailActivity;
import com.brivivio.mo2o.mine.login.UserLoginActivity;
import com.brivivio.mo2o.othermodel.WebActIDActivity;

import androidx.databinding.DataBindingUtil;

import app.anim.AnimUtils;
import appframe.utils.SDKVersionHelper;

import bolts.Continuation;
import bolts.Task;

import app.view.anim.ViewAnimUtils;

import app.util2.TimingManager;
import app.core.page.TitleBarActivity;
import app.api.url.ShareUrls;
import app.binding.DigDetailBinding;
import app.dialog.ui.PayDialog;
import app.dialog.ui.PurchaseDialog;
import app.dialog.ui.DiggingDialog;
import app.dialog.ui.NoWinDialog;
import app.dialog.ui.StopDialog;
import app.dialog.ui.WinDialog;
import app.dialog.ui.SellOutDialog;
import app.dialog2.ShareDialog3;
import app.popup2.Popup;
import app.popup2.PopupItem;
import app.popup2.Anchor;
import app.core.FuncRouter;
import app.api.ApiClient;
import app.account.login.UserLoginManager;
import app.task.StringContinuation;
import app.task.TaskHandler;
import app.task.TaskSnapshot;
import app.util.Result;
import app.core.ui.common.json.JsonUtils;
import app.util3.FirstInHelper;
import app.util3.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class DigDetailsActivty extends TitleBarActivity {
    private DigDetailBinding binding;
    /**
     * Last round parsed from a successful fetch; stays null until then, and the click handlers,
     * refreshTask and showGuide return early while it is null.
     */
    private OnedollarEntity entity;
    /**
     * Gate for refreshData: false while purchase or result dialogs are open, so the timer or
     * onResume cannot rebind the screen under them.
     */
    private boolean canRefresh = false;
    private TimingManager timer;
    private String cateId;
    private String lastImageUrl;
    /**
     * Time the last fetch chain finished; -1 before the first fetch and while one is in flight,
     * which stops refreshIfStale from starting a second one.
     */
    private long lastRefreshTime = -1;
    /**
     * The 21 progress-strip cells in order, filled once by initItemViews; setEnabledItems reads
     * exactly 21 entries from it.
     */
    private List<View> itemViews = new ArrayList<>();
    /**
     * Index of the last enabled strip cell, where the pointer sits; -1 means no cell is enabled.
     */
    private int progressIndex = -1;
    private UserInfosGeter userInfo;
    private boolean isScaled = false;
    /**
     * Status that last ran the branch in updateState; bindEntity resets it to null so a fresh
     * fetch reruns the branch once.
     */
    private String lastStatus = null;
    private PurchaseDialog secondGuideDialog;
    private Popup guideView = null;

    /**
     * Opens the screen only for a logged-in user, passing cateId as an extra; otherwise shows the
     * login prompt instead.
     */
    public static void start(final Context context, final String cateId) {
        if (UserLoginManager.getInstance(context).isLoggedIn()) {
            Intent intent = new Intent(context, FuncRouter.resolveRedirect(DigDetailsActivty.class));
            intent.putExtra("cateId", cateId);
            context.startActivity(intent);
        } else {
            UserLoginActivity.showLoginRequired(context);
        }
    }

    private void loadShareInfo() {
        // Copied into a final local so the callback uses the cateId in effect when sharing was
        // requested.
        final String cateId = this.cateId;
        ApiClient.getInstance(this).getOneDollarDetailsShareInfos(cateId).continueWith(new StringContinuation<Object>() {
            @Override
            public Object onSuccess(String data) {
                if (!TextUtils.isEmpty(data)) {
                    HomeShareInfosResult result = JsonUtils.fromJson(data, HomeShareInfosResult.class);
                    if (result.isSucceed()) {
                        HomeShareInfosEntity entity = result.getData();
                        String url = ShareUrls.digGameUrl(cateId);
                        ShareDialog3 shareDialog = new ShareDialog3(DigDetailsActivty.this);
                        String icon = entity.getShareIcon();
                        // A round with no share icon falls back to the goods thumbnail, if a round
                        // has been loaded.
                        if (TextUtils.isEmpty(icon) && DigDetailsActivty.this.entity != null) {
                            icon = DigDetailsActivty.this.entity.getGoodsSmallImage();
                        }
                        shareDialog.shareContent(entity.getShareTitle(), entity.getShareContent(), url, icon);
                    }
                }
                return null;
            }
        }, Task.UI_THREAD_EXECUTOR);
    }

    /**
     * Builds or reuses a barrage row for one participant: avatar, shortened name with dig count,
     * and a selected state for the current user's own entries. userInfo must already be set by
     * initData.
     */
    private BarrageBoxView.OnCreateViewImpt barrageAdapter = new BarrageBoxView.OnCreateViewImpt() {
        @Override
        public View createView(View view, Object object) {
            if (view == null) {
                view = LayoutInflater.from(DigDetailsActivty.this).inflate(R.layout.item_dig_barrage, binding.barrageBoxView, false);
            }
            ItemActPartInList item = (ItemActPartInList) object;
            // image view
            ImageView image = (ImageView) view.findViewById(R.id.icon);
            ImageLoader.display((CircleImageView) image, item.getPortrait_path(), R.drawable.ic_new_head, 50, 50);
            // text view
            TextView text = (TextView) view.findViewById(R.id.txt);
            String realName = item.getReal_name();
            if (TextUtils.isEmpty(realName)) {
                realName = "";
            }
            // Names longer than four characters keep their first three plus "..."; a 6-character
            // name becomes 3 characters and "...", while a 4-character name stays whole.
            if (realName.length() > 4) {
                realName = realName.substring(0, 3) + "...";
            }
            text.setText(realName + "刚挖了" + item.getPerson_time() + "次");

            boolean isSelf = userInfo.getMemberId().equals(item.getUser_id());
            view.setSelected(isSelf);
            return view;
        }
    };

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Tapping the goods image opens goods details, passing the goods id twice and "-1";
            // the action button instead drops the guide popup and opens the purchase dialog.
            if (binding.detailsGoodsImage == v) {
                if (entity == null) {
                    return;
                }
                GoodsDetailActivity.startFromType5(DigDetailsActivty.this, entity.getGoodsId(), entity.getGoodsId(), "-1");
            } else if (binding.detailsButton == v) {
                dismissGuide();
                showSecondGuide();
            }
        }
    };

    /**
     * Timer callback: reruns state handling on the current round and refetches once the data is
     * over a minute old; it does nothing before the first successful fetch.
     */
    private Runnable refreshTask = new Runnable() {
        @Override
        public void run() {
            if (entity == null) {
                return;
            }
            updateState(entity);
            refreshIfStale();
        }
    };

    /**
     * Must run before any setDigProgress call, because setEnabledItems indexes 21 entries. It
     * starts with the pointer and tag hidden and every cell disabled.
     */
    private void initItemViews() {
        itemViews.add(binding.pImage1);
        itemViews.add(binding.pImage2);
        itemViews.add(binding.pImage3);
        itemViews.add(binding.pImage4);
        itemViews.add(binding.pImage5);

        itemViews.add(binding.pImage6);
        itemViews.add(binding.pImage7);
        itemViews.add(binding.pImage8);
        itemViews.add(binding.pImage9);
        itemViews.add(binding.pImage10);

        itemViews.add(binding.pImage11);
        itemViews.add(binding.pImage12);
        itemViews.add(binding.pImage13);
        itemViews.add(binding.pImage14);
        itemViews.add(binding.pImage15);

        itemViews.add(binding.pImage16);
        itemViews.add(binding.pImage17);
        itemViews.add(binding.pImage18);
        itemViews.add(binding.pImage19);
        itemViews.add(binding.pImage20);

        itemViews.add(binding.pImage21);

        binding.ppAnimView.setVisibility(View.GONE);
        binding.detailsTagBox.setVisibility(View.GONE);
        setDigProgress(0);
    }

    /**
     * Toolbar second item opens sharing; the first opens the round's introduction page, once a
     * round is loaded.
     */
    private void bindClickListeners() {
        binding.toolBar.setSecondItem(true, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadShareInfo();
            }
        });
        binding.toolBar.setFirstItem(true, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (entity == null) {
                    return;
                }
                WebActIDActivity.launch(DigDetailsActivty.this, entity.getIntroId(), getResources().getString(R.string.activity_introduction), "");
            }
        });
    }

    private void initUi() {
        bindClickListeners();

        initItemViews();

        binding.digCevLayout.setVisibility(View.GONE);
        binding.digTagImage.setVisibility(View.GONE);

        binding.barrageBoxView.setGravity(Gravity.LEFT);
        binding.barrageBoxView.setOnCreateViewImpt(barrageAdapter);
    }

    private void refreshIfStale() {
        // A value of -1 means a fetch is in progress or none has finished, so no refetch starts.
        // Otherwise, 60,000 ms after the last completion the round is fetched again.
        if (lastRefreshTime > 0) {
            long diff = System.currentTimeMillis() - lastRefreshTime;
            if (diff > 60 * 1000) {
                refreshData();
            }
        }
    }

    /**
     * Clearing lastStatus before updateState makes the status branch run again for the new data,
     * even when the status is unchanged.
     */
    private void bindEntity(OnedollarEntity entity) {
        lastStatus = null;
        this.entity = entity;
        binding.digCevLayout.setVisibility(View.VISIBLE);
        binding.digTagImage.setVisibility(View.VISIBLE);
        //恢复参与按钮
        binding.digTagImage.setEnabled(true);
        //绑定进度条
        bindProgress(entity);
        //绑定产品信息
        bindGoodsInfo(entity);
        //绑定状态
        updateState(entity);
    }

    private void bindGoodsInfo(OnedollarEntity entity) {
        // The image is reloaded only when its URL differs from the one last shown; an empty
        // previous URL always reloads.
        if (!(!TextUtils.isEmpty(lastImageUrl) && lastImageUrl.equals(entity.getGoodsSmallImage()))) {
            lastImageUrl = entity.getGoodsSmallImage();
            ImageLoader.display(binding.detailsGoodsImage, lastImageUrl);
        }
        binding.detailsGoodsNameText.setText(entity.getGoodsName());
    }

    /**
     * Maps a 0–100 percentage to 0–21 lit cells, then moves the pointer. Up to 90, each 10% lights
     * two cells and any remainder one more: 35 gives 2*3+1 = 7, 90 gives 18, and 3 gives 1. Values
     * 1–2 give 1, 91–92 give 19, 93–99 give 20, and 100 or more gives 21; zero or negative gives
     * 0.
     */
    public void setDigProgress(int num) {
        int step = 0;

        if (num <= 0) {
            step = 0;
        } else if (num <= 2) {
            step = 1;
        } else if (num <= 90) {
            int unit = num / 10;
            int remains = num % 10;
            step = 2 * unit;
            if (remains > 0) {
                step += 1;
            }
        } else if (num > 90 && num <= 92) {
            step = 19;
        } else if (num > 92 && num < 100) {
            step = 20;
        } else if (num == 100) {
            step = 21;
        } else {
            step = 21;
        }
        setEnabledItems(step);
        updateProgressView();
    }

    /**
     * 绑定进度
     */
    private void bindProgress(OnedollarEntity entity) {
        setDigProgress(entity.getProgressPs());

        binding.detailsProcessTagText.setText(entity.getSurplusTakePartInNumber());
    }

    /**
     * updateStatus may first rewrite the status from the time spans. The branch runs only when the
     * status differs from lastStatus, so timers, barrage mode and dialogs change once per status.
     * The countdown text and guide are refreshed on every call.
     */
    private void updateState(OnedollarEntity entity) {
        updateStatus(entity);
        String status = entity.getOnedollorStatus();
        if (TextUtils.isEmpty(lastStatus) || !lastStatus.equals(status)) {
            lastStatus = status;
            binding.detailsButton.setVisibility(View.VISIBLE);

            // Statuses 1–3 keep the timer running so countdowns advance; 4 and 5 stop it and show
            // the end dialogs; -1 refetches; any other value stops the timer and hides the action
            // button.
            if ("1".equalsIgnoreCase(status)) {
                //1未开始
                timer.start();
                binding.barrageBoxView.setAutoScroll(false);
                //隐藏参与按钮
                binding.detailsButton.setVisibility(View.GONE);
                updateCountdownLabel(entity);
            } else if ("2".equalsIgnoreCase(status)) {
                //2进行中
                timer.start();
                binding.barrageBoxView.setLoop(false);

                updateCountdownLabel(entity);
            } else if ("3".equalsIgnoreCase(status)) {
                //3待揭晓
                timer.start();
                binding.barrageBoxView.setLoop(false);

                //隐藏参与按钮
                binding.detailsButton.setVisibility(View.GONE);

                updateCountdownLabel(entity);
            } else if ("4".equalsIgnoreCase(status)) {
                timer.stop();
                binding.barrageBoxView.setAutoScroll(false);

                //中奖号码
                handleLucky(entity);
            } else if ("5".equalsIgnoreCase(status)) {
                timer.stop();
                binding.barrageBoxView.setAutoScroll(false);

                // Status 5 shows the StopDialog, whose dismissal finishes the screen.
                showNoWinDialog();
            } else if ("-1".equals(status)) {
                //刷新一次
                refreshData();
            } else {
                timer.stop();
                binding.barrageBoxView.setAutoScroll(false);
                //隐藏参与按钮
                binding.detailsButton.setVisibility(View.GONE);
            }
        }
        updateCountdown(entity);
        showGuide();
    }

    /**
     * Chooses the countdown caption. The closing-soon case wins over status and also disables the
     * tag image; without a countdown, the goods name is shown in the countdown's place.
     */
    private void updateCountdownLabel(OnedollarEntity entity) {
        if (isAutoCloseSoon(entity, 60 * 60 * 1000)) {
            //离关闭还剩
            binding.digTagImage.setEnabled(false);
            binding.dendBox.setVisibility(View.VISIBLE);
            binding.dendFText.setText("离关闭还剩");
            binding.detailsGoodsNameText.setVisibility(View.GONE);
        } else {
            String status = entity.getOnedollorStatus();
            if ("1".equals(status)) {
                //离开始还剩
                binding.digTagImage.setEnabled(true);
                binding.dendBox.setVisibility(View.VISIBLE);
                binding.dendFText.setText("离开始还剩");
                binding.detailsGoodsNameText.setVisibility(View.GONE);
            } else if ("3".equals(status)) {
                //离揭晓还剩
                //设置为可点击
                binding.digTagImage.setEnabled(true);
                binding.dendBox.setVisibility(View.VISIBLE);
                binding.dendFText.setText("离揭晓还剩");
                binding.detailsGoodsNameText.setVisibility(View.GONE);
            } else {
                binding.digTagImage.setEnabled(true);
                binding.dendBox.setVisibility(View.GONE);
                binding.detailsGoodsNameText.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * True only for status 1 or 2 with auto-close flag "1" and an end span at or below duration
     * ms. With the one-hour value 3,600,000, a span of 1,800,000 qualifies; with 0, only a span
     * already at or past its end does.
     */
    public static boolean isAutoCloseSoon(OnedollarEntity entity, int duration) {
        String status = entity.getOnedollorStatus();
        String autoClose = entity.getIsOpenAutoClose();
        long newTime = entity.getNewDEndTimeSpan();
        return ("2".equals(status) || "1".equals(status)) && "1".equals(autoClose) && newTime <= duration;
    }

    /**
     * Runs only while the countdown box is shown. It picks the start span for status 1 and the
     * publish span for status 3. Otherwise it uses the end span when closing within the hour.
     */
    private void updateCountdown(OnedollarEntity entity) {
        if (binding.dendBox.getVisibility() == View.VISIBLE) {
            String status = entity.getOnedollorStatus();
            if ("1".equals(status)) {
                long d1 = entity.getNewDStartTimeSpan();
                binding.dendTimeText.setText(DateUtils.formatDuration(d1));
            } else if ("3".equals(status)) {
                long d1 = entity.getNewDPublishedTimeSpan();
                binding.dendTimeText.setText(DateUtils.formatDuration(d1));
            } else if (isAutoCloseSoon(entity, 60 * 60 * 1000)) {
                long d1 = entity.getNewDEndTimeSpan();
                binding.dendTimeText.setText(DateUtils.formatDuration(d1));
            }
        }
    }

    /**
     * Moves the status forward locally from the time spans without a fetch. Status 3 whose publish
     * span has reached zero becomes -1 to force a refetch. An auto-closing round at its end
     * becomes 5, and status 1 whose start span has reached zero becomes 2. Status 5 is left alone.
     */
    private void updateStatus(OnedollarEntity entity) {
        String status = entity.getOnedollorStatus();
        if ("3".equals(status) && entity.getNewDPublishedTimeSpan() <= 0) {
            //更新情况，当前为待开奖时，且待开奖时间已到，则更新状态为刷新
            entity.setOnedollorStatus("-1");
        } else if (!"5".equals(status)) {
            if (isAutoCloseSoon(entity, 0)) {
                //离关闭时间已到，更新状态为待结束5
                entity.setOnedollorStatus("5");
            } else if ("1".equals(status)) {
                if (entity.getNewDStartTimeSpan() <= 0) {
                    //离开始时间已到
                    entity.setOnedollorStatus("2");
                }
            }
        }
    }

    /**
     * Shown when another user won: refresh stops, outside taps are ignored and dismissing finishes
     * the screen.
     */
    private void showExitDialog() {
        canRefresh = false;
        NoWinDialog dialog = new NoWinDialog(DigDetailsActivty.this);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                ///finish
                finish();
            }
        });
        dialog.show();
    }

    /**
     * countStr is passed unchanged to the pay dialog. Type 1 marks the second-guide flag and plays
     * the dig count, and type 2 shows the attend dialog. Any other type re-enables refresh and
     * refetches. With no task result nothing changes.
     */
    private void requestDig(String countStr) {
        PayDialog payDialog = new PayDialog(this);
        payDialog.showForResult(entity, countStr).continueWith(new TaskHandler<PayDialog.PayResult, Object>() {
            @Override
            public Object handle(TaskSnapshot<PayDialog.PayResult> task) {
                if (!task.hasResult()) return null;
                PayDialog.PayResult result = task.getResult();
                if (result.getType() == 1) {
                    FirstInHelper.markFirstIn("CanShowDigSecondGuide");
                    showCountDialog(result.getQuantity());
                } else if (result.getType() == 2) {
                    showAttendDialog();
                } else {
                    canRefresh = true;
                    refreshData();
                }
                return null;
            }
        }, Task.UI_THREAD_EXECUTOR);
    }

    private void showCountDialog(int count) {
        DiggingDialog dialog = new DiggingDialog(this);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                canRefresh = true;
                refreshData();
            }
        });
        dialog.showCount(count);
    }

    /**
     * The purchase dialog is created once and reused, and a second open while it is showing is
     * ignored. Code 3 hands its message to requestDig as the count text; code -2 refetches;
     * unmatched codes only re-enable refresh.
     */
    private void showSecondGuide() {
        if (entity == null) {
            return;
        }
        if (secondGuideDialog == null) {
            secondGuideDialog = new PurchaseDialog(this);
        }
        if (secondGuideDialog.isShowing()) {
            return;
        }
        canRefresh = false;
        secondGuideDialog.showWithEntity(entity).continueWith(new TaskHandler<PurchaseDialog.PurchaseResult, Object>() {
            @Override
            public Object handle(TaskSnapshot<PurchaseDialog.PurchaseResult> task) {
                if (!task.hasResult()) return null;
                PurchaseDialog.PurchaseResult result = task.getResult();
                if (result.getCode() == 1) {
                    FirstInHelper.markFirstIn("CanShowDigSecondGuide");
                    showCountDialog(result.getQuantity());

                } else if (result.getCode() == 2) {
                    showAttendDialog();
                } else if (result.getCode() == 3) {
                    requestDig(result.getMessage());
                } else if (result.getCode() == -2) {
                    canRefresh = true;
                    refreshData();
                } else {
                    canRefresh = true;
                }
                return null;
            }
        }, Task.UI_THREAD_EXECUTOR);
    }

    private void showAttendDialog() {
        //已参与
        boolean hasAttend = entity.getUserAttendNumberInt() > 0 ? true : false;
        SellOutDialog soldOutDialog = new SellOutDialog(this);
        soldOutDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (hasAttend) {
                    canRefresh = true;
                    refreshData();
                } else {
                    finish();
                }
            }
        });
        soldOutDialog.setSoldOutState(hasAttend);
    }

    private void showNoWinDialog() {
        canRefresh = false;
        StopDialog noWinDialog = new StopDialog(DigDetailsActivty.this);
        noWinDialog.setCanceledOnTouchOutside(false);
        noWinDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                ///finish
                finish();
            }
        });
        noWinDialog.show();
    }

    /**
     * Shown when the current user won. Like the other end dialogs it blocks refresh, ignores
     * outside taps and finishes the screen on dismissal.
     */
    private void showWinnerDialog(OnedollarEntity entity) {
        canRefresh = false;
        WinDialog winnerDialog = new WinDialog(DigDetailsActivty.this);
        winnerDialog.setCanceledOnTouchOutside(false);
        winnerDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                ///finish
                finish();
            }
        });
        winnerDialog.showPrize(entity);
    }

    private void handleLucky(OnedollarEntity entity) {
        String code = entity.getLuckyCode();
        // Status 4 without a lucky code shows nothing. Because lastStatus already holds "4", it is
        // not retried until the next fetch rebinds.
        if (TextUtils.isEmpty(code)) {
            return;
        }
        //是否是自己中奖
        String memberId = userInfo.getMemberId();
        String winnerId = entity.getWinerUserId();
        if (memberId.equals(winnerId)) {
            ///showWinnerDialog
            showWinnerDialog(entity);
        } else {
            ///显示未中奖
            showExitDialog();
        }
    }

    /**
     * Enables cells 0..step-1 and disables the rest. For step 7, cells 0–6 are on and
     * progressIndex becomes 6; step 0 leaves -1.
     */
    public void setEnabledItems(int step) {
        for (int i = 0; i < 21; i++) {
            View view = itemViews.get(i);
            view.setEnabled(i < step);
        }
        progressIndex = step - 1;
    }

    public void updateProgressView() {
        // The pointer and tag are hidden for an empty strip (index -1) and a full one (index 20,
        // from step 21).
        if (progressIndex < 0 || progressIndex >= 20) {
            binding.ppAnimView.setVisibility(View.GONE);
            binding.detailsTagBox.setVisibility(View.GONE);
            return;
        }
        binding.ppAnimView.setVisibility(View.VISIBLE);
        binding.detailsTagBox.setVisibility(View.VISIBLE);
        // A height of zero means the pointer is not laid out yet, so positioning waits for a
        // layout pass with a real height and then unregisters its listener.
        if (binding.ppAnimView.getHeight() > 0) {
            positionPointer();
        } else {
            binding.ppAnimView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if (binding.ppAnimView.getHeight() > 0) {
                        positionPointer();
                        SDKVersionHelper.removeOnGlobalLayoutListener(binding.ppAnimView.getViewTreeObserver(), this);
                    }
                }
            });
        }
    }

    /**
     * Centres the pointer on the current cell, in the cell container's frame. For a 40x40 cell at
     * screen (300,800), a container at (0,600) and a 60x60 pointer, the offset is (320-0-30,
     * 820-600-30) = (290,190). The tag is placed in the root's frame, raised by the pointer height
     * plus half its own height so it sits above the pointer.
     */
    private void positionPointer() {
        View view = itemViews.get(progressIndex);
        int[] viewLocation = new int[2];
        view.getLocationOnScreen(viewLocation);
        viewLocation[0] += view.getWidth() / 2;
        viewLocation[1] += view.getHeight() / 2;

        int[] containerLocation = new int[2];
        binding.digCevLayout.getLocationOnScreen(containerLocation);
        int[] ppLocation = new int[2];
        ppLocation[0] = viewLocation[0] - containerLocation[0] - binding.ppAnimView.getWidth() / 2;
        ppLocation[1] = viewLocation[1] - containerLocation[1] - binding.ppAnimView.getHeight() / 2;

        ViewAnimUtils.setTranslationX(binding.ppAnimView, ppLocation[0]);
        ViewAnimUtils.setTranslationY(binding.ppAnimView, ppLocation[1]);

        int[] rootLocation = new int[2];
        binding.getRoot().getLocationOnScreen(rootLocation);
        //y轴向上
        int[] location2 = new int[2];
        location2[0] = viewLocation[0] - rootLocation[0] - binding.detailsTagBox.getWidth() / 2;
        location2[1] = viewLocation[1] - rootLocation[1] - binding.ppAnimView.getHeight() - binding.detailsTagBox.getHeight() / 2;
        ViewAnimUtils.setTranslationX(binding.detailsTagBox, location2[0]);
        ViewAnimUtils.setTranslationY(binding.detailsTagBox, location2[1]);
    }

    private void initData() {
        //初始化传递过来的数据
        cateId = getExtraValue("cateId");
        userInfo = UserLoginManager.getInstance(this).getUserInfosGeter();
        // Fetching is enabled here so the refreshData call in onResume loads the round.
        canRefresh = true;
    }

    private void initListeners() {
        // The timer is created here, so it exists before updateState can call start or stop on it
        // after a fetch.
        timer = new TimingManager();
        timer.setCallback(refreshTask);
        binding.ppAnimView.loadGif();
        binding.barrageBoxView.start();
        binding.detailsButton.setOnClickListener(clickListener);
        binding.detailsGoodsImage.setOnClickListener(clickListener);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_dig_details);
        initData();
        initUi();
        initListeners();
    }

    @Override
    public void onPause() {
        timer.pause();
        super.onPause();
    }

    /**
     * Every resume refetches the round, refreshes the user's currency amount and resumes the timer
     * paused in onPause.
     */
    @Override
    public void onResume() {
        super.onResume();
        refreshData();
        UserLoginManager.getInstance(this).refreshCurrencyAmount();
        timer.resume();
    }

    /**
     * Runs three steps on the UI thread. The first parses and binds the round, showing the server
     * message on failure. It then requests the participant list with "1" and "10" only when the
     * barrage asks for a refresh. The second fills the barrage, and the null check covers the case
     * where no list was requested. The last step stamps lastRefreshTime after every attempt,
     * success or not, so the one-minute wait counts from completion.
     */
    private void refreshData() {
        if (!canRefresh) {
            return;
        }
        lastRefreshTime = -1;
        setCancelableDialogs(true);
        ApiClient.getInstance(this).getDigEntity(UserLoginManager.getInstance(this).getUserInfosGeter().getMemberId(), cateId, "0").continueWithTask(new StringContinuation<Task<Result<String>>>() {
            @Override
            public Task<Result<String>> onSuccess(String data) {
                setCancelableDialogs(false);
                if (!TextUtils.isEmpty(data)) {
                    OnedollarResult result = JsonUtils.fromJson(data, OnedollarResult.class);
                    if (result.isSucceed()) {
                        entity = result.getData();
                        bindEntity(entity);
                    } else {
                        createToastDialog(result.getMsg());
                    }
                }
                if (binding.barrageBoxView.needsRefresh()) {
                    return ApiClient.getInstance(DigDetailsActivty.this).getOnedollarTakePartInList(cateId, "1", "10");
                } else {
                    return null;
                }
            }
        }, Task.UI_THREAD_EXECUTOR).continueWith(new StringContinuation<Object>() {
            @Override
            public Object onSuccess(String data) {
                if (data == null) {
                    return null;
                }
                ActPartInListResult result = JsonUtils.fromJson(data, ActPartInListResult.class);
                if (result.isSucceed()) {
                    binding.barrageBoxView.set(result.getData());
                }
                return null;
            }
        }, Task.UI_THREAD_EXECUTOR).continueWith(new Continuation<Object, Object>() {
            @Override
            public Object then(Task<Object> antecedent) {
                lastRefreshTime = System.currentTimeMillis();
                return null;
            }
        }, Task.UI_THREAD_EXECUTOR);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // The action button shrinks to 0.9 over 100 ms when a press starts inside it, and springs
        // back over 150 ms on release or cancel. isScaled limits the restore to presses that
        // shrank it. The event is still passed on, so clicks work.
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                if (isTouchInsideView(binding.detailsButton, event)) {
                    isScaled = true;
                    AnimUtils.scaleToAnimated(binding.detailsButton, 0.9f, 100L, 0, new DecelerateInterpolator());
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                if (isScaled) {
                    AnimUtils.scaleToAnimated(binding.detailsButton, 1, 150L, 0, new OvershootInterpolator());
                    isScaled = false;
                }
                break;
        }
        return super.dispatchTouchEvent(event);
    }

    public void showGuide() {
        //判断是否已经显示过，只显示一次
        if (entity == null || !"2".equals(entity.getOnedollorStatus())) {
            dismissGuide();
            return;
        }
        // The popup is built only if FirstInHelper.checkAndMarkFirstIn returns true for this key,
        // and the separate first-guide key is marked as well.
        boolean canShow = FirstInHelper.checkAndMarkFirstIn("ShowDigPlayGuide");
        if (!canShow) {
            return;
        }
        FirstInHelper.markFirstIn("ShowDigFristGuide");

        Popup.Builder builder = new Popup.Builder(this);
        builder.setBackgroundColor(this.getResources().getColor(R.color.translucence_cc));

        Anchor anchor = builder.addAnchor(binding.detailsButton);
        anchor.addPopup(new Anchor.ItemFactory() {
            @Override
            public PopupItem createItem(Context context) {
                ImageView imageView = new ImageView(context);
                imageView.setImageResource(R.drawable.ic_dig_play_guide);
                PopupItem item = new PopupItem(imageView);
                item.setHorizontal(0, 1);
                item.setVertical(0, 48);
                return item;
            }
        });
        // Kept in guideView so dismissGuide, called from the button click or a status change, can
        // close it.
        Popup popup = anchor.getBuilder().build();
        popup.setTouchMode(1);
        popup.show();
        guideView = popup;
    }

    /**
     * Safe to call repeatedly; clearing the field makes later calls no-ops until another guide is
     * shown.
     */
    private void dismissGuide() {
        if (guideView != null) {
            guideView.dismiss();
            guideView = null;
        }
    }
}
