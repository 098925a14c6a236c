/*
 * Shows a drop-down popup listing classify items in a four-column grid and reports the user's
 * choice through a bolts Task. showAt creates the pending TaskCompletionSource, shows the window
 * under the anchor, refreshes the adapter and starts the slide-in animation after the next layout
 * pass. Every close, whether from tapping an item or from dismiss(), runs the slide-out animator
 * first. The dismiss listener fires when that animator starts, and onDismissed completes the task
 * with the tapped position, or -1, before the window really closes.
 */
package app.goods.classify.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnticipateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import appframe.view.BaseStrTextView;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.common.view.PriceW3TextView;
import com.brivivio.mo2o.goods.goodslist.widgit.classify.GoodsClassifyView;

import app.anim.DisplayUtils;
import app.popup.BasePopup;
import app.recycler.DefaultItemsAdapter;
import app.recycler.ItemClickListener;
import app.recycler.ItemViewHolder;

import bolts.Task;
import bolts.TaskCompletionSource;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.animation.PropertyValuesHolder;
import com.nineoldandroids.view.ViewHelper;

import java.util.List;

public class GoodsClassifyPopup extends BasePopup implements ItemClickListener{

    public RecyclerView recyclerView;
    public View background;
    public DefaultItemsAdapter adapter;
    /**
     * Pending result of the current showing; it is null between showings and is cleared once a
     * result is delivered, so each task completes only once.
     */
    public TaskCompletionSource<Integer> callback;
    /**
     * Slide distance in pixels for the show and dismiss animations, set from 30dp in initViews.
     */
    public int offset = 0;
    public OnDismissListener dismissListener;

    public GoodsClassifyPopup(Context context) {
        super(context);
        adapter = new DefaultItemsAdapter(){
            @Override
            public void onBindViewHolder(ItemViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                // Each item's view tag holds the label TextView, stored in onCreateViewHolder. The label
                // is disabled while selected, so tapping the current item does not look pressable.
                GoodsClassifyView.ClassifyItem entity = (GoodsClassifyView.ClassifyItem) itemAt(position);
                ((TextView)holder.itemView.getTag()).setText(entity.getName());
                ((TextView)holder.itemView.getTag()).setEnabled(!entity.isSelect());
                ((TextView)holder.itemView.getTag()).setSelected(entity.isSelect());
            }

            @Override
            public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_goods_classify,parent,false);
                BaseStrTextView textView = (PriceW3TextView) view.findViewById(R.id.txt_classify_name);
                textView.setAutoFit(true,13f);
                view.setTag(textView);
                return new ItemViewHolder(view);
            }
        };
        setFocusable(true);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentLayout(R.layout.view_goods_classify);
        initViews(context);

    }
    public final void initViews(Context context) {
        background = findView(R.id.bg);
        recyclerView = (RecyclerView) findView(R.id.recycler_view);
        // Four columns, so ten items, for example, fill rows of 4, 4 and 2.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context,4);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        offset = DisplayUtils.dpToPx(context,30);
        setAnimationStyle(0);
    }

    /**
     * Runs on both animation cancel and animation end; because callback is cleared after
     * setResult, a cancel followed by an end still completes the task only once. position is the
     * tapped item's adapter position, or -1.
     */
    public void onDismissed(int position) {
        if(callback!=null) {
            callback.setResult(position);
            callback=null;
        }
        super.dismiss();
    }
    @Override
    public void dismiss() {
        // Sends every ordinary close through the animation, so the Task resolves to -1 when the
        // popup closes without a selection.
        animateDismiss(-1);
    }

    public void animateDismiss(final int position){
        Animator animator=  createDismissAnimator();
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationRepeat(Animator animation) {

            }

            @Override
            public void onAnimationCancel(Animator animation) {
                onDismissed(position);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                onDismissed(position);
            }
            @Override
            public void onAnimationStart(Animator animation) {
                // The listener is told when the closing animation starts, before the window is
                // dismissed.
                if(dismissListener!=null){
                    dismissListener.onDismiss();
                }
            }
        });
        animator.start();
    }

    public Animator createShowAnimator() {
        // Dismissal leaves the background shifted up by offset and faded, so it is reset here; the
        // background then only fades in, while the grid slides down from -offset and fades in with
        // a slight overshoot.
        ViewHelper.setAlpha(background, 0);
        ViewHelper.setTranslationY(background, 0);
        PropertyValuesHolder animator1= PropertyValuesHolder.ofFloat("translationY", -offset, 0);
        PropertyValuesHolder animator2= PropertyValuesHolder.ofFloat("alpha", 0, 1);
        ObjectAnimator animator3= ObjectAnimator.ofPropertyValuesHolder(recyclerView,animator1,animator2);
        animator3.setInterpolator(new OvershootInterpolator(1.2f));
        animator3.setDuration(200);
        ObjectAnimator animator4 = ObjectAnimator.ofFloat(background,"alpha",0,1);
        animator4.setDuration(200);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(animator3).with(animator4);
        return  animatorSet;
    }

    public Animator createDismissAnimator() {
        // Grid and background both move from 0 to -offset and fade from 1 to 0.2 over 200 ms;
        // AnticipateInterpolator makes them dip briefly the other way before moving up.
        PropertyValuesHolder animator1= PropertyValuesHolder.ofFloat("translationY", 0, -offset);
        PropertyValuesHolder animator2= PropertyValuesHolder.ofFloat("alpha", 1, 0.2f);

        ObjectAnimator animator3= ObjectAnimator.ofPropertyValuesHolder(recyclerView,animator1,animator2);
        animator3.setInterpolator(new AnticipateInterpolator(1.2f));
        animator3.setDuration(200);
        ObjectAnimator animator4= ObjectAnimator.ofPropertyValuesHolder(background,animator1,animator2);
        animator4.setInterpolator(new AnticipateInterpolator(1.2f));
        animator4.setDuration(200);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(animator3).with(animator4);
        return  animatorSet;
    }

    @Override
    public void onItemClick(View view, int position) {
        // Tapping any item closes the popup and resolves the Task with that item's position.
        animateDismiss(position);
    }
    public void setItems(List<GoodsClassifyView.ClassifyItem> items){
        adapter.setItems(items);
    }

    public void setDismissListener(OnDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    public interface OnDismissListener{
        void onDismiss();
    }

    public Task<Integer> showAt(View anchor) {
        // An existing pending source is reused, so calling showAt again before a result returns
        // the same Task.
        if(callback==null) callback = new TaskCompletionSource<>();
        super.showAsDropDown(anchor);
        // The grid is refreshed on every showing, so items passed to setItems appear even if the
        // adapter was not notified then.
        adapter.notifyDataSetChanged();
        // Posting to the RecyclerView defers the show animation until the popup's views are
        // attached and laid out.
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                createShowAnimator().start();
            }
        });
        return callback.getTask();
    }
}
