/*
 * Robolectric test of the data tab for partner 1. It checks the month list, newest first, against
 * profit totals worked out from the seed bills. It then checks that a month tap shows that month's
 * total and each hotel's total. After all three hotels are deleted through the service, a month
 * tap must leave the hotel list empty and show the empty image.
 */
package com.evlerex.partner;

import static com.evlerex.partner.TestSupport.launch;
import static com.evlerex.partner.TestSupport.row;
import static com.evlerex.partner.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evlerex.partner.activity.MainActivity;

import java.io.IOException;
import java.time.LocalDate;
import java.time.YearMonth;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DataTabTest {
    @Before
    public void setUp() throws Exception {
        TestSupport.freshBackend();
        TestSupport.login();
    }

    /** "¥" and partner 1's partnerProfit in the seed's bills of a month, of one hotel (0: all). */
    private static String seedProfit(YearMonth month, long hotelId) throws IOException {
        // A bill d days old counts when today minus d falls in the month; for example, a bill 5
        // days old on the 3rd belongs to the month before.
        return "¥" + TestSupport.seedProfit(hotelId, d -> YearMonth.from(LocalDate.now().minusDays(d)).equals(month));
    }

    @Test
    public void monthsNewestFirstAndAPickedMonthShowsItsHotels() throws Exception {
        MainActivity main = launch(MainActivity.class);
        main.findViewById(R.id.llData).performClick();
        waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("two") != null);
        View tab = main.getSupportFragmentManager().findFragmentByTag("two").requireView();
        RecyclerView months = tab.findViewById(R.id.rv_data_list);
        int now = LocalDate.now().getMonthValue();
        // One row per month of the current year so far, so the count equals today's month number,
        // for example 3 in March.
        waitFor(() -> months.getAdapter() != null && months.getAdapter().getItemCount() == now);
        StringBuilder expected = new StringBuilder();
        // Each row reads like "3月收入数据|¥…", from the current month down to January.
        for (int m = now; m >= 1; m--) expected.append(m).append("月收入数据|").append(seedProfit(YearMonth.now().withMonth(m), 0)).append('\n');
        assertEquals(expected.toString(), HomePageTest.rows(months));

        RecyclerView hotels = tab.findViewById(R.id.rv_data_list2);
        waitFor(() -> hotels.getAdapter().getItemCount() == 3);
        // Picks the previous month when there is one; in January only row 0 exists.
        int pick = now > 1 ? 1 : 0;
        YearMonth month = YearMonth.now().minusMonths(pick);
        row(months, pick).performClick();
        assertEquals(month.getMonthValue() + "月收入数据明细", ((TextView) tab.findViewById(R.id.tv_data_title)).getText().toString());
        assertEquals(seedProfit(month, 0), ((TextView) tab.findViewById(R.id.tv_data)).getText().toString());
        // The hotel rows show the year and the month number without zero padding, joined by a
        // dash.
        String date = month.getYear() + "-" + month.getMonthValue();
        // Each hotel row is the name's first character, the name, the date and that hotel's own
        // total from the seed bills for the month.
        String rows = "西|西湖悦居酒店|" + date + "|" + seedProfit(month, 1) + "\n滨|滨江商务酒店|" + date + "|" + seedProfit(month, 2)
                + "\n千|千岛湖度假酒店|" + date + "|" + seedProfit(month, 3) + "\n";
        waitFor(() -> rows.equals(HomePageTest.rows(hotels)));
        assertEquals(View.GONE, tab.findViewById(R.id.iv_empty).getVisibility());

        for (long hotel = 1; hotel <= 3; hotel++) App.app().getBpService().deleteHotel(hotel).blockingFirst();
        // Tapping a month loads its hotels again, now from a backend with none left.
        row(months, 0).performClick();   // a month with no hotels
        waitFor(() -> hotels.getAdapter().getItemCount() == 0);
        assertEquals(View.VISIBLE, tab.findViewById(R.id.iv_empty).getVisibility());
    }
}
