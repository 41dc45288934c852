/*
 * Robolectric tests for partner 2, checking what the home tabs and the data tab show when a list
 * comes back empty. Each test waits for the empty image to be hidden first, then deletes or
 * switches, so seeing it become visible proves the change and not a starting state.
 */
package com.evlerex.partner;

import static com.evlerex.partner.TestSupport.launch;
import static com.evlerex.partner.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.evlerex.partner.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Partner 2 has one hotel (4) and no investors. */
@RunWith(RobolectricTestRunner.class)
public class EmptyListTest {
    @Before
    public void setUp() throws Exception {
        TestSupport.freshBackend();
        TestSupport.login("13900000000", "654321");
    }

    private static void deleteTheHotel() {
        // The delete is asserted so the tests do not go on against a backend that still has the
        // hotel.
        assertEquals(200, App.app().getBpService().deleteHotel(4L).blockingFirst().getCode());
    }

    @Test
    public void homeHotelsEmptyShowTheEmptyImageAndNoRows() {
        MainActivity main = launch(MainActivity.class);
        RecyclerView hotels = main.findViewById(R.id.rv_data_list);
        View empty = main.findViewById(R.id.iv_empty);
        // Waits for the seed hotel and a hidden empty image before deleting.
        waitFor(() -> hotels.getAdapter().getItemCount() == 1 && empty.getVisibility() == View.GONE);
        deleteTheHotel();
        // Tapping the hotel tab loads the list again, now from a backend with no hotels.
        main.findViewById(R.id.tv_hotel).performClick();
        waitFor(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals(0, hotels.getAdapter().getItemCount());
    }

    @Test
    public void homeInvestorsEmptyShowTheEmptyImage() {
        MainActivity main = launch(MainActivity.class);
        View empty = main.findViewById(R.id.iv_empty);
        waitFor(() -> empty.getVisibility() == View.GONE);
        main.findViewById(R.id.tv_investor).performClick();
        // Partner 2 has no investors, so the investor tab must show the empty image.
        waitFor(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals(0, ((RecyclerView) main.findViewById(R.id.rv_data_list2)).getAdapter().getItemCount());
    }

    @Test
    public void dataTabWithoutHotelsListsTheMonthsAndShowsTheEmptyImage() {
        deleteTheHotel();
        MainActivity main = launch(MainActivity.class);
        main.findViewById(R.id.llData).performClick();
        waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("two") != null);
        View tab = main.getSupportFragmentManager().findFragmentByTag("two").requireView();
        RecyclerView months = tab.findViewById(R.id.rv_data_list);
        // The months still load without hotels; iv_empty2 belongs to the month list and stays
        // hidden.
        waitFor(() -> months.getAdapter().getItemCount() > 0 && tab.findViewById(R.id.iv_empty2).getVisibility() == View.GONE);
        // Gives the hotel request time to answer before the empty list and image are checked.
        TestSupport.settle();
        assertEquals(0, ((RecyclerView) tab.findViewById(R.id.rv_data_list2)).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, tab.findViewById(R.id.iv_empty).getVisibility());
    }
}
