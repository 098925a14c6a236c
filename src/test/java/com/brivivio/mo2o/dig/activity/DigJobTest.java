/*
 * Drives digging end to end against the reply files that JobTest serves. The path runs from the
 * dig list through a pit's details and the purchase dialog with its size popup, then to the dig
 * record, its bill and the prize claim. openPit and openRecord log in and launch screens from the
 * routes and intents the app itself builds, and idle calls let the served replies arrive before
 * any screen is read. Tests that rewrite a reply file put its bytes back in a finally block,
 * because the directory in data is set once for the whole class. Assertions check the views shown
 * and the request paths recorded in server.requests.
 */
package com.brivivio.mo2o.dig.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.brivivio.mo2o.JobTest;
import com.brivivio.mo2o.R;

import app.account.login.UserLoginManager;
import app.core.FuncRouter;
import app.dig.page.BillListFragment;
import app.dig.view.BillItemView;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Digging: a dig spends coins and shows how many digs were made. */
@RunWith(RobolectricTestRunner.class)
public class DigJobTest extends JobTest {

    /**
     * The directory of served reply files, assigned once for the class; every test that edits a
     * file here restores it afterwards.
     */
    private static File data;

    @BeforeClass
    public static void serveData() throws Exception {
        // Runs once before any test in the class, so all tests read and edit files under the same
        // directory.
        data = serveCopyOfData();
    }

    /** Opens the dig list from its route, then the first pit (5001: 18 of 50 dug, 10 coins a dig). */
    static DigDetailsActivty openPit() throws Exception {
        logIn();
        // The list is launched with the intent that FuncRouter's dig handler builds, the same
        // route the app follows.
        DigListActivity list = (DigListActivity) launch(DigListActivity.class,
                FuncRouter.digHandler.buildIntent(RuntimeEnvironment.getApplication(), new Intent()));
        // The wait gives the list's request time to be answered and its rows to be bound before a
        // row is tapped.
        idle(1500);
        DigDetailsActivty details = (DigDetailsActivty) launch(DigDetailsActivty.class,
                tapListItem(list, list.binding.recyclerView, 2));
        idle(1500);
        return details;
    }

    /**
     * Counts the enabled views among img_p_1 to img_p_21, looked up by resource name because their
     * ids are numbered; a marker counts as lit when it is enabled.
     */
    static int litMarkers(DigDetailsActivty details) {
        int lit = 0;
        for (int i = 1; i <= 21; i++) {
            int id = details.getResources().getIdentifier("img_p_" + i, "id", details.getPackageName());
            lit += details.findViewById(id).isEnabled() ? 1 : 0;
        }
        return lit;
    }

    @Test
    public void aDigSpendsCoinsAndShowsHowManyDigsWereMade() throws Exception {
        DigDetailsActivty details = openPit();
        assertEquals("5001", details.getIntent().getStringExtra("cateId"));
        // 36% dug lights 7 of the 21 markers; 32 digs are left.
        assertEquals(7, litMarkers(details));
        assertEquals("32", ((TextView) details.findViewById(R.id.tv_dig_details_proess_tag)).getText().toString());

        // The dig button opens the purchase dialog, which is then taken as the latest dialog once
        // the wait has passed.
        tap(details.findViewById(R.id.img_dig_details_btn));
        idle(1500);
        Dialog purchase = ShadowDialog.getLatestDialog();
        purchase.findViewById(R.id.ll_size).performClick();
        idle(500);
        // The size list sits in a popup window, so it is found through the application's latest
        // PopupWindow rather than in the dialog.
        RecyclerView sizes = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.rv_list);
        // Choosing the first size row updates the price, the user limit and the recharge tag that
        // are checked next.
        sizes.findViewHolderForAdapterPosition(0).itemView.performClick();
        idle(1000);
        // 1 dig of 10 coins, at most 5 a user less the 1 made; 300 coins need no recharge.
        assertEquals("10.00", ((TextView) purchase.findViewById(R.id.tv_much)).getText().toString());
        assertEquals("4", ((TextView) purchase.findViewById(R.id.tv_user_limit)).getText().toString());
        // INVISIBLE, not GONE: while 300 coins cover the price, the recharge tag is hidden but
        // keeps its space.
        assertEquals(View.INVISIBLE, purchase.findViewById(R.id.tv_dig_no_sc_tag).getVisibility());

        purchase.findViewById(R.id.ll_pay).performClick();
        idle(1500);
        // The whole order path is matched literally, so a change to any argument or to their order
        // fails; 5001 is the pit and the 1 after 40451 is the dig count.
        assertTrue(server.requests.contains(
                "/int_app/VER_DEMOSHOP_1_6/APPSERVICE.svc/AddDigOrderInfo/5001&10086&20045&40451&1&0&0&0"));
        Dialog digging = ShadowDialog.getLatestDialog();
        // visibleTexts gathers the texts of shown views under the decor view; the leading space
        // and the newline must match exactly.
        assertTrue(visibleTexts(digging.getWindow().getDecorView(), new ArrayList<>())
                .contains(" 挖挖挖！\n这回挖了1次喔"));
    }

    @Test
    public void theSizeListOpenedAgainWhileItClosesStaysOpen() throws Exception {
        DigDetailsActivty details = openPit();
        tap(details.findViewById(R.id.img_dig_details_btn));
        idle(1500);
        View sizeRow = ShadowDialog.getLatestDialog().findViewById(R.id.ll_size);
        sizeRow.performClick();
        idle(500);
        // The popup is captured before it is dismissed so that the same instance can be checked
        // after the reopening tap.
        PopupWindow sizes = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Closing shrinks the list first; the row is opened again before the shrink ends.
        sizes.dismiss();
        // No idle separates dismiss from this tap, so the reopen request arrives while the close
        // is still under way.
        sizeRow.performClick();
        idle(500);
        // The check is made on the instance captured before dismiss, after a wait long enough for
        // the shrink to have ended.
        assertTrue(sizes.isShowing());
    }

    @Test
    public void tooFewCoinsOfferTheRecharge() throws Exception {
        DigDetailsActivty details = openPit();
        // The balance is cut to 5 coins, below the 10 a dig costs, after the pit opens and before
        // the dialog reads it.
        UserLoginManager.getInstance(details).getUserInfosGeter().setScurrencyAmount("5");
        tap(details.findViewById(R.id.img_dig_details_btn));
        idle(1500);
        Dialog purchase = ShadowDialog.getLatestDialog();
        assertEquals("10.00", ((TextView) purchase.findViewById(R.id.tv_much)).getText().toString());
        // VISIBLE here, against INVISIBLE in the first test, shows that the tag turns on when the
        // coins fall short of the price.
        assertEquals(View.VISIBLE, purchase.findViewById(R.id.tv_dig_no_sc_tag).getVisibility());
    }

    @Test
    public void theMarkersLightTwoForEachTenPercentDug() throws Exception {
        // Launched directly with only the pit's cateId, with no login or list, since only
        // setDigProgress is exercised.
        DigDetailsActivty details = (DigDetailsActivty) launch(DigDetailsActivty.class,
                new Intent().putExtra("cateId", "5001"));
        // Each pair is the percent dug and the markers expected lit; the cases cover none, a small
        // share, a middle value and the steps from 90 to 100 where the last markers come on.
        int[][] cases = {{0, 0}, {2, 1}, {35, 7}, {90, 18}, {91, 19}, {95, 20}, {100, 21}};
        for (int[] c : cases) {
            details.setDigProgress(c[0]);
            // The message names the percent, so a failure shows which case broke.
            assertEquals("at " + c[0] + "%", c[1], litMarkers(details));
        }
    }

    @Test
    public void theRecordShowsTheWinCountAndTheBillItsSpendsAndTopUps() throws Exception {
        Activity record = openRecord();
        // tv_num carries the win count, which is 1 in the served record.
        assertEquals("1", ((TextView) record.findViewById(R.id.tv_num)).getText().toString());
        // The bill: a spend of 10 coins, then a top-up of 100.
        assertTrue(visibleTexts(record.getWindow().getDecorView(), new ArrayList<>())
                .containsAll(Arrays.asList("挖宝 Nordhaus 羊毛围巾 1次", "支出", "充值100挖币", "收入")));
    }

    @Test
    public void theRecordShowsTheCoinsRefreshedOnOpening() throws Exception {
        logIn();
        DigListActivity list = (DigListActivity) launch(DigListActivity.class,
                FuncRouter.digHandler.buildIntent(RuntimeEnvironment.getApplication(), new Intent()));
        idle(1500);
        // The member's coins as last held; the server now gives 300.
        UserLoginManager.getInstance(list).getUserInfosGeter().setScurrencyAmount("5");
        // The list's me button starts the record screen; the captured intent is launched to open
        // it.
        tap(list.findViewById(R.id.iv_me));
        Activity record = launch(DigRecordActivity.class, shadowOf(list).getNextStartedActivity());
        idle(1500);
        // Reading 300 rather than the 5 set above shows the screen took the value fetched on
        // opening instead of the one held locally.
        assertEquals("300", ((TextView) record.findViewById(R.id.tv_gold)).getText().toString());
    }

    @Test
    public void aPrizeWonAndNotClaimedIsClaimedAtTheChosenAddressOnceShared() throws Exception {
        Activity record = openRecord();
        // Pit 4999 was won by the member, has no order yet and may still be claimed: 去兑奖.
        tap(find(record.getWindow().getDecorView(), v -> v.getId() == R.id.btn_to_prize && v.isShown()));
        // The intent the record screen started for the claim is launched to open the prize screen.
        DigCashAPrizeActivity prize = (DigCashAPrizeActivity) launch(DigCashAPrizeActivity.class,
                shadowOf(record).getNextStartedActivity());
        idle(1500);
        // descText shows the name of the prize won in pit 4999.
        assertEquals("Lumen 运动鞋", prize.binding.descText.getText().toString());
        View confirm = prize.findViewById(R.id.tv_address_confirm);
        // The address is confirmed only once the prize is shared.
        assertFalse(confirm.isEnabled());
        // Tapping the name text opens the share dialog; its share_wecat button is what counts as
        // sharing here.
        tap(prize.binding.nameText);
        idle(1000);
        ShadowDialog.getLatestDialog().findViewById(R.id.share_wecat).performClick();
        idle(500);
        // The confirm view captured earlier is now enabled, so sharing alone unlocked it.
        assertTrue(confirm.isEnabled());

        tap(confirm);
        idle(1500);
        // The claim path is matched literally; 10086 is the user and 4999 the pit.
        assertTrue(server.requests.contains(
                "/int_app/VER_DEMOSHOP_1_6/APPSERVICE.svc/Add_Onedollar_Goods_Order_info/10086&4999&301"));
        // The order id from the claim's reply is handed to the next screen in its orderId extra.
        assertEquals("2026121449991", shadowOf(prize).getNextStartedActivity().getStringExtra("orderId"));
    }

    /** A pull on the bill after a new dig shows each row's current entry, not the one bound there before. */
    @Test
    public void aRefreshedBillShowsANewEntryOnTopAndTheOldOnesBelowIt() throws Exception {
        Activity record = openRecord();
        tap(record.findViewById(R.id.ll_right));
        idle(500);
        File log = new File(data, "GetUserScurrencyLog.json");
        // The original bytes are kept so that the finally block can restore the log for the other
        // tests.
        byte[] before = Files.readAllBytes(log.toPath());
        // A new dig is now the newest entry, above the two the bill shows.
        Files.write(log.toPath(), new String(before, StandardCharsets.UTF_8).replace("\"data\":[",
                "\"data\":[\n {\"changeAmount\":-20,\"createTime\":\"2026-12-14 20:05:00\",\"currentAmount\":280,"
                        + "\"opMode\":2,\"remark\":\"挖宝 Lumen 运动鞋 2次\",\"userId\":10086},").getBytes(StandardCharsets.UTF_8));
        try {
            BillListFragment bill = null;
            // The loop keeps the last BillListFragment among the activity's fragments; bill is
            // null only if there is none.
            for (Fragment f : ((FragmentActivity) record).getSupportFragmentManager().getFragments()) {
                bill = f instanceof BillListFragment ? (BillListFragment) f : bill;
            }
            // showHeaderLoading starts the same reload that a pull from the top does.
            bill.billLoader.showHeaderLoading();
            idle(1500);
            List<String> rows = new ArrayList<>();
            // Only the children currently laid out are read, and any child that is not a
            // BillItemView is skipped.
            for (int i = 0; i < bill.list.getChildCount(); i++) {
                View row = bill.list.getChildAt(i);
                if (row instanceof BillItemView) {
                    rows.add(((BillItemView) row).wayText.getText().toString());
                }
            }
            // Only the first two rows are compared: the new dig must be on top with the older
            // spend right below it, showing the rows were rebound rather than left with their
            // earlier entries.
            assertEquals(Arrays.asList("挖宝 Lumen 运动鞋 2次", "挖宝 Nordhaus 羊毛围巾 1次"), rows.subList(0, 2));
        } finally {
            // Restoring in finally keeps the served log unchanged even when the assertion fails.
            Files.write(log.toPath(), before);
        }
    }

    /** The member's 挖宝记录, opened from the dig list's own button. */
    private Activity openRecord() throws Exception {
        logIn();
        DigListActivity list = (DigListActivity) launch(DigListActivity.class,
                FuncRouter.digHandler.buildIntent(RuntimeEnvironment.getApplication(), new Intent()));
        // Unlike openPit, there is no wait after the list is launched before the me button is
        // tapped.
        tap(list.findViewById(R.id.iv_me));
        Activity record = launch(DigRecordActivity.class, shadowOf(list).getNextStartedActivity());
        idle(1500);
        return record;
    }

    @Test
    public void anEmptyFirstPageOfSharesShowsTheEmptyView() throws Exception {
        DigShareListActivity shares = (DigShareListActivity) launch(DigShareListActivity.class,
                new Intent().putExtra("cateId", "0").putExtra("userId", "10086"));
        // Two empty lists are fed straight to the presenter as an empty first page, with no server
        // reply involved.
        shares.presenter.showItemsChanged(Collections.emptyList(), Collections.emptyList());
        // The empty view must be the one registered on the ListView, which shows it in place of
        // rows while its adapter is empty.
        assertEquals(shares.emptyView, shares.listView.getEmptyView());
        assertEquals("还没有晒单记录噢~", shares.emptyView.nameView.getText().toString());
    }
}
