package com.evlerex.partner;

import static com.evlerex.partner.TestSupport.launch;
import static com.evlerex.partner.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;

import com.evlerex.partner.activity.LoginActivity;
import com.evlerex.partner.activity.MainActivity;
import com.evlerex.partner.util.PreferenceUtils;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.util.HashMap;
import java.util.Map;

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

    private LoginActivity logIn(String password) {
        LoginActivity activity = launch(LoginActivity.class);
        ((EditText) activity.findViewById(R.id.et_account)).setText("13800000000");
        ((EditText) activity.findViewById(R.id.et_password)).setText(password);
        activity.findViewById(R.id.btn_login).performClick();
        return activity;
    }

    /** Partner 1's partnerProfit over the seed's bills dated fewer than maxDaysAgo days back. */
    private static float seedProfit(int maxDaysAgo) throws Exception {
        JsonObject seed = JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/server/seed.json")), "UTF-8")).getAsJsonObject();
        Map<Long, Long> owner = new HashMap<>();
        for (JsonElement r : seed.getAsJsonArray("rooms")) owner.put(r.getAsJsonObject().get("roomId").getAsLong(), r.getAsJsonObject().get("userId").getAsLong());
        double sum = 0;
        for (JsonElement e : seed.getAsJsonArray("bills")) {
            JsonObject b = e.getAsJsonObject();
            if (owner.get(b.get("roomId").getAsLong()) == 1 && b.get("daysAgo").getAsInt() < maxDaysAgo) sum += b.get("partnerProfit").getAsDouble();
        }
        return (float) (Math.round(sum * 100) / 100.0);
    }

    @Test
    public void logInOpensMainAndKeepsTheProfile() throws Exception {
        LoginActivity activity = logIn("123456");
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());
        waitFor(() -> PreferenceUtils.getFloat("hotelProfit") > 0 && PreferenceUtils.getFloat("yearIncome") > 0);
        assertEquals(1L, PreferenceUtils.getLong("userId"));
        assertEquals("13800000000", PreferenceUtils.getString("phoneNumber"));
        assertEquals("张合伙", PreferenceUtils.getString("nickName"));
        assertEquals("/profile/avatar/partner1.png", PreferenceUtils.getString("headImg"));
        assertEquals("6222020200112233445", PreferenceUtils.getString("bankCard"));
        assertEquals("中国工商银行", PreferenceUtils.getString("bankName"));
        assertEquals(seedProfit(Integer.MAX_VALUE), PreferenceUtils.getFloat("hotelProfit"), 0.01);
        assertEquals(seedProfit(LocalDate.now().getDayOfYear()), PreferenceUtils.getFloat("yearIncome"), 0.01);
        assertEquals(seedProfit(LocalDate.now().getDayOfMonth()), PreferenceUtils.getFloat("monthIncome"), 0.01);
    }

    @Test
    public void wrongPasswordShowsTheServersText() {
        logIn("bad");
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("账号或密码不正确", ShadowToast.getTextOfLatestToast());
    }
}
