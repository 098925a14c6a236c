/*
 * Lets the user pick an integer count in three ways: tapping the add and reduce image buttons,
 * holding them down, or typing into an edit field. It reports each change to a single listener.
 * Every input path ends in setCount, which clamps the value through clampCount, stores it, fires
 * the listener only when the stored value changes, and rewrites the field text. The text watcher
 * is detached during that rewrite so the write does not feed back into setCount. Holding a button
 * sets a pressed flag and posts a repeater. The repeater first runs after 500 ms and then steps
 * every 100 ms until release or cancel clears the flag and removes the pending callback.
 */
package com.brivivio.mo2o.dig.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.brivivio.mo2o.R;

/**
 * Count picker with an editable count field; holding a button keeps stepping the count.
 */
public class DigNumberPickEditView extends FrameLayout {

    public ImageView reduceButton;
    public ImageView addButton;
    public EditText countEdit;

    /**
     * A negative bound, including the default -1, means no bound; clampCount applies a bound only
     * when it is 0 or more.
     */
    public int maxCount = -1;
    public int minCount = -1;

    /**
     * Starts at 0 without passing through clampCount, so it can sit outside the bounds until
     * setMinCount, setMaxCount or setCount clamps it.
     */
    public int count = 0;
    public OnCountChangeListener countChangeListener;

    /**
     * Read by the repeaters; clearing it makes a repeater that is already queued return without
     * stepping or reposting.
     */
    public boolean addPressed = false;
    public boolean reducePressed = false;

    public DigNumberPickEditView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DigNumberPickEditView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        initView();
    }

    public Runnable addRepeater = new Runnable() {
        @Override
        public void run() {
            if (!addPressed)
                return;

            increment();

            // Removing before reposting keeps at most one copy of this runnable waiting in the
            // button's queue.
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

    public TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // An empty field sets count to 0 directly, firing the listener only if it was nonzero,
            // and leaves the field empty; clampCount is skipped, so neither the bounds nor the
            // buttons' selected states are applied here.
            if (TextUtils.isEmpty(s)){
                if (0 != count) {
                    count = 0;
                    fireCountChanged();
                }
                return;
            }
            // Text that Integer.parseInt rejects, such as a number above Integer.MAX_VALUE, is
            // treated as 0 and then clamped like any other value.
            int newCount = 0;
            try {
                newCount = Integer.parseInt(s.toString());
            } catch (Exception e) {
            }
            setCount(newCount);
        }
    };

    /**
     * The reduce button's selected state marks that the lower bound is reached; the inflated
     * layout's resources decide how that state looks.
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
     * Going through setCount keeps each step clamped, so at the upper bound further increments
     * leave count unchanged and fire nothing.
     */
    public final void increment() {
        setCount(count + 1);
    }

    public final void decrement() {
        setCount(count - 1);
    }

    /**
     * Called from the constructor, so the three child views are found before any other method can
     * run.
     */
    public void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_edit_dig_number_pick, this, true);
        addButton = findViewById(R.id.img_add);
        reduceButton = findViewById(R.id.img_reduce);
        countEdit = findViewById(R.id.tv_count);
        countEdit.addTextChangedListener(textWatcher);

        // Returning true for every event keeps the whole gesture on this button. DOWN only arms
        // the repeat; UP adds the tap step and falls through to stop the repeat. A 700 ms hold
        // steps at 500 ms and 600 ms, then once more on release, giving three steps in total.
        addButton.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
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
     * Can differ from getCount: an empty field reports no input while count is 0.
     */
    public boolean hasInput(){
        return !TextUtils.isEmpty(countEdit.getText());
    }

    /**
     * Applies the min, then the max, then the fixed 10000 cap, and sets both buttons' selected
     * states; it does not store the result. With min 1 and max 5, 0 becomes 1 with reduce
     * selected, and 7 becomes 5 with add selected. With both bounds at -1, 20000 becomes 10000. If
     * max is below min, max wins: with min 5 and max 3, 4 becomes 3 and both buttons end up
     * selected.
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

    public final void fireCountChanged() {
        if (countChangeListener != null) {
            countChangeListener.onCountChanged();
        }
    }

    /**
     * The listener fires only on a real change, but the text is rewritten on every call. Typed
     * text such as 007 therefore becomes 7, and the cursor moves to the end. Without removing the
     * watcher, setText would call afterTextChanged, which would call setCount again.
     */
    public DigNumberPickEditView setCount(int count) {
        int newCount = clampCount(count);

        if (this.count != newCount) {
            this.count = newCount;
            fireCountChanged();
        }
        countEdit.removeTextChangedListener(textWatcher);
        countEdit.setText(""+this.count);
        countEdit.setSelection(countEdit.getText().length());
        countEdit.addTextChangedListener(textWatcher);
        return this;
    }

    /**
     * Re-clamps the current count right away, so the stored value and the button states follow the
     * new bound; this may fire the listener.
     */
    public DigNumberPickEditView setMaxCount(int maxCount) {
        this.maxCount = maxCount;
        setCount(count);
        return this;
    }

    public DigNumberPickEditView setMinCount(int minCount) {
        this.minCount = minCount;
        setCount(count);
        return this;
    }

    /**
     * The first repeated step comes 500 ms after the press; the repeater then takes over at 100 ms
     * intervals.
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
     * Clearing the flag and removing the queued callback together end the repeat chain.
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

    /**
     * The callback carries no value; read getCount inside it.
     */
    public static interface OnCountChangeListener {
        void onCountChanged();
    }

}
