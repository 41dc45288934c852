/*
 * Drives the hotel profit detail screen for hotel 1 against a freshly seeded backend after logging
 * in. The first test checks the total, the room count and the six-month chart, with chart values
 * compared against the backend's own six-month answer. It then taps bars and room rows and checks
 * that the per-room month list, the room panel and the day list each follow their own selection.
 * The other tests cover what the screen shows once every room is deleted, and how dragging the
 * data panel resizes it.
 */
package com.evlerex.partner;

import static com.evlerex.partner.TestSupport.row;
import static com.evlerex.partner.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evlerex.partner.activity.HotelProfitDetailActivity;
import com.evlerex.partner.bean.PartnerProfitMonthBean;
import com.github.mikephil.charting.charts.BarChart;

import java.time.Duration;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** A hotel's profit detail: total, rooms, six monthly bars, per-room month list, room detail. */
@RunWith(RobolectricTestRunner.class)
public class HotelProfitDetailTest {
    /**
     * Each test starts from a reset backend with a logged-in partner, so seeded figures such as
     * the ¥1244.5 total and three rooms hold in every test.
     */
    @Before
    public void setUp() throws Exception {
        TestSupport.freshBackend();
        TestSupport.login();
    }

    @Test
    public void totalsBarsMonthsAndRoomDetail() {
        // Only hotelId drives the data; hotelName is passed the way a real caller would.
        HotelProfitDetailActivity a = TestSupport.launch(HotelProfitDetailActivity.class,
                new Intent().putExtra("hotelId", 1L).putExtra("hotelName", "西湖悦居酒店"));
        View screen = a.getWindow().getDecorView();
        BarChart chart = a.findViewById(R.id.barChart), chart2 = a.findViewById(R.id.barChart2);
        RecyclerView rooms = a.findViewById(R.id.rv_data_list), perRoom = a.findViewById(R.id.rv_data_list2),
                days = a.findViewById(R.id.rv_data_list3);
        // Loads finish asynchronously, so the test waits until the total, the chart and both
        // three-row lists are all filled before asserting anything.
        waitFor(() -> text(screen, R.id.tv_balance).equals("¥1244.5") && chart.getData() != null
                && perRoom.getAdapter().getItemCount() == 3 && rooms.getAdapter().getItemCount() == 3);
        assertEquals("房间数：3间", text(screen, R.id.tv_roomCount));
        List<String> months = new ArrayList<>();   // yyyy-MM, five months back to this one
        for (int i = 5; i >= 0; i--) months.add(YearMonth.now().minusMonths(i).toString());
        // The expected bar heights come from the same service call the screen makes, so this does
        // not depend on how the seed figures are computed.
        List<PartnerProfitMonthBean> six = App.app().getBpService().getSixMonthBill(1L, null, 1L).blockingFirst().getData();
        // Bar i holds month i counted from the oldest, so it pairs with element 5 - i of the
        // service list; for example, bar 0 pairs with element 5. Heights are floats, so they are
        // compared within 0.001.
        for (int i = 0; i < 6; i++) {   // oldest first, the stand-in answers newest first
            assertEquals(months.get(i), chart.getXAxis().getValueFormatter().getFormattedValue(i));
            assertEquals(six.get(5 - i).getAllPartnerProfit(), chart.getData().getDataSets().get(0).getEntryForIndex(i).getY(), 0.001);
        }
        // Before any tap, the per-room month list shows the current month, which is months.get(5).
        assertEquals("¥" + roomMonth(months.get(5)), text(row(perRoom, 0), R.id.tv_profit));

        // Tapping bar 0 selects the oldest of the six months, and the per-room list reloads for
        // that month.
        tapBar(chart, 0);
        String oldest = "¥" + roomMonth(months.get(0));
        waitFor(() -> text(row(perRoom, 0), R.id.tv_profit).equals(oldest));

        // Tapping the first room opens its detail. The day list then covers day 1 through today of
        // the current month, so its row count equals today's day of the month.
        row(rooms, 0).performClick();
        int today = Calendar.getInstance().get(Calendar.DAY_OF_MONTH), month = Calendar.getInstance().get(Calendar.MONTH) + 1;
        waitFor(() -> text(screen, R.id.tv_investor).equals("投资人：李明") && chart2.getData() != null
                && days.getAdapter().getItemCount() == today);
        assertEquals(View.VISIBLE, a.findViewById(R.id.roomIncome2).getVisibility());
        View panel = a.findViewById(R.id.roomIncome2);
        assertEquals("分成金额：¥30.0", text(panel, R.id.tv_profit));
        // The room detail must not reset the month that was chosen on the first chart.
        assertEquals(oldest, text(row(perRoom, 0), R.id.tv_profit));   // the month list keeps its own
        assertEquals("房间总收益：¥619.5", text(screen, R.id.tv_roomIncome));
        // Dates show as month-day without zero padding. Row today - 1 is the last row, which is
        // today.
        assertEquals(month + "-" + today, text(row(days, today - 1), R.id.tv_date));
        assertEquals("¥46.0", text(row(days, today - 1), R.id.tv_profit));   // room 8101's bill of today

        // On the room's own chart, bar 4 of six is the month before the current one. The day list
        // then fills with every day of that month.
        tapBar(chart2, 4);
        Calendar last = Calendar.getInstance();
        last.add(Calendar.MONTH, -1);
        waitFor(() -> days.getAdapter().getItemCount() == last.getActualMaximum(Calendar.DAY_OF_MONTH));
        // The month number wraps correctly. In January, last holds December, so the first row
        // reads "12-1".
        assertEquals((last.get(Calendar.MONTH) + 1) + "-1", text(row(days, 0), R.id.tv_date));

        // The third room row is room 8103; the panel must update to that room's share without
        // reopening the screen.
        row(rooms, 2).performClick();   // room 8103 shows its own share
        waitFor(() -> text(panel, R.id.tv_profit).equals("分成金额：¥25.0"));
    }

    @Test
    public void roomsGoneEmptyTheMonthListAndTheGrid() {
        // Built through a controller rather than launched, so the test can later pause and resume
        // the same activity.
        ActivityController<HotelProfitDetailActivity> c = Robolectric.buildActivity(HotelProfitDetailActivity.class,
                new Intent().putExtra("hotelId", 1L)).setup();
        HotelProfitDetailActivity a = c.get();
        BarChart chart = a.findViewById(R.id.barChart);
        RecyclerView rooms = a.findViewById(R.id.rv_data_list), perRoom = a.findViewById(R.id.rv_data_list2);
        waitFor(() -> chart.getData() != null && perRoom.getAdapter().getItemCount() == 3 && rooms.getAdapter().getItemCount() == 3);
        // Removes all three of hotel 1's rooms on the backend, behind the screen's back.
        for (long room = 101; room <= 103; room++) App.app().getBpService().deleteHotelRoom(room).blockingFirst();
        // A bar tap makes the per-room list refetch, and with no rooms left it comes back empty.
        tapBar(chart, 0);
        waitFor(() -> perRoom.getAdapter().getItemCount() == 0);
        // Pausing and resuming makes the screen reload the room list, which then shows the empty
        // image.
        c.pause().resume();
        waitFor(() -> a.findViewById(R.id.iv_empty).getVisibility() == View.VISIBLE);
        // Forces a layout pass so that getChildCount reflects what is actually drawn, not a stale
        // layout.
        rooms.layout(0, 0, 1080, 1920);
        assertEquals(0, rooms.getChildCount());
        assertEquals("房间数：0间", text(a.getWindow().getDecorView(), R.id.tv_roomCount));
    }

    @Test
    public void draggingThePanelAnimatesItsHeight() {
        HotelProfitDetailActivity a = TestSupport.launch(HotelProfitDetailActivity.class,
                new Intent().putExtra("hotelId", 1L));
        View panel = a.findViewById(R.id.rl_data);
        // Expected heights are given in dp and converted with the device density, the same way the
        // screen converts them.
        float dp = a.getResources().getDisplayMetrics().density;
        // A 100 px upward drag expands the panel to 840 dp. The next drag, downward, collapses it
        // to 112 dp.
        drag(panel, 300, 200);   // up: grows
        assertEquals(Math.round(840 * dp), panel.getLayoutParams().height);
        drag(panel, 200, 300);   // down: shrinks
        assertEquals(Math.round(112 * dp), panel.getLayoutParams().height);
    }

    /**
     * Sends a press and then a single move 50 ms later, with no ACTION_UP. It then runs the main
     * looper for 400 ms so that any height animation finishes before the caller reads the layout
     * params.
     */
    private static void drag(View view, float fromY, float toY) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, fromY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 10, toY, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
    }

    /** Room 8101's profit in the given month, as the stand-in computes it. */
    private static float roomMonth(String month) {
        // Takes element 0 of the month's room list, which the assertions treat as room 8101.
        return App.app().getBpService().getRoomsMonthProfit(month, 1L).blockingFirst().getData().get(0).getTotalPartnerProfit();
    }

    /** A tap (DOWN then UP at one spot) in the middle of bar i of six. */
    private static void tapBar(BarChart chart, int i) {
        // The 20 dp margin on each side matches the layout this assumes; the remaining width is
        // split into six equal bars. At density 1 and width 1000, bar 0 is tapped at x = 20 + 0.5
        // × 960 / 6 = 100, and bar 4 at x = 740, both at half the chart's height.
        float dp = chart.getResources().getDisplayMetrics().density;
        float x = 20 * dp + (i + 0.5f) * (chart.getWidth() - 40 * dp) / 6, y = chart.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // Both events share one spot and are 50 ms apart, so the chart reads them as a tap and not
        // a drag.
        chart.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        chart.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
