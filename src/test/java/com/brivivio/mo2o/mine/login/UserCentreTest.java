package com.brivivio.mo2o.mine.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.brivivio.mo2o.JobTest;
import com.brivivio.mo2o.R;
import com.brivivio.mo2o.mine.asses.UserBalanceActivity;
import com.brivivio.mo2o.vipcard.main.VCHomeActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The user centre: the 我的 tab's figures from the user, and the balance list it opens. */
@RunWith(RobolectricTestRunner.class)
public class UserCentreTest extends JobTest {

    @Test
    public void theMineTabShowsTheUsersFiguresAndTheBalanceOpensItsList() throws Exception {
        logIn();
        // Opened on its own with no intent, outside the home tab; logIn supplies the figures.
        Activity mine = launch(UserInfosActivtiy.class, null);
        List<String> texts = visibleTexts(mine.getWindow().getDecorView(), new ArrayList<>());
        // Name, balance, points, usable coupons and red packets of GetUserInfo_Push.
        assertTrue(texts.toString(), texts.contains("李小明") && texts.contains("256.50")
                && texts.contains("1280") && texts.contains("3") && texts.contains("2"));
        // Only entries this screen handles show; the profile entry is named for what it opens.
        assertTrue(texts.toString(), texts.contains("个人资料") && !texts.contains("我的徽章")
                && !texts.contains("会员权益") && !texts.contains("专属活动"));

        // The lowest entry, the card home's, can be tapped once the entries scroll.
        tap(mine.findViewById(R.id.img_card_enter_btn));
        assertEquals(VCHomeActivity.class.getName(),
                shadowOf(mine).getNextStartedActivity().getComponent().getClassName());

        // Tapped after the card entry, whose started intent was already consumed above.
        tap(mine.findViewById(R.id.btn_my_balance));
        Intent next = shadowOf(mine).getNextStartedActivity();
        assertEquals(UserBalanceActivity.class.getName(), next.getComponent().getClassName());
        Activity balance = launch(UserBalanceActivity.class, next);
        // Gives the account list 1500 ms to load before the texts are read.
        idle(1500);
        texts = visibleTexts(balance.getWindow().getDecorView(), new ArrayList<>());
        // The user's balance split into yuan and jiao, then the rows of Get_User_AccountList.
        assertTrue(texts.toString(), texts.contains("256") && texts.contains("5")
                && texts.contains("订单消费") && texts.contains("-110.00元")
                && texts.contains("余额充值") && texts.contains("200.00元"));
    }
}
