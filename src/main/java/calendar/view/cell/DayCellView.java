package calendar.view.cell;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import calendar.view.data.CalendarEvent;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The cell of one day: it keeps the set of states the day is in (today, selected, normal, outside
 * the month, marked by events); the selected state shows as the view's selected state, a day
 * outside the month is greyed.
 */
public class DayCellView extends TextView {

    public static final int STATE_TODAY = 0;
    public static final int STATE_SELECTED = 1;
    public static final int STATE_NORMAL = 3;
    public static final int STATE_OUT_OF_MONTH = 5;
    public static final int STATE_MARKED = 6;

    /**
     * A set, so one day can hold several states at once, and adding a state twice keeps one copy.
     */
    public final Set<Integer> stateSet = new HashSet<>();
    public List<? extends CalendarEvent> events;

    public DayCellView(Context context) {
        this(context, null);
    }

    public DayCellView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }

    /**
     * Clears every state and its look, so a recycled cell shows nothing of its previous day.
     */
    public void reset() {
        stateSet.clear();
        events = null;
        setSelected(false);
        setAlpha(1f);
    }

    /**
     * States are only ever added, and only reset removes them. Only selected and out-of-month
     * change the look.
     */
    public void setState(int state) {
        stateSet.add(state);
        if (state == STATE_SELECTED) {
            setSelected(true);
        } else if (state == STATE_OUT_OF_MONTH) {
            setAlpha(0.3f);
        }
        invalidate();
    }

    public Set<Integer> getStateSet() {
        return stateSet;
    }

    public void setEvents(List<? extends CalendarEvent> events) {
        this.events = events;
        // A null or empty list marks nothing. It also leaves an earlier marked state in place.
        if (events != null && !events.isEmpty()) {
            setState(STATE_MARKED);
        }
    }

    public List<? extends CalendarEvent> getEvents() {
        return events;
    }
}
