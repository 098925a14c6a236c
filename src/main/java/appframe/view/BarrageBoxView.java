/*
 * A self-reposting Runnable, showNext, shows one row every INTERVAL while running and autoScroll
 * are both true. It advances index through items and wraps when loop is set. Each row comes from
 * onCreateViewImpt, reusing a recycled view if one waits, starts at the bottom, then rises by the
 * box height while fading over RISE_DURATION before going back to recycled. start, stop and
 * setAutoScroll gate the chain; set and addBarrage change items and repost it.
 */
package appframe.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Barrage: shows its items one after another at the bottom of the box, each rising and fading
 * out; rows come from an OnCreateViewImpt, which may reuse a row that has gone.
 */
public class BarrageBoxView extends FrameLayout {

    public static final long INTERVAL = 1500;
    public static final long RISE_DURATION = 4000;

    public List<?> items;
    public int index;
    public int gravity = Gravity.LEFT;
    public boolean autoScroll = true;
    public boolean loop = true;
    public boolean running;
    public boolean barrageOpen = true;
    public OnCreateViewImpt onCreateViewImpt;
    public OnItemClickListener onItemClickListener;
    /**
     * Rows whose rise has ended, detached from the box; the last one added is handed out first.
     */
    public final List<View> recycled = new ArrayList<>();

    public BarrageBoxView(Context context) {
        super(context);
    }

    public BarrageBoxView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarrageBoxView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnCreateViewImpt(OnCreateViewImpt onCreateViewImpt) {
        this.onCreateViewImpt = onCreateViewImpt;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /** Horizontal place of the rows (Gravity.LEFT, RIGHT or CENTER_HORIZONTAL). */
    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    public void set(List<?> items) {
        this.items = items;
        this.index = 0;
        if (autoScroll && running) {
            schedule();
        }
    }

    /** A new item joins the barrage and is shown next. */
    public void addBarrage(Object item) {
        // items is a List<?>, to which no Object can be added, so a new list is built with the
        // item at index, making it the next one shown; for example, [a, b, c] with index 2 becomes
        // [a, b, x, c].
        List<Object> list = new ArrayList<Object>();
        if (items != null) {
            list.addAll(items.subList(0, Math.min(index, items.size())));
            list.add(item);
            list.addAll(items.subList(Math.min(index, items.size()), items.size()));
        } else {
            list.add(item);
        }
        items = list;
        if (autoScroll && running) {
            schedule();
        }
    }

    /** Off stops showing further rows. */
    public void setAutoScroll(boolean autoScroll) {
        this.autoScroll = autoScroll;
        if (autoScroll) {
            schedule();
        } else {
            removeCallbacks(showNext);
        }
    }

    /** Without loop the barrage stops at the last item, and needsRefresh asks for new ones. */
    public void setLoop(boolean loop) {
        this.loop = loop;
    }

    public boolean needsRefresh() {
        return items == null || items.isEmpty() || (!loop && index >= items.size());
    }

    public void start() {
        running = true;
        schedule();
    }

    public void stop() {
        running = false;
        removeCallbacks(showNext);
    }

    public boolean isBarrageOpen() {
        return barrageOpen;
    }

    /** Opens the barrage, the box fading in when animated. */
    public void setBarrageOpen(boolean animate) {
        barrageOpen = true;
        // VISIBLE is set after the cancel and the old listener is cleared, so a fade-out still
        // running cannot leave the box GONE.
        animate().cancel();
        start();
        setVisibility(VISIBLE);
        animate().alpha(1f).setDuration(animate ? 300 : 0).setListener(null);
    }

    /** Closes the barrage, the box fading out when animated; a hidden box raises no rows. */
    public void setBarrageVisible(boolean animate) {
        barrageOpen = false;
        animate().cancel();
        stop();
        animate().alpha(0f).setDuration(animate ? 300 : 0).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                setVisibility(GONE);
            }
        });
    }

    public void schedule() {
        // Removing first keeps a single pending showNext; otherwise each call would start another
        // chain and rows would come faster.
        removeCallbacks(showNext);
        if (running && autoScroll) {
            post(showNext);
        }
    }

    public final Runnable showNext = new Runnable() {
        @Override
        public void run() {
            if (!running || !autoScroll || items == null || items.isEmpty() || onCreateViewImpt == null) {
                return;
            }
            // Past the end, the chain stops here without loop (needsRefresh then reports true);
            // with loop it wraps to 0.
            if (index >= items.size()) {
                if (!loop) {
                    return;
                }
                index = 0;
            }
            showItem(index++);
            // With 1500 ms between rows and 4000 ms of rise, up to three rows are in the air at
            // once.
            postDelayed(this, INTERVAL);
        }
    };

    public void showItem(final int position) {
        // createView gets null when no row waits; if it returns null the item is skipped, index
        // having already moved on.
        View reuse = recycled.isEmpty() ? null : recycled.remove(recycled.size() - 1);
        final Object data = items.get(position);
        final View row = onCreateViewImpt.createView(reuse, data);
        if (row == null) {
            return;
        }
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | (gravity & Gravity.HORIZONTAL_GRAVITY_MASK));
        // A recycled row ends its rise faded and raised, so both are reset before it is shown
        // again.
        row.setAlpha(1f);
        row.setTranslationY(0);
        // Set on every showing, so a reused row reports its current item, not an earlier one.
        row.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onBarrageClick(data, v);
                }
            }
        });
        // Recycled rows were removed from the box, so a view that still has a parent is not added
        // a second time.
        if (row.getParent() == null) {
            addView(row, params);
        }
        row.animate().translationY(-getHeight()).alpha(0f).setDuration(RISE_DURATION)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        removeView(row);
                        recycled.add(row);
                    }
                });
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the posting chain for the detached view; running keeps its value.
        removeCallbacks(showNext);
    }

    public interface OnCreateViewImpt {
        View createView(View reuseView, Object data);
    }

    public interface OnItemClickListener {
        void onBarrageClick(Object data, View view);
    }
}
