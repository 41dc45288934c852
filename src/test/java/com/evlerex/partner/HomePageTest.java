/*
 * Robolectric test of the home screen for partner 1. It checks the three banner cards, built from
 * stored preferences, and the screen each card opens. It then checks the hotel rows with
 * yesterday's profit, the detail screen a hotel tap opens, the investor rows, and the links from
 * the head image and the message icon. rows() and texts() flatten a list's visible texts into one
 * string, and DataTabTest reuses rows().
 */
package com.evlerex.partner;

import static com.evlerex.partner.TestSupport.launch;
import static com.evlerex.partner.TestSupport.nextStarted;
import static com.evlerex.partner.TestSupport.row;
import static com.evlerex.partner.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.evlerex.partner.activity.HotelProfitDetailActivity;
import com.evlerex.partner.activity.IncomeDetailActivity;
import com.evlerex.partner.activity.MainActivity;
import com.evlerex.partner.activity.MessageActivity;
import com.evlerex.partner.activity.PersonCenterActivity;
import com.evlerex.partner.util.PreferenceUtils;

import java.time.LocalDate;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomePageTest {
    @Before
    public void setUp() throws Exception {
        TestSupport.freshBackend();
        TestSupport.login();
    }

    /** The texts of a list's rows, row by row, "|" between a row's texts. */
    static String rows(RecyclerView rv) {
        StringBuilder out = new StringBuilder();
        // row() gives the view at a position; rows are read in adapter order.
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            out.append(texts(row(rv, i), new StringBuilder())).append('\n');
        }
        return out.toString();
    }

    private static StringBuilder texts(View v, StringBuilder out) {
        // Only visible TextViews count, and a "|" goes before every text but the first, so a row
        // gives "a|b|c".
        if (v instanceof TextView && v.getVisibility() == View.VISIBLE) out.append(out.length() > 0 ? "|" : "").append(((TextView) v).getText());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
        }
        return out;
    }

    /** The banner card at a position: its texts, then the extras of the screen a tap on it opens. */
    private static String card(MainActivity main, int position) {
        // FragmentPagerAdapter tags its pages "android:switcher:" with the pager id and position,
        // which is how the card at a position is found.
        View card = main.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.zBanner + ":" + position).getView();
        card.performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(IncomeDetailActivity.class.getName(), next.getComponent().getClassName());
        // The -1 default makes a missing balance extra show as -1.0 in the result.
        return texts(card, new StringBuilder()) + " -> " + next.getStringExtra("incomeType") + " " + next.getFloatExtra("balance", -1);
    }

    @Test
    public void cardsHotelsInvestorsAndLinks() {
        // The cards read these preferences when they are built, so they are set before launch.
        PreferenceUtils.putFloat("hotelProfit", 2795f);
        PreferenceUtils.putFloat("yearIncome", 1500.5f);
        PreferenceUtils.putFloat("monthIncome", 910f);
        PreferenceUtils.putString("bankCard", "6222020200112233445");
        MainActivity main = launch(MainActivity.class);
        RecyclerView hotels = main.findViewById(R.id.rv_data_list);
        waitFor(() -> hotels.getAdapter().getItemCount() == 3);

        ((ViewPager) main.findViewById(R.id.zBanner)).setCurrentItem(1);   // on the second card the pager has made the third
        // Nineteen digits grouped in fours from the end leave 7 in front: 6222020, 2001, 1223,
        // 3445. The leading "|" separates the card number from the balance text before it.
        String card = "|6222020\u30002001\u30001223\u30003445";
        // A float 2795 prints as "2795.0" both on the card and in the balance extra.
        assertEquals("总收益|¥2795.0" + card + " -> 总收益 2795.0", card(main, 0));
        assertEquals("年收益|¥1500.5" + card + " -> 年收益 1500.5", card(main, 1));
        assertEquals("当月收益|¥910.0" + card + " -> 当月收益 910.0", card(main, 2));

        LocalDate y = LocalDate.now().minusDays(1);
        // The hotel rows show yesterday's date without zero padding.
        String day = y.getYear() + "-" + y.getMonthValue() + "-" + y.getDayOfMonth();
        assertEquals("西|西湖悦居酒店|" + day + "|¥26.5\n滨|滨江商务酒店|" + day + "|¥98.0\n千|千岛湖度假酒店|" + day + "|¥60.5\n", rows(hotels));
        row(hotels, 1).performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(HotelProfitDetailActivity.class.getName(), detail.getComponent().getClassName());
        // Row 1 is the second seed hotel, whose id is 2.
        assertEquals("滨江商务酒店 2", detail.getStringExtra("hotelName") + " " + detail.getLongExtra("hotelId", 0));

        main.findViewById(R.id.tv_investor).performClick();
        RecyclerView investors = main.findViewById(R.id.rv_data_list2);
        waitFor(() -> investors.getAdapter().getItemCount() == 2);
        assertEquals(View.VISIBLE, investors.getVisibility());
        // Each investor row is the name and an amount with a yen sign.
        assertEquals("李明|¥682.2\n王芳|¥266.7\n", rows(investors));

        main.findViewById(R.id.head_img).performClick();
        // nextStarted gives the class name of the activity the tap started.
        assertEquals(PersonCenterActivity.class.getName(), nextStarted(main));
        main.findViewById(R.id.iv_message).performClick();
        assertEquals(MessageActivity.class.getName(), nextStarted(main));
    }
}
