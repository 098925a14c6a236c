/*
 * Drives the guess pages as a logged-in user. openGuess enters the guess home through FuncRouter's
 * handler and opens the first guess. choose taps an option and returns the latest dialog. The
 * tests check the stake rules, the order post, the record of guesses, comment replies and a
 * stopped guess. The recorded request paths show what was sent, and the record and stake texts
 * show the odds applied to the stake.
 */
package com.brivivio.mo2o.guess.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.brivivio.mo2o.JobTest;
import com.brivivio.mo2o.R;
import com.brivivio.mo2o.core_model.guess.details.GuessDetailEntity;
import com.brivivio.mo2o.guess.details.GuessingActivity;
import com.brivivio.mo2o.guess.record.ui.GuessRecordActivity;

import app.core.FuncRouter;
import app.guess.dt.view.GuessChooseGridView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Guessing: a stake on an option of a running guess, and the record of guesses by state. */
@RunWith(RobolectricTestRunner.class)
public class GuessJobTest extends JobTest {

    /** Opens the guess home from its route, then the first guess (901, running). */
    static GuessingActivity openGuess() throws Exception {
        logIn();
        // The home's intent comes from the router's guess handler, so the test follows the same
        // route the app uses.
        GuessHomeActivity home = (GuessHomeActivity) launch(GuessHomeActivity.class,
                FuncRouter.guessHandler.buildIntent(RuntimeEnvironment.getApplication(), new Intent()));
        idle(1500);
        GuessingActivity guessing = (GuessingActivity) launch(GuessingActivity.class,
                tapListItem(home, home.binding.recyclerView, 1));
        idle(1500);
        return guessing;
    }

    /** Taps the option at the position and returns the stake dialog it opens. */
    static Dialog choose(GuessingActivity guessing, int position) throws Exception {
        // The option grid is the comment view's extra block; this cast only holds while the page
        // shows the grid there.
        GuessChooseGridView choices = (GuessChooseGridView) guessing.commentView.blockBuilder.extraBlock;
        tapListItem(guessing, choices.binding.recyclerView, position);
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void aGuessSendsTheChosenOptionAndStakeAndTheRecordListsItByState() throws Exception {
        GuessingActivity guessing = openGuess();
        assertEquals("901", guessing.getIntent().getStringExtra("cateId"));
        Dialog stake = choose(guessing, 0);
        ((TextView) stake.findViewById(R.id.tv_guess_choose_value_edit)).setText("100");
        stake.findViewById(R.id.bt_submit).performClick();
        idle(2000);
        // 海港胜 (option 9011) with 100 智商值.
        assertTrue(server.requests.contains(
                "/int_app/VER_DEMOSHOP_1_6/APPSERVICE.svc/Post_guess_add_order_info/901&10086&9011&100"));
        // A successful post closes the stake dialog.
        assertFalse(stake.isShowing());

        GuessRecordActivity.start(guessing);
        GuessRecordActivity record = (GuessRecordActivity) launch(GuessRecordActivity.class,
                shadowOf(guessing).getNextStartedActivity());
        idle(1500);
        List<String> texts = visibleTexts(record.getWindow().getDecorView(), new ArrayList<>());
        // Each record's state label comes just before its option text, so the text before
        // 海港胜(1.85) is the new guess's state.
        int placed = texts.indexOf("海港胜(1.85)");
        assertEquals("待揭晓", texts.get(placed - 1));
        int won = texts.indexOf("羽绒服(2.10)");
        assertEquals("猜中", texts.get(won - 1));
        assertTrue(texts.contains("提高105智商值"));
        // The third record lies below the screen's end: the list scrolls to it.
        record.findViewById(R.id.list).scrollBy(0, 1000);
        idle(500);
        texts = visibleTexts(record.getWindow().getDecorView(), new ArrayList<>());
        assertEquals("未猜中", texts.get(texts.indexOf("运动鞋(3.00)") - 1));
    }

    @Test
    public void theStakeIsKeptWithinItsBoundsAndPaysByTheOdds() throws Exception {
        GuessingActivity guessing = openGuess();
        Dialog stake = choose(guessing, 0);
        TextView input = stake.findViewById(R.id.tv_guess_choose_value_edit);
        TextView hint = stake.findViewById(R.id.tv_guess_choose_reward);
        View submit = stake.findViewById(R.id.bt_submit);

        input.setText("5");
        // 5 is below the minimum of 10, so submit stays disabled.
        assertFalse(submit.isEnabled());
        input.setText("800");
        // 800 is cut down to the maximum of 500, and the hint then shows 500 × 1.85 = 925.
        assertEquals("500", input.getText().toString());
        assertEquals("预测正确将提高925智商值", hint.getText().toString());
        assertTrue(submit.isEnabled());
        // 最少 fills in the minimum: 10 at odds 1.85 gives 18.
        stake.findViewById(R.id.ll_guess_choose_min_value_box).performClick();
        assertEquals("10", input.getText().toString());
        // 10 × 1.85 = 18.5 is shown as 18, so the payout drops the fraction.
        assertEquals("预测正确将提高18智商值", hint.getText().toString());
    }

    /** A comment's reply goes under that comment; far down the list, the button goes back up. */
    @Test
    public void aCommentTakesAReplyAndTheListGoesBackToTheTop() throws Exception {
        GuessingActivity guessing = openGuess();
        // Scrolling more than one screen height brings the comment rows into view, so their reply
        // button can be found.
        guessing.binding.recyclerview.scrollBy(0, guessing.binding.recyclerview.getHeight() + 100);
        idle(500);
        tap(guessing.binding.recyclerview.findViewById(R.id.img_guess_comm_commer_btn));
        idle(500);
        Dialog reply = ShadowDialog.getLatestDialog();
        ((TextView) reply.findViewById(R.id.edit_comm)).setText("海港主场一定赢球");
        tap(reply.findViewById(R.id.bt_send));
        idle(1000);
        // Only the path prefix up to 66001 is checked; the reply text that follows is not
        // compared.
        assertTrue(server.requests.toString(), server.requests.stream().anyMatch(p -> p.contains("/Post_Reply_Guess_Comment/10086&66001&")));

        tap(guessing.binding.gotoTop);
        idle(1000);
        // After the go-to-top tap and a second of idling, the first visible row must be row 0.
        assertEquals(0, guessing.layoutManager.findFirstVisibleItemPosition());
    }

    @Test
    public void aStoppedGuessTakesNoStake() throws Exception {
        GuessingActivity guessing = openGuess();
        GuessDetailEntity stopped = guessing.presenter.guessDetail;
        // Marks the loaded guess as stopped and redraws it, so the option tap meets a stopped
        // guess without another server answer.
        stopped.status = GuessDetailEntity.STATE_STOP;
        guessing.showGuessDetail(stopped);
        idle(300);
        choose(guessing, 0);
        // Instead of a stake dialog, the tap on a stopped guess shows the end_wait_next_time
        // toast.
        assertEquals(guessing.getString(R.string.end_wait_next_time), ShadowToast.getTextOfLatestToast());
    }
}
