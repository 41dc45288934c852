/*
 * Checks the app's shared HTTP plumbing directly, without going through screens. A local recording
 * server captures the Authorization header and body of the OkHttp client's latest request. This
 * shows how requests marked with an Authorization header get the stored token and lose the
 * empty-field marker, while unmarked ones go out bare. The remaining tests cover the login-expired
 * toast, the texts shown for server error codes, and how the app's Gson maps field names and
 * dates.
 */
package com.evlerex.partner;

import static com.evlerex.partner.TestSupport.launch;
import static com.evlerex.partner.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.evlerex.partner.activity.MessageActivity;
import com.evlerex.partner.http.configuration.CodeErrorShowException;
import com.evlerex.partner.http.configuration.InsertSignInterceptor;
import com.evlerex.partner.util.PreferenceUtils;
import com.google.gson.Gson;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Date;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.Request;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The app's OkHttp client, Gson and error texts. */
@RunWith(RobolectricTestRunner.class)
public class HttpPlumbingTest {
    /** A local server that keeps the last request's Authorization headers and body. */
    private HttpServer recorder;
    /**
     * Both fields are overwritten by every request the server handles. A request without the
     * header therefore leaves auth null instead of keeping the last value.
     */
    private List<String> auth;
    private String body;

    @Before
    public void setUp() throws IOException {
        TestSupport.freshBackend();
        // Port 0 lets the system pick a free port; recorderUrl reads it back afterwards.
        recorder = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        recorder.createContext("/", ex -> {
            auth = ex.getRequestHeaders().get("Authorization");
            body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            // Every path gets the same success envelope, so the client never sees an error from
            // this server.
            byte[] out = "{\"code\":200,\"msg\":\"ok\"}".getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, out.length);
            ex.getResponseBody().write(out);
            ex.close();
        });
        recorder.start();
    }

    @After
    public void tearDown() {
        recorder.stop(0);
    }

    private String recorderUrl() {
        return "http://127.0.0.1:" + recorder.getAddress().getPort() + "/";
    }

    /**
     * Closes the response at once to release the connection; only what the server recorded
     * matters.
     */
    private void send(Request.Builder request) throws IOException {
        App.app().getOkHttpClient().newCall(request.url(recorderUrl() + "x").build()).execute().close();
    }

    @Test
    public void markedRequestsGetTheTokenAndLoseEmptyFields() throws IOException {
        PreferenceUtils.putString("TOKEN", "abc");
        // The header value "1" acts as the marker, and FIELD_EMPTY is a field that should
        // disappear from the body. The expected body shows both other fields kept in their
        // original order.
        send(new Request.Builder().header("Authorization", "1").post(new FormBody.Builder()
                .add("content", "hi").add(InsertSignInterceptor.FIELD_EMPTY, "x").add("type", "1").build()));
        assertEquals(List.of("Bearer abc"), auth);
        assertEquals("content=hi&type=1", body);
        // A plain GET without the marker must reach the server with no Authorization header at
        // all.
        send(new Request.Builder().get());
        assertNull(auth);
    }

    @Test
    public void missingTokenShowsTheLoginText() {
        // No TOKEN is stored in this test because setUp does not log in, so the message screen's
        // request is refused.
        launch(MessageActivity.class);
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("登录失效，重新登录", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void errorCodesBecomeTheirTexts() {
        // Each case is {code, server message, expected toast}. Code 1004 shows the server's
        // message, 1005 and 1002 map to fixed texts, and the unknown 1099 falls back to the
        // server's message.
        Object[][] cases = {{1004, "参数错误: x", "参数错误: x"}, {1005, "m", "账号或密码不正确"},
                {1002, "m", "登录失效，重新登录"}, {1099, "服务器的话", "服务器的话"}};
        for (Object[] c : cases) {
            CodeErrorShowException.show((Integer) c[0], (String) c[1]);
            assertEquals("code " + c[0], c[2], ShadowToast.getTextOfLatestToast());
        }
    }

    /**
     * The field is named roomNumber while the JSON key is all lower case, so a successful read
     * shows the app's Gson matching names regardless of case.
     */
    static class Sample {
        String roomNumber;
        Date time;
    }

    @Test
    public void appGsonReadsLowerCaseNamesAndDates() {
        Gson gson = App.app().getGson();
        Sample s = gson.fromJson("{\"roomnumber\":\"8101\",\"time\":\"2026-03-04T05:06:07Z\"}", Sample.class);
        assertEquals("8101", s.roomNumber);
        // This is the epoch millisecond value of that UTC instant, showing that the ISO string
        // with a Z suffix is parsed as UTC.
        assertEquals(1772600767000L, s.time.getTime());
    }
}
