package com.brivivio.mo2o.mine.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.brivivio.mo2o.JobTest;
import com.brivivio.mo2o.R;
import com.brivivio.mo2o.mine.asses.UserBalanceActivity;
import com.brivivio.mo2o.ui.widget.mine.UserCenterDCode;
import com.brivivio.mo2o.vipcard.main.VCHomeActivity;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The user centre: the 我的 tab's figures from the user, and the balance list it opens. */
@RunWith(RobolectricTestRunner.class)
public class UserCentreTest extends JobTest {

    private static File data;

    @BeforeClass
    public static void serveData() throws Exception {
        data = serveCopyOfData();
    }

    @Test
    public void theMineTabShowsTheUsersFiguresAndTheBalanceOpensItsList() throws Exception {
        logIn();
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

        tap(mine.findViewById(R.id.btn_my_balance));
        Intent next = shadowOf(mine).getNextStartedActivity();
        assertEquals(UserBalanceActivity.class.getName(), next.getComponent().getClassName());
        Activity balance = launch(UserBalanceActivity.class, next);
        idle(1500);
        texts = visibleTexts(balance.getWindow().getDecorView(), new ArrayList<>());
        // The user's balance split into yuan and jiao, then the rows of Get_User_AccountList.
        assertTrue(texts.toString(), texts.contains("256") && texts.contains("5")
                && texts.contains("订单消费") && texts.contains("-110.00元")
                && texts.contains("余额充值") && texts.contains("200.00元"));
    }

    /** Fen below ten keep their zero: a balance of 12.05 shows 12 and 05, not 12.5. */
    @Test
    public void theBalanceKeepsTheLeadingZeroOfItsFen() throws Exception {
        File user = new File(data, "GetUserInfo_Push.json");
        byte[] original = Files.readAllBytes(user.toPath());
        Files.write(user.toPath(), new String(original, StandardCharsets.UTF_8)
                .replace("\"account_balance\":\"256.50\"", "\"account_balance\":\"12.05\"")
                .getBytes(StandardCharsets.UTF_8));
        try {
            logIn();
            Activity mine = launch(UserInfosActivtiy.class, null);
            tap(mine.findViewById(R.id.btn_my_balance));
            Activity balance = launch(UserBalanceActivity.class, shadowOf(mine).getNextStartedActivity());
            idle(1500);
            List<String> texts = visibleTexts(balance.getWindow().getDecorView(), new ArrayList<>());
            assertTrue(texts.toString(), texts.contains("12") && texts.contains("05"));
        } finally {
            Files.write(user.toPath(), original);
        }
    }

    /** The user centre's code panel shows the code picture it is given, beside the phone. */
    @Test
    public void theCodePanelShowsItsCodePicture() {
        UserCenterDCode panel = new UserCenterDCode(RuntimeEnvironment.getApplication());
        Drawable code = new ColorDrawable(Color.BLACK);
        panel.setImgDCode(code);
        assertSame(code, ((ImageView) panel.findViewById(R.id.img_user_center_dcode)).getDrawable());
    }
}
