/*
 * Sends add or remove favorite calls for one color item and shows their outcome on a view.
 * bindItem must run first: it stores the item and sets the view's selected state from the item's
 * flag. toggle reads that state to choose the call, and both calls continue on the UI thread into
 * onSuccess and then handleResult. handleResult updates the flag, shows a toast, animates a
 * successful add and posts an event keyed to CollectActivity.
 */
package app.goods.detail.action;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.Toast;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.core_model.ResultEntity;
import com.brivivio.mo2o.core_model.good.goodsdetail.ItemColorEntity;
import com.brivivio.mo2o.mine.other.CollectActivity;

import app.anim.DisplayUtils;
import app.account.login.UserLoginManager;
import app.api.ApiClient;
import app.util2.DialogHelper;
import app.util2.EventBus;
import app.core.constant.AppConstants;
import h.f.a.d0.list.BaseObjectLoader;
import app.core.ui.common.json.JsonUtils;
import bolts.Task;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.animation.ValueAnimator;

/**
 * Drives the favorite toggle for one bound color item; the view's selected state mirrors whether
 * that item is a favorite, and the server reply arrives through onSuccess.
 */
public class FavoriteButton extends BaseObjectLoader {

    public View view;
    public DialogHelper toast;
    public ItemColorEntity item;
    public AnimatorSet animatorSet;
    /**
     * Set when the add animation starts and cleared by the first update past its halfway point, so
     * selection is applied only once; bindItem also clears it, so a rebind during the animation
     * stops it from selecting the view.
     */
    public boolean animating = false;
    /**
     * Bottom offset in pixels for every toast, 170dp converted at construction.
     */
    public int offset = 0;

    public FavoriteButton(View view) {
        this.view = view;
        this.toast = DialogHelper.from(view.getContext());
        offset = DisplayUtils.dpToPx(view.getContext(), 170.0F);
    }

    /**
     * Passing this as the continuation routes the server reply to onSuccess on the UI thread;
     * removeFavorite sends the same four values.
     */
    public final void addFavorite() {
        String goodsId = item.getGoods_id();
        String memberId = UserLoginManager.getInstance(view.getContext()).getUserInfosGeter().getMemberId();
        String channel = AppConstants.channelId;
        String imgColor = item.getImg_color();

        ApiClient.getInstance(view.getContext())
                .addFavoriteGoods(memberId, goodsId, channel, imgColor)
                .continueWith(this, Task.UI_THREAD_EXECUTOR);
    }

    public final void removeFavorite() {
        String goodsId = item.getGoods_id();
        String memberId = UserLoginManager.getInstance(view.getContext()).getUserInfosGeter().getMemberId();
        String channel = AppConstants.channelId;
        String imgColor = item.getImg_color();

        ApiClient.getInstance(view.getContext())
                .deleteFavoriteGoods(memberId, goodsId, channel, imgColor)
                .continueWith(this, Task.UI_THREAD_EXECUTOR);
    }

    /**
     * Needs bindItem to have run, since both branches read item; the selected state is kept equal
     * to the item's flag by bindItem and handleResult.
     */
    public void toggle() {
        if (view.isSelected()) {
            removeFavorite();
        } else {
            addFavorite();
        }
    }

    @Override
    public Object onSuccess(String data) {
        // An empty reply skips handleResult, so no toast is shown and neither the flag nor the
        // view changes.
        if (!TextUtils.isEmpty(data)) {
            handleResult(data);
        }
        return null;
    }

    public void bindItem(ItemColorEntity item) {

        this.item = item ;
        this.animating = false ;

        // Only "1", in any letter case, counts as a favorite; any other value clears the
        // selection.
        if(item.getIs_fav_goods().equalsIgnoreCase("1")) {
            this.view.setSelected(true);
        } else {
            this.view.setSelected(false);
        }
    }

    public final void handleResult(String result) {
        ResultEntity resultBean = JsonUtils.fromJson(result, ResultEntity.class);
        // The outcome is decided from the flag before it is updated, not from which call was sent:
        // a flag other than "1" means an add has just finished.
        String isFav = item.getIs_fav_goods();
        if (resultBean.isSucceed()) {
            if(!isFav.equalsIgnoreCase("1")) {
                toast.showToastAt(view.getContext().getString(R.string.add_collection_successful), Toast.LENGTH_SHORT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, offset);
                item.setIs_fav_goods("1");

                // Height is read when the reply arrives; a 40px view rises by 1.5 × 40 = 60px
                // before coming back.
                int height = view.getMeasuredHeight();
                animating = true ;

                animatorSet = new AnimatorSet();
                ObjectAnimator translationY = ObjectAnimator.ofFloat(view, "TranslationY",0, -1.5F * height);
                // Six keyframes over 1000ms give five 200ms segments: the view holds still for
                // 200ms, turns a full 360 degrees by 800ms, then holds.
                ObjectAnimator rotationX = ObjectAnimator.ofFloat(view, "rotationX",0, 0, 120, 240, 360, 360);
                // One reversed repeat after the first pass gives a 500ms rise and a 500ms return,
                // spanning the 1000ms flip.
                translationY.setRepeatCount(1);
                translationY.setRepeatMode(ValueAnimator.REVERSE);
                translationY.setDuration(500);
                translationY.setInterpolator(new DecelerateInterpolator(1.2F));
                rotationX.setDuration(1000);
                // Switch to the selected state once the flip has passed halfway
                rotationX.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        // A fraction above 0.5 means past 500ms, about when the rise peaks; the
                        // animating check stops later frames from setting selection again.
                        if(animation.getAnimatedFraction() > 0.5F) {
                            if(animating) {
                                animating = false ;
                                view.setSelected(true);
                            }
                        }
                    }
                });

                animatorSet.play(translationY).with(rotationX);
                animatorSet.start();
            } else {
                toast.showToastAt(view.getContext().getString(R.string.cancel_collection_successful), Toast.LENGTH_SHORT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, offset);
                item.setIs_fav_goods("0");
                // A removal clears the selection at once, with no animation.
                view.setSelected(false);
            }

            // Posted after either successful change; a failed call posts nothing.
            EventBus.post2(CollectActivity.class, null);
        } else {
            // On failure the flag is left as it was, so it still tells whether an add or a removal
            // failed.
            if(!isFav.equalsIgnoreCase("1")) {
                toast.showToastAt(view.getContext().getString(R.string.add_collection_failed), Toast.LENGTH_SHORT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, offset);
            } else {
                toast.showToastAt(view.getContext().getString(R.string.cancel_collection_failed), Toast.LENGTH_SHORT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, offset);
            }
        }
    }
}
