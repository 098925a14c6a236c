/*
 * Robolectric tests of the one-yuan lottery screens, built on JobTest's helpers: they launch
 * activities, wait with idle(), check the requests the server recorded and read the views. The
 * flows cover joining a lot through two dialogs, paging its joiner list, the join button for each
 * lot state, the size picker's count limits and a member's join records. lot() parses a fresh
 * entity from the fixture file for each use, so a test can change its fields freely.
 */
package com.brivivio.mo2o.dalvivel.home.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.brivivio.mo2o.JobTest;
import com.brivivio.mo2o.R;
import com.brivivio.mo2o.core_model.dalvivel.act.ItemActPartInList;
import com.brivivio.mo2o.core_model.dalvivel.act.OnedollarEntity;
import com.brivivio.mo2o.core_model.dalvivel.act.OnedollarResult;
import com.brivivio.mo2o.dalvivel.act.ui.OYGoodsActActivity;
import com.brivivio.mo2o.dalvivel.mine.ui.OYMineActivity;
import com.brivivio.mo2o.dalvivel.order.OYPayErrorActivity;

import app.core.FuncRouter;
import app.core.ui.common.json.JsonUtils;
import app.dalvivel.dialog.SizePickerDialog;
import app.dalvivel.view.act.StartedProgressView;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The one-yuan lottery: the home's running lots, a lot's progress, and joining it, which the
 * Alipay stand-in answers unpaid.
 */
@RunWith(RobolectricTestRunner.class)
public class OneYuanLotteryTest extends JobTest {

    /** The lot 3001 as the stand-in's Get_OnedollarEntity holds it: 37 of 100 taken, 10 a user. */
    static OnedollarEntity lot() throws Exception {
        // The path is relative to the working directory; each call parses anew, so changes to one
        // copy never reach another.
        String json = new String(Files.readAllBytes(
                new File("stubs/shopserver/data/Get_OnedollarEntity.json").toPath()), "UTF-8");
        return JsonUtils.fromJson(json, OnedollarResult.class).getData();
    }

    @Test
    public void aLotShowsItsProgressAndJoiningItEndsUnpaid() throws Exception {
        logIn();
        OYHomeActivity home = (OYHomeActivity) launch(OYHomeActivity.class,
                FuncRouter.oneDollarHandler.buildIntent(RuntimeEnvironment.getApplication(), new Intent()));
        idle(2000);
        // Row 1 of the home list is lot 3001, as the cateId check below confirms.
        OYGoodsActActivity act = (OYGoodsActActivity) launch(OYGoodsActActivity.class,
                tapListItem(home, home.listView, 1));
        idle(1500);
        assertEquals("3001", act.getIntent().getStringExtra("cateId"));
        StartedProgressView progress = (StartedProgressView) act.partInBar.currentView;
        assertEquals("37", progress.joinedCountText.getText().toString());
        // 63 waiting is 100 places minus the 37 taken.
        assertEquals("63", progress.waitCountText.getText().toString());

        act.findViewById(R.id.btn_apply).performClick();
        idle(300);
        Dialog sizes = ShadowDialog.getLatestDialog();
        // One share at 1.00 is the amount in the first dialog and the total in the pay dialog.
        assertEquals("1.00", ((TextView) sizes.findViewById(R.id.txt_money)).getText().toString());
        sizes.findViewById(R.id.btn_to_pay).performClick();
        idle(1500);
        Dialog pay = ShadowDialog.getLatestDialog();
        assertEquals("1.00", ((TextView) pay.findViewById(R.id.txt_totalprice)).getText().toString());
        // A person picks 支付宝支付, then 确认支付.
        ((RadioGroup) pay.findViewById(R.id.radio_pay_way)).getChildAt(1).performClick();
        idle(500);
        pay.findViewById(R.id.btn_to_pay).performClick();
        // The pay error screen is expected next, with type 1, and the order request for lot 3001
        // must already have been sent.
        Intent next = runUntilNextActivity(act);

        assertTrue(server.requests.contains(
                "/int_app/VER_DEMOSHOP_1_6/APPSERVICE.svc/Add_Onedollar_OrderInfo/3001&10086&20301&40301&1&1&0&0&0"));
        assertEquals(OYPayErrorActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1", next.getStringExtra("type"));
        Activity error = launch(OYPayErrorActivity.class, next);
        assertTrue(visibleTexts(error.getWindow().getDecorView(), new ArrayList<>())
                .contains(error.getString(R.string.sorry_pay_failed)));
    }

    @Test
    public void theNextPageOfJoinersIsAddedBelowTheFirst() throws Exception {
        Intent intent = new Intent().putExtra("cateId", "3001").putExtra("isGetNew", "0");
        OYGoodsActActivity act = (OYGoodsActActivity) launch(OYGoodsActActivity.class, intent);
        idle(1500);
        // The first page of joiners holds three rows.
        assertEquals(3, act.adapter.innerAdapter.getItemCount());

        // Scrolled to the end, the list asks for page 2; the stand-in answers the same three.
        act.controller.refreshHelper.loadNextPage();
        idle(1500);
        assertTrue(server.requests.contains(
                "/int_app/VER_DEMOSHOP_1_6/APPSERVICE.svc/Get_OnedollarTakePartInList/3001&2&30"));
        // Rows are appended, not replaced: six in all, with the first page's first row still first
        // and the second page's last row last.
        assertEquals(6, act.adapter.innerAdapter.getItemCount());
        assertEquals("李小明", ((ItemActPartInList) act.adapter.innerAdapter.itemAt(0)).getReal_name());
        assertEquals("陈杰", ((ItemActPartInList) act.adapter.innerAdapter.itemAt(5)).getReal_name());
    }

    /** As a fetched lot is shown: kept as the current one, then its state drawn. */
    static void show(OYGoodsActActivity act, OnedollarEntity lot) {
        act.controller.currentEntity = lot;
        act.controller.showActState(lot);
    }

    @Test
    public void theLotsStateDecidesWhatTheJoinButtonDoes() throws Exception {
        Intent intent = new Intent().putExtra("cateId", "3001").putExtra("isGetNew", "0");
        // No idle follows the launch, since each state is drawn by show() from a lot() copy.
        OYGoodsActActivity act = (OYGoodsActActivity) launch(OYGoodsActActivity.class, intent);
        TextView apply = act.findViewById(R.id.btn_apply);

        OnedollarEntity waiting = lot();
        // Status 1 leaves the button disabled under the latest-period tag.
        waiting.setOnedollorStatus("1");
        show(act, waiting);
        assertFalse(apply.isEnabled());
        assertEquals(act.getString(R.string.latest_period_start), act.tagText.getText().toString());

        OnedollarEntity open = lot();
        // The fixture as parsed is an open lot: the button is enabled and the count box shows 2.
        show(act, open);
        assertTrue(apply.isEnabled());
        assertEquals(View.VISIBLE, act.partInCountBox.getVisibility());
        assertEquals("2", act.partInCountText.getText().toString());

        OnedollarEntity onSale = lot();
        // Status 3 with a next lot id turns the button into a link to that lot.
        onSale.setOnedollorStatus("3");
        onSale.setNextOneDollarId("3006");
        show(act, onSale);
        assertEquals(act.getString(R.string.go_right_now), apply.getText().toString());
        apply.performClick();
        assertEquals("3006", shadowOf(act).getNextStartedActivity().getStringExtra("cateId"));

        // With next id 0 there is no lot to go to, and the bottom bar is hidden.
        onSale.setNextOneDollarId("0");
        show(act, onSale);
        assertEquals(View.GONE, act.bottomBar.getVisibility());
    }

    @Test
    public void theCountIsCappedByWhatIsLeftAndByTheUserLimit() throws Exception {
        // Any launched activity can host the dialog; this one is started with an empty intent.
        Activity host = launch(OYPayErrorActivity.class, new Intent());
        SizePickerDialog picker = new SizePickerDialog(host);
        // 63 left, 10 a user: the quick pick 20 is refused, 5 is taken.
        picker.bind(lot());
        // maxCount is min(63 left, 10 per user) = 10.
        assertEquals(10, picker.maxCount);
        picker.onItemClick(picker.countGrid, null, 3, 0);
        // Grid item 3 would exceed 10, so the count stays at 1.
        assertEquals(1, picker.countPicker.getCount());
        picker.onItemClick(picker.countGrid, null, 1, 0);
        assertEquals(5, picker.countPicker.getCount());
        // Five shares at 1.00 each.
        assertEquals("5.00", picker.moneyText.getText().toString());

        // Nothing left: the count is 0 and paying is refused.
        OnedollarEntity full = lot();
        full.setActualAttendeeNumber("100");
        picker.bind(full);
        // With 100 attendees no place is left, so the count drops to 0.
        assertEquals(0, picker.countPicker.getCount());
        picker.payButton.performClick();
        assertEquals(host.getString(R.string.not_less_than_one), ShadowToast.getTextOfLatestToast());
        // The refused payment shows a toast and keeps the dialog open.
        assertTrue(picker.isShowing());
    }

    @Test
    public void theJoinRecordAsksForTheViewedMembersLotsAndARowOpensItsLot() throws Exception {
        // A record row of another member opens his page this way; it opens on his join records.
        Intent intent = new Intent().putExtra("userId", "10231").putExtra("enable", "0");
        Activity mine = launch(OYMineActivity.class, intent);
        idle(1500);
        // The records requested belong to the member named in the intent, 10231.
        assertTrue(server.requests.contains(
                "/int_app/VER_DEMOSHOP_1_6/APPSERVICE.svc/Get_User_OnedollarRecordList/10231&0&1&10"));
        assertTrue(visibleTexts(mine.getWindow().getDecorView(), new ArrayList<>()).contains("Lumen 蓝牙耳机"));

        // The first record row opens its lot's activity with cateId 3001.
        tapRow(mine.findViewById(R.id.list), 0);
        Intent lot = shadowOf(mine).getNextStartedActivity();
        assertEquals(OYGoodsActActivity.class.getName(), lot.getComponent().getClassName());
        assertEquals("3001", lot.getStringExtra("cateId"));
    }
}
