/*
 * Exercises the member card screens: opening a card with a code, the card home and the screens it
 * opens, cancelling an attached card, claiming a benefit, the card manager's rows, an exclusive
 * sale's goods, and a benefit that appears on returning. openFrom clicks a menu item, waits for
 * the started intent and launches that screen. row and belowTheCard scroll a list before reading
 * it, because view holders exist only for rows that are laid out. Tests that edit a served file
 * restore it in finally, since the class shares the directory.
 */
package com.brivivio.mo2o.vipcard.bindcard.fromhome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.brivivio.mo2o.JobTest;
import com.brivivio.mo2o.R;
import com.brivivio.mo2o.goods.gooddetail.GoodsDetailActivity;
import com.brivivio.mo2o.goods.goodslist.GoodsStaffListActivity;
import com.brivivio.mo2o.vipcard.VCAddCardActivity;
import com.brivivio.mo2o.vipcard.cardinfos.VCCardInfoActivity;
import com.brivivio.mo2o.vipcard.benefits.VCBenefitsActivity;
import com.brivivio.mo2o.vipcard.cardmanager.ui.VCCardManagerActivity;
import com.brivivio.mo2o.vipcard.exclusiveact.VCExclusiveActivity;
import com.brivivio.mo2o.vipcard.main.VCHomeActivity;

import app.vipcard.dialog.UpgradeVipSuccessDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class VipCardTest extends JobTest {

    /**
     * The served-answers directory shared by this class, edited by the cancel and benefit-return
     * tests.
     */
    private static File data;

    @BeforeClass
    public static void serveData() throws Exception {
        data = serveCopyOfData();
    }

    @Test
    public void anOpenedCardLeadsToTheCardHomeWhoseManagerAndBenefitsListTheStandInsCards() throws Exception {
        logIn();
        Activity bind = launch(HomeBindCardActivity.class, new Intent());
        // The code goes into the field the screen shows, the first a person sees.
        ((EditText) find(bind.getWindow().getDecorView(), v -> v instanceof EditText && v.isShown())).setText("VIP2026A");
        bind.findViewById(R.id.txt_open_card_btn).performClick();
        Dialog opened = null;
        // Polls for up to 50 × 100 ms until the latest dialog is the upgrade success dialog. If it
        // never appears, the reads below fail.
        for (int i = 0; i < 50 && !(opened instanceof UpgradeVipSuccessDialog); i++) {
            idle(100);
            opened = ShadowDialog.getLatestDialog();
        }
        // The activation request carries member 10086 and the code.
        assertTrue(server.requests.toString(), server.requests.toString().contains("Post_active_usercat_by_active_code/10086&VIP2026A"));
        // The master card's welcome lists what opening it gave (Get_user_bind_card_benefit_log).
        List<String> texts = texts(opened.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("Demoshop 员工卡") && texts.contains("200"));
        // The dialog's second button goes on to the card home, and the bind screen finishes.
        opened.findViewById(R.id.button2).performClick();
        Intent homeIntent = runUntilNextActivity(bind);
        assertEquals(VCHomeActivity.class.getName(), homeIntent.getComponent().getClassName());
        assertTrue(bind.isFinishing());

        Activity home = launch(VCHomeActivity.class, homeIntent);
        texts = texts(home.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.containsAll(
                java.util.Arrays.asList("Demoshop 员工卡", "附属卡", "专享活动", "全场折扣", "专享福利")));
        Activity manager = openFrom(home, R.id.dtxt_vc_home_to_myccard, VCCardManagerActivity.class);
        texts = texts(manager.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("李小红") && texts.contains("已接受")
                && texts.contains("13900139002") && texts.contains("等待接受"));

        Activity benefits = openFrom(home, R.id.dtxt_vc_home_to_benefits, VCBenefitsActivity.class);
        texts = texts(benefits.getWindow().getDecorView());
        // The benefits screen shows each benefit's amount and unit with its claim state, one still
        // to claim and one already claimed.
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("50", "元", "领取", "200", "个", "已领取")));
    }

    @Test
    public void anEmptyActivationCodeIsRefusedBeforeAsking() throws Exception {
        logIn();
        Activity bind = launch(HomeBindCardActivity.class, new Intent());
        // No code entered. The screen shows its own error and sends nothing.
        bind.findViewById(R.id.txt_open_card_btn).performClick();
        idle(300);
        TextView error = bind.findViewById(R.id.txt_error_msg);
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals("请输入激活码", error.getText().toString());
        assertFalse(server.requests.toString().contains("Post_active_usercat_by_active_code"));
    }

    @Test
    public void aConfirmedCancelOfAnAttachedCardLeavesNoQuestionOpen() throws Exception {
        // The user logs in holding an attached card; the stand-in's user is restored after.
        File user = new File(data, "GetUserInfo_Push.json");
        byte[] master = Files.readAllBytes(user.toPath());
        // The master-card flag goes from 1 to 0 for the login only. The file is restored as soon
        // as logIn returns, so the logged-in user keeps the attached card.
        Files.write(user.toPath(), new String(master, StandardCharsets.UTF_8)
                .replace("\"is_master_card\":\"1\"", "\"is_master_card\":\"0\"").getBytes(StandardCharsets.UTF_8));
        try {
            logIn();
        } finally {
            Files.write(user.toPath(), master);
        }
        VCCardInfoActivity info = (VCCardInfoActivity) launch(VCCardInfoActivity.class, new Intent());
        tap(info.cancelView);
        idle(300);
        Dialog question = ShadowDialog.getLatestDialog();
        assertTrue(texts(question.getWindow().getDecorView()).toString().contains("确定取消附属卡权限吗？"));
        // btn1 confirms the cancel.
        tap(question.findViewById(R.id.btn1));
        idle(1000);
        assertTrue(server.requests.toString(), server.requests.toString().contains("Post_UserCatChildApplyCancel"));
        assertEquals("取消成功", ShadowToast.getTextOfLatestToast());
        // After the cancel succeeds, the question dialog must not still be showing.
        assertFalse(question.isShowing());
    }

    @Test
    public void aClaimedBenefitTurnsReceived() throws Exception {
        logIn();
        Activity benefits = launch(VCBenefitsActivity.class, new Intent());
        idle(1000);
        // The exact text 领取 finds the claim button.
        TextView claim = find(benefits.getWindow().getDecorView(), "领取");
        assertNotNull(claim);
        assertTrue(claim.isEnabled());
        claim.performClick();
        idle(500);
        // The same view turns to 已领取 and is disabled after a successful claim.
        assertEquals("已领取", claim.getText().toString());
        assertFalse(claim.isEnabled());
        assertEquals("领取成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theFreeSlotAfterTheCardsAddsACardAndEditingHidesIt() throws Exception {
        logIn();
        VCCardManagerActivity manager = (VCCardManagerActivity) launch(VCCardManagerActivity.class, new Intent());
        idle(1000);
        // Two attached cards of a quota of three: the third row offers to add one.
        assertEquals(View.VISIBLE, row(manager, 2).findViewById(R.id.box_addcard).getVisibility());
        assertEquals(View.GONE, row(manager, 2).findViewById(R.id.box_itemcard_infos).getVisibility());
        // The padding rows after it show nothing: no card, no 删除.
        assertEquals(View.GONE, row(manager, 3).findViewById(R.id.box_itemcard_infos).getVisibility());
        assertEquals(View.GONE, row(manager, 3).findViewById(R.id.box_addcard).getVisibility());
        // 添加附属卡 shows the ways to add one; by phone opens the add-card screen.
        tap(row(manager, 2).findViewById(R.id.bt_addcard));
        idle(500);
        // By phone is one of the ways the add button reveals in the same row.
        tap(row(manager, 2).findViewById(R.id.tv_vc_add_by_ph));
        assertEquals(VCAddCardActivity.class.getName(),
                shadowOf(manager).getNextStartedActivity().getComponent().getClassName());
        // Editing hides the add slot and keeps the card rows showing.
        manager.editButton.performClick();
        idle(300);
        assertEquals(View.GONE, row(manager, 2).findViewById(R.id.box_addcard).getVisibility());
        assertEquals(View.VISIBLE, row(manager, 1).findViewById(R.id.box_itemcard_infos).getVisibility());
        // Editing swaps each card's state for 删除, which asks before deleting that card.
        tap(row(manager, 1).findViewById(R.id.bt_delete));
        idle(300);
        // The delete question names the attached card's phone number.
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("是否确认将13900139002的附属卡删除？"));
    }

    @Test
    public void anExclusiveSaleListsItsGoodsAndAGoodsOpensItsDetail() throws Exception {
        logIn();
        Activity home = launch(VCHomeActivity.class, new Intent());
        VCExclusiveActivity sales = (VCExclusiveActivity) openFrom(home, R.id.dtxt_vc_home_to_s_buy, VCExclusiveActivity.class);
        // The first sale of Get_InternalSaleList, 冬季羽绒内购, after the list's headers.
        int first = 0;
        // The list opens with header positions for which getItemAt returns null; the loop moves
        // past them to the first sale.
        while (sales.adapter.getItemAt(first) == null) {
            first++;
        }
        tap(sales.binding.recyclerView.findViewHolderForAdapterPosition(first).itemView);
        Intent next = shadowOf(sales).getNextStartedActivity();
        // The sale's category id goes to the staff goods list.
        assertEquals("801", next.getStringExtra("cateId"));
        Activity goods = launch(GoodsStaffListActivity.class, next);
        idle(1000);
        assertTrue(texts(goods.getWindow().getDecorView()).containsAll(
                java.util.Arrays.asList("冬季羽绒内购", "Lumen 轻跑运动鞋", "275.40")));
        View row = find(goods.getWindow().getDecorView(), "Lumen 轻跑运动鞋");
        // The text view with the goods name is not itself the tap target. Walking up the parents
        // reaches the row that takes the click.
        while (!row.isClickable()) {
            row = (View) row.getParent();
        }
        tap(row);
        next = shadowOf(goods).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), next.getComponent().getClassName());
        // The goods detail receives the goods' index id.
        assertEquals("20102", next.getStringExtra("goodsIndexId"));
    }

    @Test
    public void aBenefitGivenWhileAwayShowsOnReturningToTheCardHome() throws Exception {
        File benefits = new File(data, "Get_CardBenefitList.json");
        byte[] given = Files.readAllBytes(benefits.toPath());
        // A success answer with no benefits and a count of 0, so the first visit shows none.
        Files.write(benefits.toPath(), "{\"code\":\"1\",\"msg\":\"\",\"data\":{\"benefit_num\":\"0\",\"IscbEntities\":[]}}"
                .getBytes(StandardCharsets.UTF_8));
        ActivityController<VCHomeActivity> home;
        try {
            logIn();
            // buildActivity keeps the controller, so the same screen can later be taken through
            // its lifecycle.
            home = Robolectric.buildActivity(VCHomeActivity.class, new Intent()).setup();
            idle(2000);
            assertFalse(belowTheCard(home.get()).contains("满300立减"));
        } finally {
            // The benefit list is back before the round trip, so returning reads it.
            Files.write(benefits.toPath(), given);
        }
        // The person leaves for another screen and comes back once a benefit is given.
        home.pause().stop().restart().start().resume();
        idle(1000);
        assertTrue(belowTheCard(home.get()).contains("满300立减"));
    }

    /** Clicks the card home's menu item and opens the screen it starts, letting it load. */
    private static Activity openFrom(Activity home, int menuItem, Class<? extends Activity> type)
            throws InterruptedException {
        home.findViewById(menuItem).performClick();
        // The helper waits for the intent the click starts; the screen's class is checked before
        // it is launched.
        Intent intent = runUntilNextActivity(home);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        Activity screen = launch(type, intent);
        idle(1000);
        return screen;
    }

    /** The card rows follow the header in the list. */
    private static View row(VCCardManagerActivity manager, int index) throws InterruptedException {
        // Position index + 1 because of the header. Scrolling first makes the view holder exist,
        // since findViewHolderForAdapterPosition returns null for rows that are not laid out.
        manager.binding.recyclerView.scrollToPosition(index + 1);
        idle(200);
        return manager.binding.recyclerView.findViewHolderForAdapterPosition(index + 1).itemView;
    }

    /** The card home's texts with its list scrolled past the card and the sales. */
    private static List<String> belowTheCard(VCHomeActivity home) throws InterruptedException {
        // Position 2 brings in the part of the list below the card and the sales.
        home.binding.recyclerView.scrollToPosition(2);
        idle(300);
        return texts(home.getWindow().getDecorView());
    }

    private static List<String> texts(View root) {
        return visibleTexts(root, new ArrayList<>());
    }

    private static TextView find(View view, String text) {
        // Matches the whole text exactly, so a longer text that contains it does not count.
        return (TextView) find(view, v -> v instanceof TextView && text.contentEquals(((TextView) v).getText()));
    }
}
