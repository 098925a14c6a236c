/*
 * Adds a goods color entry to favorites or removes it, using a view whose selected state mirrors
 * whether the entry is a favorite. setParams binds the entry and syncs the selection from
 * is_fav_goods. execute sends a delete when the view is selected and an add otherwise, and the
 * request continues into httpThen on the UI thread. uiCollect reads the entry's flag before
 * changing it, to tell whether the response answered an add or a cancel. It then shows a toast,
 * flips the flag, updates the view and notifies CollectActivity. A successful add also plays a
 * jump-and-flip animation that marks the view selected halfway through.
 */
package com.brivivio.mo2o.goods.gooddetail.helper;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import appframe.utils.GsonUtil;
import appframe.utils.SystemConfig;

import bolts.Task;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.common.manager.NotifyManager;
import com.brivivio.mo2o.common.manager.ShowMsgManager;
import com.brivivio.mo2o.core_base.config.app.Mo2oConfig;
import com.brivivio.mo2o.core_base.datahelper.DataHelper;
import com.brivivio.mo2o.core_base.manager.user.LoginManager;
import com.brivivio.mo2o.core_base.utils.Mo2oRequestUtil;
import com.brivivio.mo2o.core_model.ResultEntity;
import com.brivivio.mo2o.core_model.good.goodsdetail.ItemColorEntity;
import com.brivivio.mo2o.mine.other.CollectActivity;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.animation.ValueAnimator;

/**
 * 添加/取消收藏
 */
public class CollectDataHelper extends DataHelper {
    /**
     * Replaced by a new set on every successful add.
     */
    AnimatorSet animatorSet;
    View view;
    ItemColorEntity itemColor;
    ShowMsgManager showMsgManager;
    /**
     * Set by a successful add and cleared once the animation has selected the view. setParams also
     * clears it, so an animation still running for an earlier entry does not select the view for a
     * newly bound one.
     */
    boolean pendingSelect = false;
    /**
     * 170dp converted to pixels once, then used as the vertical offset of every bottom-centered
     * toast.
     */
    int toastYOffset = 0;

    public CollectDataHelper(View view) {
        this.view = view;
        showMsgManager = new ShowMsgManager(view.getContext());
        toastYOffset = SystemConfig.dip2px(view.getContext(), 170);
    }

    public void setParams(ItemColorEntity itemColor) {
        this.itemColor = itemColor;

        pendingSelect = false;
        // "1" marks a favorite; any other value shows the view unselected.
        if (itemColor.getIs_fav_goods().equalsIgnoreCase("1")) {
            view.setSelected(true);
        } else {
            view.setSelected(false);
        }

    }

    @Override
    public void execute() {
        // The view's selected state, not the entry's flag, decides which request is sent.
        if (view.isSelected()) {
            deleteCollect();
        } else {
            addCollect();
        }
    }

    @Override
    public Object httpThen(String s) throws Exception {
        // An empty or null body produces no toast and no state change.
        if (!TextUtils.isEmpty(s))
            uiCollect(s);
        return null;
    }

    private void addCollect() {
        String mGoodsId = itemColor.getGoods_id();
        String memberID = LoginManager.getInstance(view.getContext()).getUserInfosGeter().getMemberId();
        String cookieId = Mo2oConfig.COOKIE_ID;
        String colorId = itemColor.getImg_color();//颜色图标
        // This helper is itself the continuation, so the response body arrives in httpThen on the
        // UI thread.
        Mo2oRequestUtil.getInstance(view.getContext()).addFavoriteGoods(memberID, mGoodsId, cookieId, colorId).continueWith(this,
                Task.UI_THREAD_EXECUTOR);

    }

    private void deleteCollect() {
        String mGoodsId = itemColor.getGoods_id();
        String memberID = LoginManager.getInstance(view.getContext()).getUserInfosGeter().getMemberId();
        String cookieId = Mo2oConfig.COOKIE_ID;
        String colorId = itemColor.getImg_color();//颜色图标
        Mo2oRequestUtil.getInstance(view.getContext()).deleteFavoriteGoods(memberID, mGoodsId, cookieId, colorId).continueWith(this,
                Task.UI_THREAD_EXECUTOR);

    }

    private void uiCollect(String s) {
        ResultEntity resultEntity = GsonUtil.getObject(s, ResultEntity.class);
        // Read before any update, so it names the request that was just answered: a flag other
        // than "1" means an add, and "1" means a cancel.
        final String isFav = itemColor.getIs_fav_goods();
        if (resultEntity.isSucceed()) {
            if (!isFav.equalsIgnoreCase("1")) {//添加
                showMsgManager.showToastMsg(view.getContext().getString(R.string.add_collection_successful), 0, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, toastYOffset);
                itemColor.setIs_fav_goods("1");
                pendingSelect = true;
                animatorSet = new AnimatorSet();
                // Rises by 1.5 times the view's measured height, then comes back through REVERSE
                // with one repeat. That is 500 ms each way and 1000 ms in all, matching the
                // rotation. A 40px-tall view rises 60px.
                ObjectAnimator objectAnimator1 = ObjectAnimator.ofFloat(view, "TranslationY", 0, -view.getMeasuredHeight() * 1.5f);
                // Six keyframes over 1000 ms give five 200 ms steps. The view holds still for the
                // first 200 ms, turns a full circle by 800 ms, and holds for the last 200 ms.
                ObjectAnimator objectAnimator2 = ObjectAnimator.ofFloat(view, "rotationX", 0, 0, 120, 240, 360, 360);
                objectAnimator1.setRepeatMode(ValueAnimator.REVERSE);
                objectAnimator1.setRepeatCount(1);
                objectAnimator1.setDuration(500);
                objectAnimator1.setInterpolator(new DecelerateInterpolator(1.2f));
                objectAnimator2.setDuration(1000);
                objectAnimator2.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        // Once the rotation is past half its run, at about 500 ms, the view is
                        // selected. pendingSelect makes this happen on only the first such update.
                        if (animation.getAnimatedFraction() > 0.5) {
                            if (pendingSelect) {
                                pendingSelect = false;
                                view.setSelected(true);
                            }
                        }
                    }
                });
                // Both animators start together as one set.
                animatorSet.play(objectAnimator1).with(objectAnimator2);
                animatorSet.start();
            } else {
                showMsgManager.showToastMsg(view.getContext().getString(R.string.cancel_collection_successful), 0, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, toastYOffset);
                itemColor.setIs_fav_goods("0");
                // A cancel has no animation; the view is unselected at once.
                view.setSelected(false);
            }
            // Sent after either a successful add or a successful cancel, so CollectActivity can
            // refresh.
            NotifyManager.notifyUpdate(CollectActivity.class, null);
        } else {
            // On failure the flag and the view are left as they were; only the toast text depends
            // on which request failed.
            if (!isFav.equalsIgnoreCase("1")) {
                showMsgManager.showToastMsg(view.getContext().getString(R.string.add_collection_failed), 0, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, toastYOffset);

            } else {
                showMsgManager.showToastMsg(view.getContext().getString(R.string.cancel_collection_failed), 0, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, toastYOffset);

            }
        }

    }

}
