/*
 * A button-only count picker: the count is shown in a plain text view and changes only through the
 * add and reduce buttons or calls to setCount. Taps and holds work as in the editable picker. DOWN
 * arms a repeater after 500 ms that steps every 100 ms while the pressed flag is set, and UP adds
 * one step and stops the repeat. Every step passes through setCount and clampCount. These enforce
 * optional min and max bounds plus a fixed 10000 cap, update the buttons' selected states, and
 * notify the listener only when the stored value changes.
 */
package com.brivivio.mo2o.dig.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivivio.mo2o.R;

/**
 * Count picker with a read-only count; holding a button keeps stepping the count.
 */
public class DigNumberPickView extends FrameLayout {

    public ImageView reduceButton;
    public ImageView addButton;
    public TextView countText;

    /**
     * A negative bound, including the default -1, disables that bound.
     */
    public int maxCount = -1;
    public int minCount = -1;

    /**
     * Initial 0 is not clamped until one of the setters runs.
     */
    public int count = 0;
    public OnCountChangeListener countChangeListener;

    public boolean addPressed = false;
    public boolean reducePressed = false;

    public DigNumberPickView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DigNumberPickView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        initView();
    }

    public Runnable addRepeater = new Runnable() {
        @Override
        public void run() {
            if (!addPressed)
                return;

            increment();

            // Removing before reposting leaves a single pending copy of the repeater.
            addButton.removeCallbacks(addRepeater);
            addButton.postDelayed(addRepeater, 100);
        }
    };

    public Runnable reduceRepeater = new Runnable() {
        @Override
        public void run() {
            if (!reducePressed)
                return;

            decrement();

            reduceButton.removeCallbacks(reduceRepeater);
            reduceButton.postDelayed(reduceRepeater, 100);
        }
    };

    /**
     * Signals through the reduce button's selected state that count is at or below the minimum.
     */
    private void setIsMin(boolean isMin) {
        reduceButton.setSelected(isMin);
    }

    private void setIsMax(boolean isMax) {
        addButton.setSelected(isMax);
    }

    public int getCount() {
        return count;
    }

    /**
     * At the upper bound the clamped value equals count, so nothing fires.
     */
    public final void increment() {
        setCount(count + 1);
    }

    public final void decrement() {
        setCount(count - 1);
    }

    /**
     * Runs in the constructor, so the button and text fields are set before any setter can be
     * called.
     */
    public void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_dig_number_pick, this, true);
        addButton = findViewById(R.id.img_add);
        reduceButton = findViewById(R.id.img_reduce);
        countText = findViewById(R.id.tv_count);

        addButton.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A 700 ms hold steps at 500 ms and 600 ms, then once more on release, for three
                // steps.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        int last = count;
                        startAddRepeat();
                        break;

                    case MotionEvent.ACTION_UP:
                        increment();
                        // releasing also stops the repeat
                    case MotionEvent.ACTION_CANCEL:
                        stopAddRepeat();
                        break;
                }
                return true;
            }
        });

        reduceButton.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        int last = count;
                        startReduceRepeat();
                        break;

                    case MotionEvent.ACTION_UP:
                        if (-1 != count) {
                            decrement();
                        }
                        // releasing also stops the repeat
                    case MotionEvent.ACTION_CANCEL:
                        stopReduceRepeat();
                        break;
                }
                return true;
            }
        });
    }

    /**
     * Order is min, max, then the 10000 cap, so max overrides min when they conflict: with min 5
     * and max 3, 4 returns 3. With min 0, -1 returns 0 and selects the reduce button.
     */
    public final int clampCount(int count) {
        int newCount = count;

        int minCount = this.minCount;
        if (0 <= minCount && newCount <= minCount) {
            newCount = minCount;
        }

        int maxCount = this.maxCount;
        if (0 <= maxCount && newCount >= maxCount) {
            newCount = maxCount;
        }

        // hard upper limit, applied even when no max count is set
        final int lastingMaxCount = 10000;
        if (newCount >= lastingMaxCount) {
            newCount = lastingMaxCount;
        }

        if (0 <= minCount && newCount <= minCount) {
            setIsMin(true);
        } else {
            setIsMin(false);
        }
        if (newCount >= lastingMaxCount || (0 <= maxCount && newCount >= maxCount)) {
            setIsMax(true);
        } else {
            setIsMax(false);
        }
        return newCount;
    }

    public final void notifyCountChanged() {
        if (countChangeListener != null) {
            countChangeListener.onCountChanged();
        }
    }

    /**
     * The text is rewritten on every call, even when count is unchanged, so the display always
     * matches the stored value.
     */
    public DigNumberPickView setCount(int count) {
        int newCount = clampCount(count);

        if (this.count != newCount) {
            this.count = newCount;
            notifyCountChanged();
        }
        countText.setText(""+this.count);
        return this;
    }

    /**
     * Re-clamps immediately; lowering the max below the current count fires the listener.
     */
    public DigNumberPickView setMaxCount(int maxCount) {
        this.maxCount = maxCount;
        setCount(count);
        return this;
    }

    public DigNumberPickView setMinCount(int minCount) {
        this.minCount = minCount;
        setCount(count);
        return this;
    }

    /**
     * Each press queues the repeater with a 500 ms delay before the first repeated step.
     */
    public final void startAddRepeat() {
        addPressed = true;
        addButton.postDelayed(addRepeater, 500);
    }

    public final void startReduceRepeat() {
        reducePressed = true;
        reduceButton.postDelayed(reduceRepeater, 500);

    }

    /**
     * Clearing the flag makes any already queued run return without reposting.
     */
    public final void stopAddRepeat() {
        addPressed = false;
        addButton.removeCallbacks(addRepeater);
    }

    public final void stopReduceRepeat() {
        reducePressed = false;
        reduceButton.removeCallbacks(reduceRepeater);
    }

    public void setOnCountChangeListener(OnCountChangeListener l) {
        countChangeListener = l;
    }

    public static interface OnCountChangeListener {
        void onCountChanged();
    }

}
