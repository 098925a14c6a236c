/*
 * A decorating adapter: every data and view-type call goes to decoratedAdapter, and getView adds
 * an animation the first time a position is drawn. animated records which positions have played,
 * while lastAnimationStart and pendingCount stagger rows drawn close together. Subclasses give the
 * animator, its delay step and its duration.
 */
package com.calrilor.listanim.swinginadapters;

import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.nineoldandroids.animation.Animator;

/**
 * Wraps a list adapter and plays one animation on each row the first time it is shown; rows
 * shown together start one delay apart.
 */
public abstract class SingleAnimationAdapter extends BaseAdapter {

    public final BaseAdapter decoratedAdapter;
    /**
     * Keyed by position and never cleared, so each position animates once for the adapter's
     * lifetime, even after notifyDataSetChanged.
     */
    public final SparseBooleanArray animated = new SparseBooleanArray();
    public long lastAnimationStart;
    public int pendingCount;

    public SingleAnimationAdapter(BaseAdapter decoratedAdapter) {
        this.decoratedAdapter = decoratedAdapter;
    }

    protected abstract long getAnimationDelayMillis();

    protected abstract long getAnimationDurationMillis();

    protected abstract Animator getAnimator(ViewGroup parent, View view);

    @Override
    public int getCount() {
        return decoratedAdapter.getCount();
    }

    @Override
    public Object getItem(int position) {
        return decoratedAdapter.getItem(position);
    }

    @Override
    public long getItemId(int position) {
        return decoratedAdapter.getItemId(position);
    }

    @Override
    public int getViewTypeCount() {
        return decoratedAdapter.getViewTypeCount();
    }

    @Override
    public int getItemViewType(int position) {
        return decoratedAdapter.getItemViewType(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = decoratedAdapter.getView(position, convertView, parent);
        if (!animated.get(position)) {
            animated.put(position, true);
            long now = System.currentTimeMillis();
            // rows laid out in one pass are staggered; a later pass starts again without delay
            pendingCount = now - lastAnimationStart > getAnimationDelayMillis() ? 0 : pendingCount + 1;
            lastAnimationStart = now;
            Animator animator = getAnimator(parent, view);
            animator.setStartDelay(pendingCount * getAnimationDelayMillis());
            animator.setDuration(getAnimationDurationMillis());
            animator.start();
        }
        return view;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        // The wrapper's own observers are told first, then the wrapped adapter's.
        decoratedAdapter.notifyDataSetChanged();
    }
}
