/*
 * Robolectric tests of the add-room mode of AddHotelActivity (type 1), opened for seed hotel 1
 * passed as JSON. They check that the hotel name is filled in and locked, that a scan result or
 * typed text fills the device id, and that the investor comes from a popup. Amounts are typed or
 * left empty, and the saved room is read back through the service. Two more tests cover the empty
 * room-number toast and a cancelled scan.
 */
package com.evlerex.partner;

import static com.evlerex.partner.TestSupport.row;
import static com.evlerex.partner.TestSupport.type;
import static com.evlerex.partner.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evlerex.partner.activity.AddHotelActivity;
import com.evlerex.partner.activity.ZxingScanActivity;
import com.evlerex.partner.bean.RoomBean;
import com.google.gson.Gson;
import com.google.zxing.client.android.Intents;
import com.google.zxing.integration.android.IntentIntegrator;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** Adding a room (AddHotelActivity type 1): scanned device id, investor, amounts, submit. */
@RunWith(RobolectricTestRunner.class)
public class AddRoomTest {
    @Before
    public void setUp() throws Exception {
        TestSupport.freshBackend();
        TestSupport.login();
    }

    @Test
    public void addRoomWithScannedDeviceAndInvestor() {
        AddHotelActivity a = open();
        // The name comes from the hotelBean extra, and the field is disabled so it cannot be
        // edited.
        assertEquals("西湖悦居酒店", ((EditText) a.findViewById(R.id.hotelName)).getText().toString());
        assertFalse(a.findViewById(R.id.hotelName).isEnabled());
        type(a, R.id.roomNum, "8201");
        ShadowActivity.IntentForResult scan = scan(a);
        assertEquals(ZxingScanActivity.class.getName(), scan.intent.getComponent().getClassName());
        // The scan result is read from the Intents.Scan.RESULT extra and copied into the device id
        // field.
        shadowOf(a).receiveResult(scan.intent, Activity.RESULT_OK, new Intent().putExtra(Intents.Scan.RESULT, "A4C1389999"));
        assertEquals("A4C1389999", ((EditText) a.findViewById(R.id.deviceId)).getText().toString());
        // The investor popup is built from getData(), so tapping before both seed investors have
        // loaded would show an empty list.
        waitFor(() -> a.getData().size() == 2);   // the investors have loaded
        a.findViewById(R.id.invest).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Row 1 is the second investor; its name then appears in the invest field.
        row(popup.getContentView().findViewById(R.id.rv_invest), 1).performClick();
        assertEquals("王芳", ((TextView) a.findViewById(R.id.invest)).getText().toString());
        type(a, R.id.partner_money, "32.5");
        type(a, R.id.invest_money, "12");
        a.findViewById(R.id.btn_commit).performClick();
        waitFor(() -> "添加成功".equals(ShadowToast.getTextOfLatestToast()));

        // Hotel 1 has three seed rooms, so the new one is read at index 3.
        RoomBean r = App.app().getBpService().getHotelRooms(1L).blockingFirst().getData().getRows().get(3);
        assertEquals("8201", r.getRoomNumber());
        assertEquals("A4C1389999", r.getMac());
        // 12 is the id the seed gives the investor shown in row 1.
        assertEquals(Long.valueOf(12), r.getInvestorId());
        // The amounts come back as floats, so they are compared within 0.001.
        assertEquals(32.5f, r.getPartnerProfit(), 0.001);
        assertEquals(12f, r.getInvestorProfit(), 0.001);
    }

    @Test
    public void emptyAmountsAreSentAsZero() {
        AddHotelActivity a = open();
        type(a, R.id.roomNum, "8202");
        a.findViewById(R.id.btn_commit).performClick();
        waitFor(() -> "添加成功".equals(ShadowToast.getTextOfLatestToast()));
        RoomBean r = App.app().getBpService().getHotelRooms(1L).blockingFirst().getData().getRows().get(3);
        assertEquals("8202", r.getRoomNumber());
        // Empty amount fields must come back as exactly 0, so the tolerance is 0.
        assertEquals(0f, r.getPartnerProfit(), 0);
        assertEquals(0f, r.getInvestorProfit(), 0);
    }

    @Test
    public void emptyRoomNumberIsRefused() {
        AddHotelActivity a = open();
        a.findViewById(R.id.btn_commit).performClick();
        // Checked without waiting, so the room-number check must toast before any request is made.
        assertEquals("房间号不能为空", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void cancelledScanKeepsTheTypedDeviceId() {
        AddHotelActivity a = open();
        type(a, R.id.deviceId, "A4C1380123");
        ShadowActivity.IntentForResult scan = scan(a);
        // A cancel comes with no data Intent; the screen toasts and must leave the typed id
        // untouched.
        shadowOf(a).receiveResult(scan.intent, Activity.RESULT_CANCELED, null);
        assertEquals("未识别的二维码", ShadowToast.getTextOfLatestToast());
        assertEquals("A4C1380123", ((EditText) a.findViewById(R.id.deviceId)).getText().toString());
    }

    /** The add-room screen for hotel 1, with the hotel as JSON as the settings tab's menu sends it. */
    private static AddHotelActivity open() {
        // Row 0 of page 1 for partner 1 is hotel 1, which addRoomWithScannedDeviceAndInvestor
        // checks by its name.
        Object hotel = App.app().getBpService().getHotelList(1L, "1").blockingFirst().getData().getRow().get(0);
        AddHotelActivity a = TestSupport.launch(AddHotelActivity.class,
                new Intent().putExtra("type", 1).putExtra("hotelBean", new Gson().toJson(hotel)));
        return a;
    }

    private static ShadowActivity.IntentForResult scan(AddHotelActivity a) {
        a.findViewById(R.id.img_scan).performClick();
        ShadowActivity.IntentForResult scan = shadowOf(a).getNextStartedActivityForResult();
        // The result is matched by IntentIntegrator.REQUEST_CODE, so the scan must be started with
        // that code to be handled.
        assertEquals(IntentIntegrator.REQUEST_CODE, scan.requestCode);
        return scan;
    }
}
