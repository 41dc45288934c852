/*
 * Covers the income detail screen, which opens from the total-income card, and the add-investor
 * form it links to. Helpers read the investor names from the list and the chart's values through
 * reflection on LineChartView's private yItems. One test adds an investor and returns to the
 * detail screen through the pause, stop, restart and resume cycle to show that the list reloads.
 * Another checks the form's validation order and that a rejected form adds nothing on the server.
 */
package com.evlerex.partner;

import static com.evlerex.partner.TestSupport.launch;
import static com.evlerex.partner.TestSupport.type;
import static com.evlerex.partner.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evlerex.partner.activity.AddInvestorActivity;
import com.evlerex.partner.activity.IncomeDetailActivity;
import com.evlerex.partner.view.LineChartView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Income detail and add investor, with the investor form's rules. */
@RunWith(RobolectricTestRunner.class)
public class InvestorTest {
    @Before
    public void setUp() throws Exception {
        TestSupport.freshBackend();
        TestSupport.login();
    }

    /** The total-income card's intent, as HomePageFragment builds it. */
    private static ActivityController<IncomeDetailActivity> openIncomeDetail() {
        // Balance is passed as a float and shown back as ¥2795.0. The income type becomes the
        // screen's heading.
        Intent card = new Intent(RuntimeEnvironment.getApplication(), IncomeDetailActivity.class)
                .putExtra("balance", 2795.0f).putExtra("incomeType", "总收益");
        return Robolectric.buildActivity(IncomeDetailActivity.class, card).setup();
    }

    private static List<String> investors(IncomeDetailActivity activity) {
        RecyclerView rv = activity.findViewById(R.id.rv_data_list);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            names.add(((TextView) TestSupport.row(rv, i).findViewById(R.id.tv_realName)).getText().toString());
        }
        return names;
    }

    @SuppressWarnings("unchecked")
    private static List<Float> chartValues(IncomeDetailActivity activity) {
        try {
            Field y = LineChartView.class.getDeclaredField("yItems");
            y.setAccessible(true);
            return (List<Float>) y.get(activity.findViewById(R.id.lineChart));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void incomeDetailShowsCardInvestorsAndSevenDays() {
        IncomeDetailActivity activity = openIncomeDetail().get();
        // Two seeded investors and seven daily values must both arrive before the screen's text is
        // checked.
        waitFor(() -> investors(activity).size() == 2 && chartValues(activity).size() == 7);
        assertEquals("总收益", text(activity, R.id.tv_income));
        assertEquals("¥2795.0", text(activity, R.id.tv_balance));
        assertEquals(Arrays.asList("李明", "王芳"), investors(activity));
        // the partner's profit six days ago ... today, summed by the server from the seed's bills
        assertEquals(Arrays.asList(165f, 81f, 57f, 104f, 137f, 185f, 46f), chartValues(activity));
        activity.findViewById(R.id.tv_add).performClick();
        // The add button must start AddInvestorActivity; the started intent is read from the
        // shadow.
        assertEquals(AddInvestorActivity.class.getName(), TestSupport.nextStarted(activity));
    }

    @Test
    public void addedInvestorIsListedOnReturn() {
        ActivityController<IncomeDetailActivity> detail = openIncomeDetail();
        waitFor(() -> investors(detail.get()).size() == 2);
        detail.get().findViewById(R.id.tv_add).performClick();
        // Launches exactly the intent the detail screen started, so any extras it carries reach
        // the form.
        AddInvestorActivity add = launch(AddInvestorActivity.class, shadowOf(detail.get()).getNextStartedActivity());
        // The detail goes through stop before the form submits, so its later restart and resume
        // are what should bring in the new investor.
        detail.pause().stop();
        type(add, R.id.investorName, "赵新");
        type(add, R.id.investorPhone, "13700000013");
        add.findViewById(R.id.btn_commit).performClick();
        waitFor(() -> "添加成功".equals(ShadowToast.getTextOfLatestToast()));
        // Leaving the form stands for the user returning to the detail screen.
        add.onBackPressed();
        detail.restart().resume();
        waitFor(() -> investors(detail.get()).size() == 3);
        assertEquals(Arrays.asList("李明", "王芳", "赵新"), investors(detail.get()));
    }

    @Test
    public void investorFormChecksNameThenPhoneThenItsLength() {
        AddInvestorActivity add = launch(AddInvestorActivity.class);
        add.findViewById(R.id.btn_commit).performClick();
        assertEquals("请填写投资人姓名", ShadowToast.getTextOfLatestToast());
        type(add, R.id.investorName, "赵新");
        add.findViewById(R.id.btn_commit).performClick();
        assertEquals("请填写投资人电话", ShadowToast.getTextOfLatestToast());
        // Ten digits is one short of a mobile number, so the format check must reject it.
        type(add, R.id.investorPhone, "1370000001");
        add.findViewById(R.id.btn_commit).performClick();
        assertEquals("请输入正确手机格式", ShadowToast.getTextOfLatestToast());
        // Waits for pending work, then confirms on the server that hotel 1 still has its two
        // seeded investors.
        TestSupport.settle();
        assertEquals(2, App.app().getBpService().getInvestorList(1L).blockingFirst().getData().size());
    }
}
