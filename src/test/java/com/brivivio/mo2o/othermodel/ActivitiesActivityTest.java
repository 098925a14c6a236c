/*
 * Rewrites the activity list data so every date is counted from today, which keeps the calendar
 * checks valid on any day. The single test reaches the screen through the app cache's route for
 * FuncType.ACTIVITY. It then checks this month's list, next month's list and the list for one
 * tapped day. Last, it books the chosen activity and cancels the booking again through the dialog.
 */
package com.brivivio.mo2o.othermodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.brivivio.mo2o.JobTest;
import com.brivivio.mo2o.R;
import com.brivivio.mo2o.core_model.singlemodel.activitys.ItemActivityEntity;
import com.brivivio.mo2o.core_model.type.FuncType;
import com.brivivio.mo2o.main.GuideActivity;

import app.core.MainApplication;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ActivitiesActivityTest extends JobTest {

    private static final SimpleDateFormat TIME = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    /** The stand-in's activities, moved to run from today and in the next month. */
    @BeforeClass
    public static void activitiesAroundToday() throws Exception {
        // The JSON is written into the directory that serveCopyOfData returns, under the name of
        // the list request, before any test runs.
        File data = serveCopyOfData();
        Calendar today = Calendar.getInstance();
        Calendar nextMonth = Calendar.getInstance();
        // Setting the 1st before adding a month gives a fixed anchor, so offsets of 2 and 9 land
        // on the 3rd and the 10th of next month.
        nextMonth.set(Calendar.DAY_OF_MONTH, 1);
        nextMonth.add(Calendar.MONTH, 1);
        // The dates trace as follows: 601 runs from today through tomorrow, 603 from today through
        // the 3rd of next month, and 604 on the 10th of next month only.
        String json = "{\"code\":\"1\",\"msg\":\"\",\"data\":["
                + activity("601", "冬季连帽羽绒服新品试穿周", today, 0, today, 1) + ","
                + activity("603", "新年门店特卖 羊毛围巾低至5折", today, 0, nextMonth, 2) + ","
                + activity("604", "Lumen 轻跑训练营", nextMonth, 9, nextMonth, 9) + "]}";
        Files.write(new File(data, "GetActivity_List.json").toPath(), json.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Each activity starts at hour 0 of its start day and ends at hour 23 of its end day. Minutes
     * and seconds keep the current time's values.
     */
    private static String activity(String id, String name, Calendar start, int startDays, Calendar end, int endDays) {
        // Clones are used because today and nextMonth are shared by several calls, and add would
        // move them in place.
        Calendar s = (Calendar) start.clone();
        s.add(Calendar.DATE, startDays);
        s.set(Calendar.HOUR_OF_DAY, 0);
        Calendar e = (Calendar) end.clone();
        e.add(Calendar.DATE, endDays);
        e.set(Calendar.HOUR_OF_DAY, 23);
        return "{\"_id\":\"" + id + "\",\"_type_id\":\"1\",\"_type_style\":\"#E8453C\",\"_name\":\"" + name
                + "\",\"_label\":\"Nordhaus 南京西路旗舰店\",\"_format_start_date\":\"" + TIME.format(s.getTime())
                + "\",\"_format_end_date\":\"" + TIME.format(e.getTime()) + "\",\"_is_subscription\":\"0\"}";
    }

    /**
     * Reads names from the adapter's entities rather than from views, so rows scrolled out of
     * sight are still counted.
     */
    private static List<String> names(ListAdapter adapter) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            names.add(((ItemActivityEntity) adapter.getItem(i)).get_name());
        }
        return names;
    }

    @Test
    public void todaysActivitiesShowAndTheNextMonthShowsItsOwn() throws Exception {
        logIn();
        Activity guide = launch(GuideActivity.class, null);
        MainApplication.getAppCache().launch(guide, FuncType.ACTIVITY, "", "", "");
        ActivitiesActivity activities = (ActivitiesActivity) launch(ActivitiesActivity.class,
                shadowOf(guide).getNextStartedActivity());
        idle(1000);
        // Activity 604 does not run this month, so only two names appear.
        assertEquals(List.of("冬季连帽羽绒服新品试穿周", "新年门店特卖 羊毛围巾低至5折"), names(activities.adapter));

        // The next month lists what runs in it: the sale that ends there and the one it holds.
        activities.findViewById(R.id.bt_next_month).performClick();
        idle(500);
        // Activity 601 ends tomorrow, so it is left out of next month's list.
        assertEquals(List.of("新年门店特卖 羊毛围巾低至5折", "Lumen 轻跑训练营"), names(activities.adapter));

        // Its 10th, tapped in the month's grid, holds only the running camp, which opens its booking.
        for (int i = 0; i < activities.calendarView.getChildCount(); i++) {
            GridView grid = (GridView) activities.calendarView.getChildAt(i);
            for (int j = 0; j < grid.getChildCount(); j++) {
                TextView cell = (TextView) grid.getChildAt(j);
                if (grid.getAdapter() == activities.calendarView.monthAdapter.getCurrentMonth()
                        && "10".contentEquals(cell.getText())) {
                    cell.performClick();
                }
            }
        }
        assertEquals(List.of("Lumen 轻跑训练营"), names(activities.adapter));
        // Opens the detail dialog for the only row left.
        activities.listView.performItemClick(null, 0, 0);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // Booking marks the button and it looks otherwise (CreateAndCancelMember_Subscription);
        // booking again cancels it and it looks as before.
        idle(300);
        View book = ShadowDialog.getLatestDialog().findViewById(R.id.btn_book_activity);
        // getCurrent returns the drawable picked for the button's present state, so it changes
        // only when the selected state changes.
        Drawable open = book.getBackground().getCurrent();
        tap(book);
        idle(500);
        assertTrue(book.isSelected());
        // A different drawable after booking shows that the booked look applied.
        assertNotSame(open, book.getBackground().getCurrent());
        tap(book);
        idle(500);
        assertFalse(book.isSelected());
        // Cancelling brings back the very same drawable object that was shown before booking.
        assertSame(open, book.getBackground().getCurrent());
    }
}
