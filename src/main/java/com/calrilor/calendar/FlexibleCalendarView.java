/*
 * A ViewPager whose pages come from MonthPagerAdapter; it bridges the adapter's callbacks to its
 * own listeners and providers, and each callback reads its field when it runs, so they can be set
 * at any time. selectedDate starts at today, follows each tapped day and is replaced by the shown
 * month's selected date on every page change. onMeasure lets a pager whose height is not exact
 * take the height of its tallest page.
 */
package com.calrilor.calendar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import calendar.view.CalendarUtils;
import calendar.view.MonthAdapter;
import calendar.view.MonthPagerAdapter;
import calendar.view.cell.CellFactory;
import calendar.view.cell.DayCellView;
import calendar.view.data.CalendarEvent;
import calendar.view.data.SelectedDate;

import java.util.Calendar;
import java.util.List;

/**
 * Month calendar of two pages (this month and the next) over MonthPagerAdapter: day cells come
 * from a CalendarView, their marks from an EventDataProvider; a tapped day becomes the selected
 * one and is reported, as is a change of page.
 */
public class FlexibleCalendarView extends ViewPager {

    public MonthPagerAdapter monthAdapter;
    public SelectedDate selectedDate;
    public CalendarView calendarView;
    public OnMonthChangeListener onMonthChangeListener;
    public OnDateClickListener onDateClickListener;
    public EventDataProvider eventDataProvider;

    public FlexibleCalendarView(Context context) {
        this(context, null);
    }

    public FlexibleCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Calendar today = CalendarUtils.getCalendar(context);
        // The starting selection is today's date, taken from CalendarUtils.
        selectedDate = new SelectedDate(today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH));
        monthAdapter = new MonthPagerAdapter(context, selectedDate.getYear(), selectedDate.getMonth(), selectedDate.getDay(),
                new MonthAdapter.OnDayClickListener() {
                    @Override
                    public void onDayClick(SelectedDate date) {
                        // The tapped date is stored before the listener runs, so the listener can
                        // already read it through getSelectedDateItem.
                        selectedDate = date;
                        if (onDateClickListener != null) {
                            onDateClickListener.onDateClick(date.getYear(), date.getMonth(), date.getDay());
                        }
                    }
                }, false, true, Calendar.SUNDAY);
        monthAdapter.setCellFactory(new CellFactory() {
            @Override
            public DayCellView createCell(int position, View convertView, ViewGroup parent, int cellState) {
                // calendarView is asked on every call; null is handed back while none is set.
                return calendarView == null ? null : calendarView.getCellView(position, convertView, parent, cellState);
            }
        });
        monthAdapter.setEventProvider(new MonthAdapter.EventProvider() {
            @Override
            public List<? extends CalendarEvent> getEvents(int year, int month, int day) {
                // The same holds for marks: the adapter gets null for a day while no
                // eventDataProvider is set.
                return eventDataProvider == null ? null : eventDataProvider.getEventsForTheDay(year, month, day);
            }
        });
        setAdapter(monthAdapter);
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The position is updated before getCurrentMonth is read, so the month and its
                // selected date belong to the new page.
                monthAdapter.updatePosition(position);
                MonthAdapter month = monthAdapter.getCurrentMonth();
                selectedDate = month.getSelectedDate();
                if (onMonthChangeListener != null) {
                    onMonthChangeListener.onMonthChange(month.getYear(), month.getMonth(), selectedDate.getDay());
                }
            }
        });
    }

    /** A month page is as tall as its grid when the layout leaves the height open. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // An exact height is used as given; only other modes are worked out here.
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            int height = 0;
            // A grid measured with an unspecified height gives only one row, so an open height
            // becomes a large AT_MOST one.
            int childHeight = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED
                    ? Integer.MAX_VALUE >> 2 : MeasureSpec.getSize(heightMeasureSpec);
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(childHeight, MeasureSpec.AT_MOST));
                // The pager takes its tallest page's height; for example, pages of 5 and 6 rows
                // give the 6-row height, and with no pages yet it is 0.
                height = Math.max(height, child.getMeasuredHeight());
            }
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setCalendarView(CalendarView calendarView) {
        this.calendarView = calendarView;
    }

    public void setOnMonthChangeListener(OnMonthChangeListener onMonthChangeListener) {
        this.onMonthChangeListener = onMonthChangeListener;
    }

    public void setOnDateClickListener(OnDateClickListener onDateClickListener) {
        this.onDateClickListener = onDateClickListener;
    }

    public void setEventDataProvider(EventDataProvider eventDataProvider) {
        this.eventDataProvider = eventDataProvider;
    }

    public SelectedDate getSelectedDateItem() {
        return selectedDate;
    }

    /** Draws the cells again, after the marks changed. */
    public void refresh() {
        monthAdapter.refresh();
    }

    /** Goes to the other month page. */
    public void switchMonth() {
        // Toggles between pages 0 and 1 with a smooth scroll, which fires onPageSelected and
        // therefore onMonthChange.
        setCurrentItem(getCurrentItem() == 0 ? 1 : 0, true);
    }

    public interface CalendarView {
        DayCellView getCellView(int position, View convertView, ViewGroup parent, int cellState);
    }

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month, int day);
    }

    public interface OnDateClickListener {
        void onDateClick(int year, int month, int day);
    }

    public interface EventDataProvider {
        List<? extends CalendarEvent> getEventsForTheDay(int year, int month, int day);
    }
}
