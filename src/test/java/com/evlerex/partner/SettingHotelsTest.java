/*
 * Robolectric tests of MainActivity's settings tab, which lists the logged-in user's three seeded
 * hotels from a fresh backend. A row click opens RoomManagerActivity for that hotel. Each row's
 * iv_menu opens a PopupWindow whose items start AddHotelActivity or, through a yes/no dialog,
 * delete the hotel. The tests pause and resume the main activity to make the list load again after
 * a deletion.
 */
package com.evlerex.partner;

import static com.evlerex.partner.TestSupport.row;
import static com.evlerex.partner.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evlerex.partner.activity.AddHotelActivity;
import com.evlerex.partner.activity.MainActivity;
import com.evlerex.partner.activity.RoomManagerActivity;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The settings tab's hotel list, its row menu (add room, delete hotel) and the row click. */
@RunWith(RobolectricTestRunner.class)
public class SettingHotelsTest {
    /**
     * Set by openSettings; kept so tests can read the intents MainActivity started and pause and
     * resume it.
     */
    private ActivityController<MainActivity> main;

    @Before
    public void setUp() throws Exception {
        TestSupport.freshBackend();
        TestSupport.login();
    }

    @Test
    public void hotelsListedAddRoomAndDelete() {
        RecyclerView rv = openSettings();
        assertEquals("西湖悦居酒店", name(rv, 0));
        row(rv, 1).performClick();
        // getNextStartedActivity takes the intent off the queue, so the menu's launch below is the
        // next one seen.
        Intent rooms = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(RoomManagerActivity.class.getName(), rooms.getComponent().getClassName());
        // Row 1 is the seed's hotel with id 2.
        assertEquals(2L, rooms.getLongExtra("hotelId", 0));

        menu(rv, 0, R.id.tv_add_room);
        Intent next = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(AddHotelActivity.class.getName(), next.getComponent().getClassName());
        // The menu passes the row's hotel as JSON in hotelBean, together with type 1.
        assertEquals(1, next.getIntExtra("type", 0));
        assertEquals(1L, JsonParser.parseString(next.getStringExtra("hotelBean")).getAsJsonObject().get("hotelId").getAsLong());

        menu(rv, 0, R.id.tv_delete_hotel);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes).performClick();
        waitFor(() -> "操作成功".equals(ShadowToast.getTextOfLatestToast()));
        // Pausing and resuming makes the tab load its list again, which drops the deleted hotel.
        main.pause().resume();
        waitFor(() -> rv.getAdapter().getItemCount() == 2);
        assertEquals("滨江商务酒店", name(rv, 0));
    }

    @Test
    public void answeringNoKeepsTheHotel() {
        RecyclerView rv = openSettings();
        menu(rv, 0, R.id.tv_delete_hotel);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_no).performClick();
        // Answering no changes nothing on screen, so the test waits a fixed time; the server still
        // listing three hotels shows no delete was sent.
        TestSupport.settle();
        assertEquals(3, App.app().getBpService().getHotelList(1L, "1").blockingFirst().getData().getRow().size());
    }

    @Test
    public void deleteRefusedByTheServerShowsItsText() {
        RecyclerView rv = openSettings();
        App.app().getBpService().deleteHotel(1L).blockingFirst();   // already gone on the server
        menu(rv, 0, R.id.tv_delete_hotel);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("酒店不存在", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void noHotelsLeftEmptiesTheListOnResume() {
        RecyclerView rv = openSettings();
        // Removes all three seeded hotels without going through the screen.
        for (long id = 1; id <= 3; id++) App.app().getBpService().deleteHotel(id).blockingFirst();
        main.pause().resume();
        View tab = main.get().getSupportFragmentManager().findFragmentByTag("three").requireView();
        waitFor(() -> tab.findViewById(R.id.iv_empty).getVisibility() == View.VISIBLE);
        // Laid out again so the RecyclerView drops the views of rows that went away.
        rv.layout(0, 0, 1080, 1920);
        assertEquals(0, rv.getChildCount());
    }

    /** Main screen, settings tab, its list once the three seeded hotels are in. */
    private RecyclerView openSettings() {
        // setup takes the activity through create, start and resume, so its views exist before the
        // tab is clicked.
        main = Robolectric.buildActivity(MainActivity.class).setup();
        main.get().findViewById(R.id.llSetting).performClick();
        // The fragment tagged three is the settings tab; it may not be there straight after the
        // click, hence the wait.
        waitFor(() -> main.get().getSupportFragmentManager().findFragmentByTag("three") != null);
        RecyclerView rv = main.get().getSupportFragmentManager().findFragmentByTag("three")
                .requireView().findViewById(R.id.rv_data_list);
        waitFor(() -> rv.getAdapter().getItemCount() == 3);
        return rv;
    }

    private static void menu(RecyclerView rv, int i, int item) {
        row(rv, i).findViewById(R.id.iv_menu).performClick();
        // The popup is not in the activity's view tree, so it is found as the application's latest
        // popup window.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(item).performClick();
    }

    private static String name(RecyclerView rv, int i) {
        return ((TextView) row(rv, i).findViewById(R.id.tv_hotel_name)).getText().toString();
    }
}
