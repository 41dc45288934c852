package com.evlerex.partner;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.evlerex.partner.bean.UserInfo;
import com.evlerex.partner.http.api.BpService;
import com.evlerex.partner.util.PreferenceUtils;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.function.IntPredicate;

import org.robolectric.Robolectric;

import partnerserver.PartnerServer;

/** Shared by the tests: the backend stand-in and its seed, logging in, waiting for answers, lists and fields. */
public class TestSupport {
    private static PartnerServer server;

    /** A server with only the seed's data, on the one port the app's Api.URL points at. */
    public static void freshBackend() throws IOException {
        if (server != null) server.stop();
        server = PartnerServer.start("stubs/server/seed.json", Integer.getInteger("partner.test.port", 0));
        String url = server.url();
        System.setProperty("partner.test.port", url.substring(url.lastIndexOf(':') + 1).replace("/", ""));
        System.setProperty("partner.api.url", url);
    }

    /** Logs in through the app's own service and keeps what LoginActivity keeps for later screens. */
    public static void login(String account, String password) {
        BpService bp = App.app().getBpService();
        PreferenceUtils.putString("TOKEN", bp.login(account, password).blockingFirst().getData());
        UserInfo user = bp.getUserInfo().blockingFirst().getData();
        PreferenceUtils.putLong("userId", user.getUserId());
        PreferenceUtils.putString("nickName", user.getNickName());
    }

    public static void login() {
        login("13800000000", "123456");
    }

    /** Runs the main looper until done holds (requests answer on background threads). */
    public static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 8000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) fail("condition not met in time");
            sleep();
        }
    }

    /** Lets pending requests finish when there is nothing visible to wait for. */
    public static void settle() {
        long end = System.currentTimeMillis() + 1500;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            sleep();
        }
    }

    public static <T extends Activity> T launch(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    public static <T extends Activity> T launch(Class<T> cls) {
        return launch(cls, null);
    }

    /** The class name of the next activity the given one started, or null. */
    public static String nextStarted(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    /** Partner 1's partnerProfit over the seed's bills of one hotel (0: all) whose daysAgo passes, rounded to cents. */
    public static float seedProfit(long hotelId, IntPredicate daysAgo) throws IOException {
        JsonObject seed = JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/server/seed.json")), "UTF-8")).getAsJsonObject();
        Map<Long, JsonObject> rooms = new HashMap<>();
        for (JsonElement r : seed.getAsJsonArray("rooms")) rooms.put(r.getAsJsonObject().get("roomId").getAsLong(), r.getAsJsonObject());
        double sum = 0;
        for (JsonElement e : seed.getAsJsonArray("bills")) {
            JsonObject b = e.getAsJsonObject(), room = rooms.get(b.get("roomId").getAsLong());
            if (room.get("userId").getAsLong() == 1 && (hotelId == 0 || room.get("hotelId").getAsLong() == hotelId)
                    && daysAgo.test(b.get("daysAgo").getAsInt())) sum += b.get("partnerProfit").getAsDouble();
        }
        return (float) (Math.round(sum * 100) / 100.0);
    }

    /** Row i of a list, scrolled to and laid out on a 1080x1920 screen. */
    public static View row(RecyclerView rv, int i) {
        rv.scrollToPosition(i);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv.findViewHolderForAdapterPosition(i).itemView;
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static void sleep() {
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }
}
