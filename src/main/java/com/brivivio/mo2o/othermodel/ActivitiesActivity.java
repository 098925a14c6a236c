/*
 * Shows a month calendar of activities with coloured markers, plus a list of the activities on the
 * chosen day or month. onCreate sets up the calendar and list, then chains two requests on the UI
 * thread. The first loads activity types, which build the colour legend. The second loads the
 * member's activities, which indexActivitiesByDate files into activitiesByDate and dateMarkers.
 * Date clicks, month changes and the end of indexing all go through showDateActivities, which
 * picks a day or month key and hands that list to the adapter. Tapping a row opens a booking
 * dialog, and dismissing it schedules a delayed redraw of the list.
 */
package com.brivivio.mo2o.othermodel;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.brivivio.mo2o.R;
import com.brivivio.mo2o.common.view.ColorTagTextView;
import com.brivivio.mo2o.core_model.login.userinfos.UserInfosGeter;
import com.brivivio.mo2o.core_model.singlemodel.activitys.ActivityTypeResult;
import com.brivivio.mo2o.core_model.singlemodel.activitys.ActivitysResult;
import com.brivivio.mo2o.core_model.singlemodel.activitys.ItemActivityEntity;
import com.brivivio.mo2o.core_model.singlemodel.activitys.ItemActivityTypeEntity;
import com.calrilor.calendar.FlexibleCalendarView;

import app.account.login.UserLoginManager;
import app.anim.AnimUtils;
import app.api.ApiClient;
import app.core.page.TitleBarActivity;
import app.dialog2.BookActivityDialog;
import app.core.ui.common.json.JsonUtils;
import app.list.ListAdapter2;
import app.task.StringContinuation;
import app.util.Result;

import calendar.view.cell.DayCellView;
import calendar.view.data.DateMarker;
import calendar.view.data.SelectedDate;
import app.view.anim.ViewAnimUtils;

import bolts.Task;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * 活动主页
 */
public class ActivitiesActivity extends TitleBarActivity implements FlexibleCalendarView.CalendarView,
        DialogInterface.OnDismissListener, FlexibleCalendarView.OnMonthChangeListener, FlexibleCalendarView.OnDateClickListener,
        FlexibleCalendarView.EventDataProvider , View.OnClickListener {
    /**
     * 月份导航按钮
     */
    public TextView nextMonthButton;
    /**
     * 月份导航按钮
     */
    public TextView prevMonthButton;
    /**
     * 活动日历控件
     */
    public FlexibleCalendarView calendarView;
    /**
     * 日历标题
     */
    public TextView titleView;
    /**
     * 列表
     */
    public ListView listView;
    /**
     * 列表适配器
     */
    public ActivityAdapter adapter;

    public View emptyView;

    /**
     * 颜色标识盒子
     */
    public ViewGroup colorTagContainer;

    /**
     * dateTimeFormat parses the server's start and end times. dateFormat and monthFormat build the
     * day and month keys used by both maps, and shortDateFormat is used only for row text.
     */
    public SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    public SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    public SimpleDateFormat shortDateFormat = new SimpleDateFormat("MM.dd");
    public SimpleDateFormat monthFormat = new SimpleDateFormat("yyyy-MM");
    /**
     * One map holds two kinds of key. A yyyy-MM-dd key exists for every day an activity covers,
     * and a yyyy-MM key for the start and end months of activities that have not yet ended.
     */
    public HashMap<String, List<ItemActivityEntity>> activitiesByDate;
    /**
     * Keyed by an activity's start day only, with at most one marker per colour on each day.
     */
    public HashMap<String, List<DateMarker>> dateMarkers;
    /** 已经呈现的月份 */
    public int selectedMonth = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activitys);

        dateMarkers = new HashMap<String, List<DateMarker>>();
        activitiesByDate = new HashMap<String, List<ItemActivityEntity>>();

        titleView = (TextView) findViewById(R.id.txt_calendar_title);
        nextMonthButton = (TextView) findViewById(R.id.bt_next_month);
        prevMonthButton = (TextView) findViewById(R.id.bt_p_month);
        calendarView = (FlexibleCalendarView) findViewById(R.id.calendar_view);
        listView = (ListView) findViewById(R.id.list);
        emptyView = findViewById(R.id.empty_view);
        colorTagContainer = (ViewGroup) findViewById(R.id.box_color_tag);

        calendarView.setCalendarView(this);
        calendarView.setOnMonthChangeListener(this);
        calendarView.setOnDateClickListener(this);
        calendarView.setEventDataProvider(this);

        nextMonthButton.setOnClickListener(this);
        prevMonthButton.setOnClickListener(this);

        // Months are zero-based here, as the Calendar date building in showDateActivities and
        // getEventsForTheDay uses them; updateMonthHeader adds one for display.
        selectedMonth = calendarView.getSelectedDateItem().getMonth();
        updateMonthHeader(selectedMonth);

        adapter = new ActivityAdapter();
        listView.setAdapter(adapter);
        listView.setEmptyView(emptyView);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                BookActivityDialog d = new BookActivityDialog(ActivitiesActivity.this);
                d.setActivity((ItemActivityEntity) adapter.getItem(position));
                d.setOnDismissListener(ActivitiesActivity.this);
                d.show();
            }
        });

        showSuccessToast(getString(R.string.msg_loading));

        // The activity list request is returned from the first continuation, so it starts only
        // after the types response has been handled. It is sent even when that response is null or
        // unsuccessful. The member id comes from the logged-in user's info.
        ApiClient.getInstance(this).getActivityTypeList().continueWithTask(new StringContinuation<Task<Result<String>>>() {
            @Override
            public Task<Result<String>> onSuccess(String value) {
                if (value != null) {
                    ActivityTypeResult r = JsonUtils.fromJson(value, ActivityTypeResult.class);

                    if (r.isSucceed()) {
                        applyActivityTypes(ActivitiesActivity.this, r.getData());
                    }
                }

                UserInfosGeter ig = UserLoginManager.getInstance(ActivitiesActivity.this).getUserInfosGeter();
                return ApiClient.getInstance(ActivitiesActivity.this).getActivityList(ig.getMemberId());
            }
        }, Task.UI_THREAD_EXECUTOR).continueWith(new StringContinuation<Object>() {
            @Override
            public Object onSuccess(String value) {
                // Called before the body is checked, so it runs whatever the response contains.
                showUiState();

                if (value != null) {
                    ActivitysResult r = JsonUtils.fromJson(value, ActivitysResult.class);

                    if (r.isSucceed()) {
                        applyActivities(ActivitiesActivity.this, r.getData());
                    }
                }
                return null;
            }
        }, Task.UI_THREAD_EXECUTOR);
    }

    /**
     * 请求完活动类型列表后调用此方法
     */
    public static void applyActivityTypes(ActivitiesActivity a, List<ItemActivityTypeEntity> data) {
        a.buildColorTags(data);
    }

    /**
     * 请求完活动列表后调用此方法
     */
    public static void applyActivities(ActivitiesActivity a, List<ItemActivityEntity> data) {
        a.indexActivitiesByDate(data);
    }

    /**
     * Only adds to the two maps and never clears them, so indexing the same data twice would list
     * every activity twice. Any entity whose start or end fails to parse is dropped by the outer
     * catch before any map is touched.
     */
    public final void indexActivitiesByDate(List<ItemActivityEntity> data) {
        for (ItemActivityEntity e : data) {
            try {
                Date s_d = dateTimeFormat.parse(e.get_format_start_date());
                Calendar s_cd = Calendar.getInstance();
                s_cd.setTime(s_d);

                String e_ds = e.get_format_end_date();
                Calendar e_cd = Calendar.getInstance();

                // A missing end time makes the activity a single-day event at its start time.
                if (!TextUtils.isEmpty(e_ds)) {
                    Date e_d = dateTimeFormat.parse(e_ds);
                    e_cd.setTime(e_d);
                } else {
                    e_cd.setTime(s_d);
                }

                // 已结束的活动不计入月份列表
                if (!Calendar.getInstance().after(e_cd)) {
                    {
                        // Month keys are added for the start month and, when it differs, the end
                        // month, but not for months in between. For example, an activity running
                        // from the 20th of one month to the 5th of the month after next is filed
                        // under the first and third month keys only.
                        String s_ms = monthFormat.format(s_cd.getTime());
                        List<ItemActivityEntity> monthItems = null;

                        if (activitiesByDate.containsKey(s_ms)) {
                            monthItems = activitiesByDate.get(s_ms);
                        } else {
                            monthItems = new ArrayList<ItemActivityEntity>();
                            activitiesByDate.put(s_ms, monthItems);
                        }

                        monthItems.add(e);
                    }

                    {
                        String e_ms = monthFormat.format(e_cd.getTime());

                        String s_ms = monthFormat.format(s_cd.getTime());

                        if(!s_ms.equalsIgnoreCase(e_ms)) {
                            List<ItemActivityEntity> monthItems = null;

                            if (activitiesByDate.containsKey(e_ms)) {
                                monthItems = activitiesByDate.get(e_ms);
                            } else {
                                monthItems = new ArrayList<ItemActivityEntity>();
                                activitiesByDate.put(e_ms, monthItems);
                            }

                            monthItems.add(e);
                        }
                    }
                }

                // Steps one day at a time from the start instant, so both times of day matter: a
                // start at 10:00 on day 1 and an end at 09:00 on day 3 files days 1 and 2 only.
                // Unlike the month keys, day keys are added for ended activities too.
                while (!s_cd.after(e_cd)) {
                    String dateS = dateFormat.format(s_cd.getTime());

                    List<ItemActivityEntity> items = null;

                    if (activitiesByDate.containsKey(dateS)) {
                        items = activitiesByDate.get(dateS);
                    } else {
                        items = new ArrayList<ItemActivityEntity>();
                        activitiesByDate.put(dateS, items);
                    }

                    items.add(e);

                    s_cd.add(Calendar.DATE, 1);
                }

                String startDate = dateFormat.format(s_d);
                List<DateMarker> markers = null;

                if (dateMarkers.containsKey(startDate)) {
                    markers = dateMarkers.get(startDate);
                } else {
                    markers = new ArrayList<DateMarker>();
                    dateMarkers.put(startDate, markers);
                }

                // An unparseable style leaves -1 as the marker colour, so all such activities
                // starting that day share one marker.
                int color = -1;

                try {
                    color = Color.parseColor(e.get_type_style());
                } catch (Exception ignored) {
                }

                boolean isNeed = true;

                // Skips a colour that is already marked on this start day.
                for (DateMarker dm : markers)
                    if (color == dm.getColor()) {
                        isNeed = false;
                        break;
                    }
                if (isNeed) {
                    DateMarker dm = new DateMarker();
                    dm.setColor(color);
                    markers.add(dm);
                }
            } catch (Exception ignored) {
            }
        }

        // Redraws the calendar so the new markers show, then fills the list for whatever date is
        // currently selected.
        calendarView.refresh();

        SelectedDate sd = calendarView.getSelectedDateItem();
        showDateActivities(sd.getYear(), sd.getMonth(), sd.getDay());
    }

    @Override
    public void onMonthChange(int year, int month, int day) {
        // The month and day arguments are not used; the list follows the calendar's selected date
        // instead.
        SelectedDate sd = calendarView.getSelectedDateItem();
        showDateActivities(sd.getYear(), sd.getMonth(), sd.getDay());
    }

    @Override
    public List<DateMarker> getEventsForTheDay(int year, int month, int day) {

        // The key is built from the calendar's zero-based month. A day with no activities returns
        // null.
        Calendar c = Calendar.getInstance();
        c.set(Calendar.YEAR, year);
        c.set(Calendar.MONTH, month);
        c.set(Calendar.DATE, day);

        String s = dateFormat.format(c.getTime());

        return dateMarkers.get(s);
    }

    @Override
    public DayCellView getCellView(int position, View convertView, ViewGroup root, int state) {
        DayCellView v = (DayCellView) convertView;

        if (v == null) {
            v = (DayCellView) LayoutInflater.from(root.getContext()).inflate( R.layout.item_calendar_date, root, false);
        }

        // Cells in state 5 are drawn at 30% opacity and all other states at full opacity. Both
        // branches set alpha because cells are recycled.
        if (state == 5) {
            ViewAnimUtils.setAlpha(v, 0.3F);
        } else {
            ViewAnimUtils.setAlpha(v, 1.0F);
        }

        return v;
    }

    @Override
    public void onDateClick(int year, int month, int day) {
        showDateActivities(year, month, day);
    }

    /**
     * 显示用这一天的活动
     * @param year
     * @param month
     * @param day
     */
    public void showDateActivities(int year, int month, int day) {
        // The header is set from the month alone, so it follows whichever date is being shown.
        updateMonthHeader(month);

        Calendar c = Calendar.getInstance();
        c.set(year, month, 1);
        String s;

        // A day of -1 (the selected day tapped again) or 0 (no day selected yet on a month paged
        // to) means the whole month, so the month key is used instead of a day key. A date with no
        // activities gives null items.
        if (day <= 0){
            s = monthFormat.format(c.getTime());
        } else {
            c.set(Calendar.DATE, day);
            s = dateFormat.format(c.getTime());
        }

        List<ItemActivityEntity> items = activitiesByDate.get(s);
        adapter.setItems(items);
    }

    /** 更新月份 */
    public void updateMonthHeader(int yearF0) {
        // The argument is a zero-based month, and adding one gives 1 to 12. For example, 11 puts
        // 12 in the title, 1 on the next button and 11 on the previous button.
        int year = yearF0 + 1;
        titleView.setText((year >= 12 ? 12 : year ) + "");

        // Only one navigation button is visible at a time: next on the calendar's first page,
        // previous on any other page.
        if (calendarView.getCurrentItem() == 0) {
            nextMonthButton.setVisibility(View.VISIBLE);
            prevMonthButton.setVisibility(View.GONE);
        }
        else {
            nextMonthButton.setVisibility(View.GONE);
            prevMonthButton.setVisibility(View.VISIBLE);
        }

        nextMonthButton.setText((year >= 12 ? 1 : year + 1) + "");
        prevMonthButton.setText((year > 1 ? year - 1 : 12) + "");
    }

    public Runnable refreshAdapterTask = new Runnable() {
        @Override
        public void run() {
            adapter.notifyDataSetChanged();
        }
    };

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Removing any pending refresh first means several quick dismissals still cause a single
        // redraw, 300 ms after the last one.
        listView.removeCallbacks(refreshAdapterTask);
        listView.postDelayed(refreshAdapterTask, 300);
    }

    /** 添加颜色标识示例 */
    public final void buildColorTags(List<ItemActivityTypeEntity> types){
        // Cleared first so that a repeated call replaces the legend instead of adding to it.
        colorTagContainer.removeAllViews();
        for(ItemActivityTypeEntity type : types){
            View v = LayoutInflater.from(this).inflate(R.layout.item_color_tag, colorTagContainer, false);
            ColorTagTextView tagView = (ColorTagTextView) v.findViewById(R.id.tag_color);
            TextView txtName = (TextView) v.findViewById(R.id.name);
            // Red is kept when Color.parseColor rejects the style string.
            int color = Color.RED;
            try {
                //有时候会由于颜色不标准 没办法解析
                color = Color.parseColor(type.get_type_style());
            } catch (Exception e) {
            } catch (Throwable e) {
                // A throwable that is not an Exception sets the tag colour to 0 and is rethrown.
                tagView.setTagColor(0);
                throw e;
            }
            tagView.setTagColor(color);
            txtName.setText(type.get_activity_type());
            colorTagContainer.addView(v);
        }
    }

    @Override
    public void onClick(View v) {
        // Both navigation buttons make the same call; switchMonth takes no direction.
        calendarView.switchMonth();
    }

    public class ActivityAdapter extends ListAdapter2 {

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_activity, parent, false);
            }

            // Views are looked up on every call, since this adapter keeps no holder.
            ColorTagTextView tagView = (ColorTagTextView) convertView.findViewById(R.id.tag_color);
            TextView addressView = (TextView) convertView.findViewById(R.id.addr);
            TextView nameView = (TextView) convertView.findViewById(R.id.name);
            TextView timeView = (TextView) convertView.findViewById(R.id.time);
            View bookedView = convertView.findViewById(R.id.in_booked);
            View line_top = convertView.findViewById(R.id.line_top);

            ItemActivityEntity data = (ItemActivityEntity) getItem(position);

            addressView.setText(data.get_label());
            nameView.setText(data.get_name());
            try {
                Date startDate = dateTimeFormat.parse(data.get_format_start_date());
                Date endDate = TextUtils.isEmpty(data.get_format_end_date()) ? startDate : dateTimeFormat.parse(data.get_format_end_date());

                String startDateString = shortDateFormat.format(startDate);
                String endDateString = shortDateFormat.format(endDate);

                // Start and end are shown once when they fall on the same day. A missing end date
                // is treated as the start date; a malformed date clears the time text.
                if (startDateString.equalsIgnoreCase(endDateString) || TextUtils.isEmpty(endDateString)) {
                    timeView.setText(startDateString);
                } else {
                    timeView.setText(startDateString + " ~ " + endDateString);
                }
            } catch (Exception e) {
                timeView.setText("");
            }

            // A pending animation plays once. If booked, the badge is hidden and then slides in;
            // if not booked, it is shown and then slides out. The flag is cleared below.
            if (data.isRunAnim()) {
                if (data.isBooked()) {
                    bookedView.setVisibility(View.GONE);
                    AnimUtils.slideInFromTopDefault(bookedView);
                } else {
                    bookedView.setVisibility(View.VISIBLE);
                    AnimUtils.slideOutUpDefault(bookedView);
                }
            }else {
                // Without an animation the vertical offset is reset, because a recycled row may
                // still carry the offset left by an earlier slide.
                ViewAnimUtils.setTranslationY(bookedView, 0.0F);
                if (data.isBooked()) {
                    bookedView.setVisibility(View.VISIBLE);
                } else {
                    bookedView.setVisibility(View.GONE);
                }
            }

            data.setRunAnim(false);

            // Only the first row shows the top divider.
            if (position == 0)
                line_top.setVisibility(View.VISIBLE);
            else {
                line_top.setVisibility(View.GONE);
            }
            // Unparseable styles fall back to red here and in the legend, but to -1 for calendar
            // markers.
            int color = Color.RED;
            try {
                color = Color.parseColor(data.get_type_style());
            } catch (Exception e) {
            } catch (Throwable e) {
                tagView.setTagColor(0);
                throw e;
            }
            tagView.setTagColor(color);

            return convertView;
        }
    }
}
