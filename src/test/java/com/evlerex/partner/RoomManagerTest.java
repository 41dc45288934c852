/*
 * Robolectric tests of RoomManagerActivity for hotel 1, whose three seeded rooms load from a fresh
 * backend. Tapping tv_edit shows each row's delete icon, and tapping one asks the server to delete
 * that room; the grid drops the row once the server agrees, keeps it when the server refuses, and
 * shows iv_empty when no rooms are left.
 */
package com.evlerex.partner;

import static com.evlerex.partner.TestSupport.row;
import static com.evlerex.partner.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evlerex.partner.activity.RoomManagerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The room manager's grid, edit mode and deleting a room. */
@RunWith(RobolectricTestRunner.class)
public class RoomManagerTest {
    @Before
    public void setUp() throws Exception {
        TestSupport.freshBackend();
        TestSupport.login();
    }

    @Test
    public void editThenDeleteARoom() {
        RecyclerView rv = open(3);
        // Outside edit mode the delete icon is hidden but still takes its space.
        assertEquals(View.INVISIBLE, row(rv, 0).findViewById(R.id.iv_delete).getVisibility());
        rv.getRootView().findViewById(R.id.tv_edit).performClick();
        View first = row(rv, 0);
        assertEquals(View.VISIBLE, first.findViewById(R.id.iv_delete).getVisibility());
        first.findViewById(R.id.iv_delete).performClick();
        waitFor(() -> rv.getAdapter().getItemCount() == 2);
        // The seed's second room moves up to the first cell.
        assertEquals("8102", ((TextView) row(rv, 0).findViewById(R.id.tv_roomNum)).getText().toString());
        assertEquals(2, App.app().getBpService().getHotelRooms(1L).blockingFirst().getData().getRows().size());
    }

    @Test
    public void deleteRefusedByTheServerKeepsTheList() {
        RecyclerView rv = open(3);
        App.app().getBpService().deleteHotelRoom(101L).blockingFirst();   // already gone on the server
        rv.getRootView().findViewById(R.id.tv_edit).performClick();
        row(rv, 0).findViewById(R.id.iv_delete).performClick();
        // A refusal changes nothing on screen, so the test waits a fixed time instead; no toast
        // and three rows show it is neither announced nor applied.
        TestSupport.settle();
        assertNull(ShadowToast.getTextOfLatestToast());
        assertEquals(3, rv.getAdapter().getItemCount());
    }

    @Test
    public void deletingTheLastRoomEmptiesTheGrid() {
        // Leaves only the third seeded room, so the grid opens with one.
        App.app().getBpService().deleteHotelRoom(101L).blockingFirst();
        App.app().getBpService().deleteHotelRoom(102L).blockingFirst();
        RecyclerView rv = open(1);
        rv.getRootView().findViewById(R.id.tv_edit).performClick();
        row(rv, 0).findViewById(R.id.iv_delete).performClick();
        waitFor(() -> rv.getRootView().findViewById(R.id.iv_empty).getVisibility() == View.VISIBLE);
        // Laid out again so the RecyclerView drops the views of removed rows before its children
        // are counted.
        rv.layout(0, 0, 1080, 1920);
        assertEquals(0, rv.getChildCount());
    }

    /** The room manager of hotel 1 as the settings tab opens it, once its rooms are in. */
    private static RecyclerView open(int rooms) {
        RoomManagerActivity a = TestSupport.launch(RoomManagerActivity.class,
                new Intent().putExtra("hotelId", 1L).putExtra("hotelName", "西湖悦居酒店"));
        RecyclerView rv = a.findViewById(R.id.rv_data_list);
        // Rooms arrive from a background request, so the count is polled; it also confirms how
        // many rooms the seed holds.
        waitFor(() -> rv.getAdapter().getItemCount() == rooms);
        return rv;
    }
}
