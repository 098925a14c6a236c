package com.brivivio.mo2o.othermodel.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.brivivio.mo2o.JobTest;
import com.brivivio.mo2o.R;
import com.brivivio.mo2o.main.GuideActivity;
import com.brivivio.mo2o.core_model.singlemodel.customer.ItemCustomer;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class CustomerActivityTest extends JobTest {

    @Test
    public void aSentMessageJoinsTheChatAfterTheHistoryAndAnEmptyOneIsRefused() throws Exception {
        // The chat is behind login, and the history is the logged-in member's.
        logIn();
        // The title bar's customer button of any screen behind login opens the chat this way.
        Activity guide = launch(GuideActivity.class, null);
        CustomerActivity.startCustomerActivity(guide, "");
        Intent intent = shadowOf(guide).getNextStartedActivity();
        CustomerActivity chat = (CustomerActivity) launch(CustomerActivity.class, intent);
        idle(1000);
        // The offline strip's text is a setting of the stand-in's Get_NewVersion, which the start
        // stores (no pull on the home page).
        assertEquals("客服当前不在线，请先留言，上线后会尽快回复", chat.tipsText.getText().toString());
        // The stand-in's GetUserService_List holds three messages of the logged-in member.
        assertEquals(3, chat.chatController.pagedList.size());
        assertTrue(visibleTexts(chat.recyclerView, new ArrayList<>()).containsAll(List.of(
                "您好，我是客服小美，请问有什么可以帮您？", "我的订单什么时候发货？", "您的订单已安排今天发出，请留意物流信息。")));

        // An empty message is refused with the code's message; a typed one is sent.
        chat.findViewById(R.id.kf_submit).performClick();
        // The empty message is refused in a dialog that holds the Content_cannot_be_empty string.
        assertTrue(visibleTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                new ArrayList<>()).contains(chat.getString(R.string.Content_cannot_be_empty)));
        ((EditText) chat.findViewById(R.id.edit_message)).setText("  有没有优惠券？ ");
        // The text has spaces around it, and the message sent is expected without them.
        chat.findViewById(R.id.kf_submit).performClick();
        // The newest message is the one sent (the stand-in answers the history again on each poll),
        // saved at once and marked delivered when WriteToAdmin answers.
        List<ItemCustomer> messages = chat.chatController.pagedList;
        ItemCustomer sent = messages.get(messages.size() - 1);
        // The loop waits up to 50 rounds of 100 ms (5 s idle). The last message is re-read each
        // round because a reload can replace the list's items.
        for (int i = 0; i < 50 && (sent.getState() != 0 || !"有没有优惠券？".equals(sent.getComment())); i++) {
            idle(100);
            sent = messages.get(messages.size() - 1);
        }
        assertEquals("有没有优惠券？", sent.getComment());
        assertEquals(0, sent.getState());
        // The adapter shows every message in the list, with none left out or doubled.
        assertEquals(messages.size(), chat.recyclerView.getAdapter().getItemCount());
    }
}
