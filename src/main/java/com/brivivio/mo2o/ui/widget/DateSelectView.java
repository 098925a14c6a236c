/*
 * Three wheels pick a year, month and day between startCal and endCal, by default years 1900 to
 * 2100, starting on today. The entered values live in enterYear, enterMonth (0-based, as in
 * Calendar) and enterDay. refreshWheels clamps them into range, rebuilds a wheel's items only when
 * that wheel's bounds changed, and selects each value by its offset from the wheel's first item.
 * Today's year, month and day numbers are drawn in the highlight colour. The setters only store
 * values, so refreshWheels must be called afterwards for them to show.
 */
package com.brivivio.mo2o.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import appframe.view.wheelview.WheelView;

import com.brivivio.mo2o.R;

import app.list.ListAdapter2;
import ext.widget.adapterview.FlingAdapterView;

import java.util.ArrayList;
import java.util.Calendar;

public class DateSelectView extends LinearLayout {
    /**
     * February's 28 is replaced in refreshWheels by a leap-year check.
     */
    public static final int[] DAYS_PER_MONTH = new int[] { 31, 28, 31, 30, 31,
            30, 31, 31, 30, 31, 30, 31 };
    /**
     * Labels are indexed by the 0-based month, so index 0 shows 1.
     */
    public static final String[] MONTH_LABELS = new String[] { "1", "2", "3",
            "4", "5", "6", "7", "8", "9", "10", "11", "12" };
    public ArrayList<WheelItem> monthItems = new ArrayList<WheelItem>();
    public ArrayList<WheelItem> yearItems = new ArrayList<WheelItem>();
    public ArrayList<WheelItem> dayItems = new ArrayList<WheelItem>();
    public WheelView dayWheel = null;
    public WheelView monthWheel = null;
    public WheelView yearWheel = null;
    public int todayDay = 0;
    public int todayMonth = 0;
    public int todayYear = 0;
    public int enterDay = 0;
    public int enterMonth = 0;
    public int enterYear = 0;
    public Calendar endCal;
    public Calendar startCal;
    // Bounds the wheels were last filled for; -1 forces a refill
    public int lastStartYear = -1;
    public int lastEndYear = -1;
    public int lastMonthMin = -1;
    public int lastMonthMax = -1;
    public int lastDayMin = -1;
    public int lastDayMax = -1;
    public int normalColor;
    public int highlightColor;

    public class ItemAdapter extends ListAdapter2 {

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView textView = null;
            View view;
            if (convertView == null) {
                textView = new TextView(DateSelectView.this.getContext());
                textView.setLayoutParams(new FlingAdapterView.LayoutParams(
                        LayoutParams.MATCH_PARENT, 120));
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
                textView.setTextColor(0xFF000000);
                textView.setGravity(Gravity.CENTER);

                view = textView;
            } else {
                view = convertView;
            }

            WheelItem item = (WheelItem) getItem(position);
            if (textView == null) {
                textView = (TextView) view;
            }

            if (null != item) {
                textView.setText(item.label);
                textView.setTextColor(item.color);
            }

            return view;
        }
    }

    /**
     * One wheel row: the stored value, e.g. month 0 for label 1, and its text colour.
     */
    public class WheelItem {
        public int value;
        public String label;
        public int color = 0xFF000000;

        public WheelItem(int value, String label, int color) {
            this.value = value;
            this.label = label;
            this.color = color;
        }
    }

    public FlingAdapterView.OnEndFlingListener wheelScrollListener = new FlingAdapterView.OnEndFlingListener() {
        @Override
        public void onEndFling(FlingAdapterView wv) {
            // Month and year changes alter the day count or the bounds, so they refresh all
            // wheels. A day change only updates enterDay.
            int idx = wv.getSelectedItemPosition();
            if (wv == dayWheel) {
                final int value = dayItems.get(idx).value;
                if (value != enterDay) {
                    enterDay = value;
                }
            } else {
                if (wv == monthWheel) {
                    final int value = monthItems.get(idx).value;
                    if (value != enterMonth) {
                        enterMonth = value;
                        refreshWheels();
                    }
                } else {
                    if (wv == yearWheel) {
                        final int value = yearItems.get(idx).value;
                        if (value != enterYear) {
                            enterYear = value;

                            refreshWheels();
                        }
                    }
                }
            }
        }
    };

    public DateSelectView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public final void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_date_select,
                this, true);
        dayWheel = (WheelView) findViewById(R.id.drpDate);
        monthWheel = (WheelView) findViewById(R.id.drpMonth);
        yearWheel = (WheelView) findViewById(R.id.drpYear);

        dayWheel.setOnEndFlingListener(wheelScrollListener);
        monthWheel.setOnEndFlingListener(wheelScrollListener);
        yearWheel.setOnEndFlingListener(wheelScrollListener);

        dayWheel.setAdapter(new ItemAdapter());
        monthWheel.setAdapter(new ItemAdapter());
        yearWheel.setAdapter(new ItemAdapter());

        normalColor = getContext().getResources().getColor(R.color.black);
        highlightColor = getContext().getResources().getColor(R.color.cheng);

        // Calendar.MONTH is 0-based, matching the month wheel values.
        Calendar cal = Calendar.getInstance();
        enterYear = todayYear = cal.get(Calendar.YEAR);
        enterMonth = todayMonth = cal.get(Calendar.MONTH);
        enterDay = todayDay = cal.get(Calendar.DAY_OF_MONTH);

        // Both bounds keep the current time of day; only their year, month and day are read.
        startCal = Calendar.getInstance();
        startCal.set(1900, 0, 1);
        endCal = Calendar.getInstance();
        endCal.set(2100, 11, 31);

        refreshWheels();
    }

    public final boolean isLeapYear(int year) {
        // Gregorian rule: e.g. 2000 is a leap year and 1900 is not.
        return year % 4 == 0 && year % 100 != 0 || year % 400 == 0;
    }

    public void refreshWheels() {
        int startYear = startCal.get(Calendar.YEAR);
        int endYear = endCal.get(Calendar.YEAR);
        int monthMin = 0;
        int monthMax = MONTH_LABELS.length - 1;
        int dayMin = 1;
        int dayMax;

        // Lower clamp. Months before the start month exist only in the start year, and days before
        // the start day only when both the start year and the start month are chosen. For example,
        // a start of day 15, month index 2, year 2020, with year 2020 and month index 1 entered,
        // moves to month index 2 with days from 15.
        boolean startOfYear = enterYear <= startYear;
        if (startOfYear) {
            enterYear = startYear;
            monthMin = startCal.get(Calendar.MONTH);
        }

        if (enterMonth <= monthMin) {
            enterMonth = monthMin;
            if (startOfYear) {
                dayMin = startCal.get(Calendar.DAY_OF_MONTH);
            }
        }

        boolean endOfYear = enterYear >= endYear;
        if (endOfYear) {
            enterYear = endYear;
            monthMax = endCal.get(Calendar.MONTH);
        }

        // enterMonth indexes the table before the upper clamp, so it must already lie in 0 to 11.
        dayMax = DAYS_PER_MONTH[enterMonth];

        // For example, moving from January 31 to February of 2024 gives dayMax 29, and the clamp
        // below moves the day to 29.
        if (1 == enterMonth) {
            if (isLeapYear(enterYear)) {
                dayMax = 29;
            } else {
                dayMax = 28;
            }
        }

        // Upper clamp: months are cut only in the end year, where the last month's days stop at
        // the end day.
        if (enterMonth >= monthMax) {
            enterMonth = monthMax;
            if (endOfYear) {
                dayMax = endCal.get(Calendar.DAY_OF_MONTH);
            }
        }

        // A day below dayMin or above dayMax is pulled to the nearest bound.
        if (enterDay <= dayMin) {
            enterDay = dayMin;
        }

        if (enterDay >= dayMax) {
            enterDay = dayMax;
        }

        // The last* fields cache the bounds each list was built for. A list is rebuilt only when
        // they differ, so its highlight colours are not recomputed otherwise.
        if (lastStartYear != startYear || lastEndYear != endYear) {
            int curYear;
            yearItems.clear();
            for (curYear = startYear; curYear <= endYear; curYear++) {
                yearItems.add(new WheelItem(curYear,
                        String.valueOf(curYear), curYear == todayYear ? highlightColor : normalColor));
            }

            ((ItemAdapter) yearWheel.getAdapter()).setItems(yearItems);
        }

        lastStartYear = startYear;
        lastEndYear = endYear;

        if (lastMonthMin != monthMin || lastMonthMax != monthMax) {
            monthItems.clear();
            for (int curMonth = monthMin; curMonth <= monthMax; curMonth++) {
                monthItems.add(new WheelItem(curMonth,
                        MONTH_LABELS[curMonth], curMonth == todayMonth ? highlightColor : normalColor));
            }

            ((ItemAdapter) monthWheel.getAdapter()).setItems(monthItems);
        }

        lastMonthMin = monthMin;
        lastMonthMax = monthMax;

        if (lastDayMin != dayMin || lastDayMax != dayMax) {
            dayItems.clear();
            for (int curDay = dayMin; curDay <= dayMax; curDay++) {
                dayItems
                        .add(new WheelItem(curDay, String.valueOf(curDay), curDay == todayDay ? highlightColor : normalColor));
            }

            ((ItemAdapter) dayWheel.getAdapter()).setItems(dayItems);
        }

        lastDayMin = dayMin;
        lastDayMax = dayMax;
        // Selections are offsets from each list's first value, e.g. year 1990 with start year 1900
        // is row 90.
        yearWheel.setSelection(enterYear - startYear);
        monthWheel.setSelection(enterMonth - monthMin);
        dayWheel.setSelection(enterDay - dayMin);
    }

    /**
     * Returns the current time with its year, month and day replaced by the entered ones.
     */
    public Calendar getNowCalendar() {
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.YEAR, enterYear);
        cal.set(Calendar.MONTH, enterMonth);
        cal.set(Calendar.DAY_OF_MONTH, enterDay);
        return cal;
    }

    /**
     * Both constructors end here, inflating the layout and filling the wheels for today.
     */
    public DateSelectView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    /**
     * Bounds are read at the next refreshWheels call; setting them alone changes nothing on
     * screen.
     */
    public void setEndCal(Calendar endCal) {
        this.endCal = endCal;
    }

    public void setEnterDate(int da) {
        enterDay = da;
    }

    /**
     * Takes a 0-based month, the same as the month wheel values.
     */
    public void setEnterMonth(int mon) {
        enterMonth = mon;
    }

    public void setEnterYear(int year) {
        enterYear = year;
    }

    public void setStartCal(Calendar staCal) {
        startCal = staCal;
    }
}
