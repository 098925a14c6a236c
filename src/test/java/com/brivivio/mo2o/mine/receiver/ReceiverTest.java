/*
 * Exercises the receiver screens: choosing one of the member's served addresses for an order, the
 * confirm on a prize with no address, and the checks on a new address before it is sent. Both the
 * order screen and this screen use the static OrderSubmitActivity.addressId, so openReceivers sets
 * it on every launch. A test that empties the served address list restores it in finally, because
 * the data directory is shared by the class.
 */
package com.brivivio.mo2o.mine.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.brivivio.mo2o.JobTest;
import com.brivivio.mo2o.R;
import com.brivivio.mo2o.order.ordersubmit.OrderSubmitActivity;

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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The order's receiver: the member's addresses (GetUserAddressList) and a new one (Add_Address). */
@RunWith(RobolectricTestRunner.class)
public class ReceiverTest extends JobTest {

    /**
     * The served-answers directory, shared by every test in this class and edited in place by the
     * prize test.
     */
    private static File data;

    @BeforeClass
    public static void serveData() throws Exception {
        data = serveCopyOfData();
    }

    @Test
    public void theOrderTakesTheChosenAddress() throws Exception {
        // Type "0" is the order path. Address 301 is preselected, and it is the first row of the
        // served list.
        OrderReceiverActivity receivers = openReceivers("301", "0", "");
        RecyclerView list = receivers.findViewById(R.id.recyclerview);
        List<String> shown = visibleTexts(list, new ArrayList<>());
        assertTrue(shown.toString(), shown.containsAll(List.of("李小明", "13800138000", "南京西路1266号")));
        // The second row may not be laid out until the list scrolls to it. The wait lets the
        // layout settle before its texts are read.
        list.scrollToPosition(1);
        idle(300);
        shown = visibleTexts(list, new ArrayList<>());
        assertTrue(shown.toString(), shown.containsAll(List.of("王芳", "13900139000", "中山路18号德基广场")));

        // findViewByPosition returns null for rows that are not laid out, so this call relies on
        // the scroll above.
        list.getLayoutManager().findViewByPosition(1).findViewById(R.id.item_ads_box).performClick();
        idle(500);
        receivers.findViewById(R.id.btn_confirm_receiver_address).performClick();
        // The choice is handed back through the static OrderSubmitActivity.addressId. "302" is the
        // id of the second row that was just tapped.
        assertEquals("302", OrderSubmitActivity.addressId);
        assertTrue(receivers.isFinishing());

        // The add button still starts the editor after the confirm has made the screen finish.
        receivers.findViewById(R.id.gotoAdd).performClick();
        assertEquals(ReceiverEditorActivity.class.getName(),
                shadowOf(receivers).getNextStartedActivity().getComponent().getClassName());
    }

    /** A prize's winner with no address yet who confirms is asked for one, as on the other types. */
    @Test
    public void aPrizeConfirmedWithNoAddressAsksForOne() throws Exception {
        File addresses = new File(data, "GetUserAddressList.json");
        byte[] original = Files.readAllBytes(addresses.toPath());
        // A success code with an empty data array means the member has no addresses, which is the
        // case under test.
        Files.write(addresses.toPath(), "{\"code\":\"1\",\"msg\":\"\",\"data\":[]}".getBytes(StandardCharsets.UTF_8));
        try {
            // Type "1" with a category id is the prize path, and it starts with no preselected
            // address.
            OrderReceiverActivity receivers = openReceivers("", "1", "9001");
            tap(receivers.findViewById(R.id.btn_confirm_receiver_address));
            // The prompt is looked for in the most recent dialog's whole view tree.
            List<String> shown = visibleTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView(), new ArrayList<>());
            assertTrue(shown.toString(), shown.contains(receivers.getString(R.string.select_address)));
        } finally {
            Files.write(addresses.toPath(), original);
        }
    }

    /** Opens the address choice after login, as the order (type 0) or a prize (type 1) does. */
    private static OrderReceiverActivity openReceivers(String addressId, String type, String cateId) throws Exception {
        logIn();
        // addressId is static and carries over between tests. It is set before the launch so each
        // screen starts from the selection given here.
        OrderSubmitActivity.addressId = addressId;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderReceiverActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("cateId", cateId);
        intent.putExtra("orderId", "");
        OrderReceiverActivity receivers = (OrderReceiverActivity) launch(OrderReceiverActivity.class, intent);
        idle(1500);
        return receivers;
    }

    /** A new address needs a name and a mobile number the code accepts before it is sent. */
    @Test
    public void aNewAddressChecksTheNameAndPhoneThenIsSent() throws Exception {
        logIn();
        ReceiverEditorActivity editor = (ReceiverEditorActivity) launch(ReceiverEditorActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ReceiverEditorActivity.class));
        idle(1500);
        EditText name = editor.findViewById(R.id.edit_consignee);
        EditText mobile = editor.findViewById(R.id.edit_mobile);
        EditText address = editor.findViewById(R.id.edit_address);
        // Clearing the recorded requests makes the emptiness check below count only what the save
        // taps sent.
        server.requests.clear();

        // Each tap fills one more field, and the toast names the first check still failing: the
        // name, then the number, then its format, then the address.
        tap(editor.findViewById(R.id.btn_save_address));
        assertEquals("请输入收货人", ShadowToast.getTextOfLatestToast());
        name.setText("王芳");
        tap(editor.findViewById(R.id.btn_save_address));
        assertEquals("请输入手机号码", ShadowToast.getTextOfLatestToast());
        // Seven digits is refused as a number; the eleven-digit one below passes.
        mobile.setText("1390013");
        tap(editor.findViewById(R.id.btn_save_address));
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        mobile.setText("13900139000");
        tap(editor.findViewById(R.id.btn_save_address));
        assertEquals("请输入收货地址", ShadowToast.getTextOfLatestToast());
        // None of the four refused saves reached the server.
        assertTrue(server.requests.toString(), server.requests.isEmpty());

        address.setText("中山路18号");
        tap(editor.findViewById(R.id.btn_save_address));
        idle(1000);
        // member, name, district (the first of 上海 上海市), address, mobile
        assertTrue(server.requests.toString(), server.requests.stream().anyMatch(path ->
                path.contains("/Add_Address/10086&王芳&2707&中山路18号&13900139000&")));
        // A successful save closes the editor.
        assertTrue(editor.isFinishing());
    }
}
