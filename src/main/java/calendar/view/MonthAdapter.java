/*
 * Supplies the cells of one month's seven-column grid. Each position is split into a row and
 * column, and MonthDisplayHelper maps that to a day number. getView works out a display state from
 * the selected day and a snapshot of today, and bindCell then fills in the text, click handler and
 * events. Clicking a day of the shown month toggles the selection and redraws, and every click is
 * passed on to the OnDayClickListener. configure points the same adapter at another month so a
 * pager can reuse it.
 */
package calendar.view;

import android.content.Context;
import android.util.MonthDisplayHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.calrilor.calendar.R;

import calendar.view.data.CalendarEvent;
import calendar.view.data.SelectedDate;
import calendar.view.cell.CellFactory;
import calendar.view.cell.DayCellView;

import java.util.Calendar;
import java.util.List;

/**
 * Un adaptador cuya clase principal es proveer vistas para las celdas en el Calendario.
 * <p>
 */
public class MonthAdapter extends BaseAdapter {
    //接口，EventProvider
    public static interface EventProvider {
        /**
         * Called for each bound cell with a zero-based month; out-of-month cells call it only in
         * six-week mode with showOutOfMonthEvents on.
         */
        public List<? extends CalendarEvent> getEvents(int year, int month, int day);
    }
    //接口，onDayClickListener
    public static interface OnDayClickListener {
        public void onDayClick(SelectedDate date);
    }
    //类DayClickListener
    public class DayClickListener implements View.OnClickListener {
        /**
         * onClick can overwrite this with -1 when a click clears the selection, so -1 reaches both
         * selectedDay and the listener.
         */
        private int day;
        private int month;
        private int year;

        public DayClickListener(int day, int month, int year) {
            this.day = day;
            this.month = month;
            this.year = year;
        }

        @Override
        public void onClick(View v) {
            // Only a day of the month this adapter currently shows changes the selection; a day
            // from a neighbour month is only reported.
            if (month == getMonth() && year == getYear()) {
                // A second click on the selected day clears it: with day 5 selected, clicking 5
                // sets selectedDay to -1 and reports day -1.
                if (selectedDay == day) {
                    day = -1;
                }
                selectedDay = day;
                notifyDataSetChanged();
            }
            if (dayClickListener != null) {
                SelectedDate date = new SelectedDate(year, month, day);
                dayClickListener.onDayClick(date);
            }
        }
    }

    //内部字段
    private Calendar calendar;
    private CellFactory cellFactory;
    private Context context;
    private EventProvider eventProvider;
    private MonthDisplayHelper displayHelper;
    private OnDayClickListener dayClickListener;
    private boolean showSixWeeks;
    private boolean showOutOfMonthEvents;
    private int month;
    private int year;
    /**
     * 0 after configure and -1 after a cleared selection; neither value matches any cell.
     */
    private int selectedDay;
    //getter and setter
    public int getMonth() {
        return month;
    }
    public int getYear() {
        return year;
    }
    /**
     * -1 clears the selection; any other day is clamped to the month, so 31 in a 28-day February
     * becomes 28 and 0 becomes 1. The grid redraws only when redrawCells is set and the value
     * changed.
     */
    public void setSelectedDay(int dayOfMonth, boolean redrawCells) {
        if (dayOfMonth == -1) {
            selectedDay = -1;
            if (redrawCells) {
                notifyDataSetChanged();
            }
            return;
        }
        int maxDays = displayHelper.getNumberOfDaysInMonth();
        if (dayOfMonth < 1) {
            dayOfMonth = 1;
        } else if (dayOfMonth > maxDays) {
            dayOfMonth = maxDays;
        }
        if (selectedDay != dayOfMonth) {
            selectedDay = dayOfMonth;
            if (redrawCells) {
                notifyDataSetChanged();
            }
        }
    }
    public void setShowOutOfMonthEvents(boolean showOutOfMonthEvents) {
        this.showOutOfMonthEvents = showOutOfMonthEvents;
        notifyDataSetChanged();
    }
    public void setWeekStartDay(int startDay) {
        displayHelper = new MonthDisplayHelper(year, month, startDay);
        notifyDataSetChanged();
    }
    public void setEventProvider(EventProvider provider) {
        this.eventProvider = provider;
    }
    public void setDayClickListener(OnDayClickListener listener) {
        this.dayClickListener = listener;
    }
    public void setShowSixWeeks(boolean showSixWeeks) {
        this.showSixWeeks = showSixWeeks;
        notifyDataSetChanged();
    }



    public MonthAdapter(Context context, int year, int month, boolean showSixWeeks,
                        boolean showOutOfMonthEvents, int startDay) {
        this.context = context;
        this.showSixWeeks = showSixWeeks;
        this.showOutOfMonthEvents = showOutOfMonthEvents;
        configure(year, month, startDay);
    }
    /**
     * Re-targets the adapter at another month without calling notifyDataSetChanged itself.
     */
    public void configure(int year, int month, int weekStartDay) {
        displayHelper = new MonthDisplayHelper(year, month, weekStartDay);
        // The calendar is taken here, so the today used by getView is the moment of the last
        // configure, not of each draw.
        calendar = CalendarUtils.getCalendar(context);
        this.year = year;
        this.month = month;
        selectedDay = 0;
    }
    /**
     * getView calls the factory without a null check, so it must be set before the grid asks for
     * views; MonthPagerAdapter.instantiateItem does this.
     */
    public void setCellFactory(CellFactory factory) {
        this.cellFactory = factory;
    }
    @Override
    public int getCount() {
        if (showSixWeeks) {
            // Six-week mode always has 42 cells, and the ones around the month render as
            // out-of-month days.
            return 6 * 7;
        }
        // Otherwise the grid ends at the last day: a 31-day month with offset 3 has 34 cells,
        // leaving the last row partly empty.
        return displayHelper.getNumberOfDaysInMonth() + displayHelper.getOffset();
    }
    @Override
    public long getItemId(int position) {
        return 0;
    }
    @Override
    public Object getItem(int position) {
        // Uses the same split as getView: position 10 is row 1, column 3. The day found there may
        // belong to a neighbour month.
        int row = position / 7;
        int col = position % 7;
        return displayHelper.getDayAt(row, col);
    }
    public SelectedDate getSelectedDate() {
        return new SelectedDate(year, month, selectedDay);
    }
    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        DayCellView cellView = null;
        int row = position / 7;
        int col = position % 7;
        // The selected and today checks run only for days of this month, because a neighbour
        // month's day number could otherwise match them.
        boolean inMonth = displayHelper.isWithinCurrentMonth(row, col);
        int day = displayHelper.getDayAt(row, col);
        // 状态: 0 今天, 1 选中, 3 普通, 4 今天且选中, 5 不在本月
        int state = 5;
        if (inMonth) {
            state = 3;
            if (selectedDay == day) {
                state = 1;
            }
            int todayYear = calendar.get(Calendar.YEAR);
            int todayMonth = calendar.get(Calendar.MONTH);
            int todayDay = calendar.get(Calendar.DAY_OF_MONTH);
            // A cell that is both today and selected becomes 4, and today alone becomes 0.
            if (todayYear == year && todayMonth == month && todayDay == day) {
                state = (state == 1) ? 4 : 0;
            }
        }
        // The factory may return null. In that case the recycled view is reused, or the default
        // square cell is inflated if there is none.
        cellView = cellFactory.createCell(position, convertView, parent, state);
        if (cellView == null) {
            cellView = (DayCellView)convertView;
            if (cellView == null)
                cellView = (DayCellView)LayoutInflater.from(context).inflate(R.layout.square_cell_layout, null);
        }

        bindCell(cellView, day, state);
        return cellView;
    }
    private void bindCell(DayCellView cell, int day, int state) {
        // Recycled cells still carry the text, listener, events and state of the position they
        // showed before.
        cell.reset();
        if (state == 5) {
            if (showSixWeeks) {
                cell.setText(String.valueOf(day));
                final int[] monYear = new int[2];
                // A leading or trailing day number tells the month apart: trailing days from the
                // next month are at most 14 here, leading days from the previous month are at least
                // 23, so 14 splits them safely.
                if (day <= 14) {
                    CalendarUtils.getNextMonth(year, month, monYear);
                    cell.setOnClickListener(new DayClickListener(day, monYear[1], monYear[0]));
                } else {
                    CalendarUtils.getPreviousMonth(year, month, monYear);
                    cell.setOnClickListener(new DayClickListener(day, monYear[1], monYear[0]));
                }
                if (showOutOfMonthEvents && eventProvider != null) {
                    // monYear holds the neighbour month chosen above, so events come from that
                    // month.
                    cell.setEvents(eventProvider.getEvents(monYear[0], monYear[1], day));
                }
                cell.setState(DayCellView.STATE_OUT_OF_MONTH);
            } else {
                // Outside six-week mode, neighbour days show as empty, transparent cells that
                // ignore clicks.
                cell.setBackgroundResource(android.R.color.transparent);
                cell.setText(null);
                cell.setOnClickListener(null);
            }
        } else {
            cell.setText(String.valueOf(day));
            cell.setOnClickListener(new DayClickListener(day, month, year));
            if (eventProvider != null) {
                cell.setEvents(eventProvider.getEvents(year, month, day));
            }
            switch (state) {
                case 0: {
                    cell.setState(DayCellView.STATE_TODAY);
                    break;
                }
                case 1: {
                    cell.setState(DayCellView.STATE_SELECTED);
                    break;
                }
                case 4: {
                    cell.setState(DayCellView.STATE_TODAY);
                    cell.setState(DayCellView.STATE_SELECTED);
                    break;
                }
                default: {
                    cell.setState(DayCellView.STATE_NORMAL);
                    break;
                }
            }
        }
        cell.refreshDrawableState();
    }
}
