/*
 * Logs in through the real login screen against a fresh backend. A correct password must open
 * MainActivity and store the partner's profile and income figures in preferences. A wrong one must
 * show the server's error text as a toast.
 */
package com.evlerex.partner;

import static com.evlerex.partner.TestSupport.launch;
import static com.evlerex.partner.TestSupport.seedProfit;
import static com.evlerex.partner.TestSupport.type;
import static com.evlerex.partner.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.evlerex.partner.activity.LoginActivity;
import com.evlerex.partner.activity.MainActivity;
import com.evlerex.partner.util.PreferenceUtils;

import java.time.LocalDate;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    @Before
    public void setUp() throws Exception {
        TestSupport.freshBackend();
    }

    /**
     * Fills account and password and taps login, then returns without waiting, so each test waits
     * for its own outcome.
     */
    private LoginActivity logIn(String password) {
        LoginActivity activity = launch(LoginActivity.class);
        type(activity, R.id.et_account, "13800000000");
        type(activity, R.id.et_password, password);
        activity.findViewById(R.id.btn_login).performClick();
        return activity;
    }

    @Test
    public void logInOpensMainAndKeepsTheProfile() throws Exception {
        LoginActivity activity = logIn("123456");
        // A one-element array lets the lambda store the started intent that it finds.
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());
        // The income figures arrive after MainActivity has already been started, so the test waits
        // for both before checking the profile.
        waitFor(() -> PreferenceUtils.getFloat("hotelProfit") > 0 && PreferenceUtils.getFloat("yearIncome") > 0);
        assertEquals(1L, PreferenceUtils.getLong("userId"));
        assertEquals("13800000000", PreferenceUtils.getString("phoneNumber"));
        assertEquals("张合伙", PreferenceUtils.getString("nickName"));
        assertEquals("/profile/avatar/partner1.png", PreferenceUtils.getString("headImg"));
        assertEquals("6222020200112233445", PreferenceUtils.getString("bankCard"));
        assertEquals("中国工商银行", PreferenceUtils.getString("bankName"));
        // Expected figures come from seedProfit with a day filter on d. hotelProfit passes every
        // d. yearIncome keeps d below today's day of the year, and monthIncome keeps d below
        // today's day of the month. Each is compared within 0.01.
        assertEquals(seedProfit(0, d -> true), PreferenceUtils.getFloat("hotelProfit"), 0.01);
        assertEquals(seedProfit(0, d -> d < LocalDate.now().getDayOfYear()), PreferenceUtils.getFloat("yearIncome"), 0.01);
        assertEquals(seedProfit(0, d -> d < LocalDate.now().getDayOfMonth()), PreferenceUtils.getFloat("monthIncome"), 0.01);
    }

    @Test
    public void wrongPasswordShowsTheServersText() {
        logIn("bad");
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("账号或密码不正确", ShadowToast.getTextOfLatestToast());
    }
}
