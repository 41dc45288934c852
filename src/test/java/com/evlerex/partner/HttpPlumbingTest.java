package com.evlerex.partner;

import static com.evlerex.partner.TestSupport.launch;
import static com.evlerex.partner.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.evlerex.partner.activity.MessageActivity;
import com.evlerex.partner.http.api.BpService;
import com.evlerex.partner.http.configuration.CodeErrorShowException;
import com.evlerex.partner.http.configuration.DateFieldConverterFactory;
import com.evlerex.partner.http.configuration.InsertSignInterceptor;
import com.evlerex.partner.util.PreferenceUtils;
import com.google.gson.Gson;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.http.GET;
import retrofit2.http.Query;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** J19: the app's OkHttp client, Retrofit service, Gson and error texts. */
@RunWith(RobolectricTestRunner.class)
public class HttpPlumbingTest {
    /** A local server that keeps the last request's Authorization headers, query and body. */
    private HttpServer recorder;
    private List<String> auth;
    private String query;
    private String body;

    @Before
    public void setUp() throws IOException {
        TestSupport.freshBackend();
        recorder = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        recorder.createContext("/", ex -> {
            auth = ex.getRequestHeaders().get("Authorization");
            query = ex.getRequestURI().getQuery();
            body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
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

    private void send(Request.Builder request) throws IOException {
        App.app().getOkHttpClient().newCall(request.url(recorderUrl() + "x").build()).execute().close();
    }

    interface DateApi {
        @GET("x")
        Call<ResponseBody> at(@Query("d") Date d);
    }

    @Test
    public void markedRequestsGetTheTokenAndLoseEmptyFields() throws IOException {
        PreferenceUtils.putString("TOKEN", "abc");
        send(new Request.Builder().header("Authorization", "1").post(new FormBody.Builder()
                .add("content", "hi").add(InsertSignInterceptor.FIELD_EMPTY, "x").add("type", "1").build()));
        assertEquals(List.of("Bearer abc"), auth);
        assertEquals("content=hi&type=1", body);
        send(new Request.Builder().get());
        assertNull(auth);
    }

    @Test
    public void missingOrWrongTokenIsRefused() {
        MessageActivity activity = launch(MessageActivity.class);
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("登录失效，重新登录", ShadowToast.getTextOfLatestToast());
        BpService bp = App.app().getBpService();
        PreferenceUtils.putString("TOKEN", "wrong");
        assertEquals(1002, bp.getUserInfo().blockingFirst().getCode());
        TestSupport.login();
        assertEquals(Long.valueOf(1), bp.getUserInfo().blockingFirst().getData().getUserId());
    }

    @Test
    public void errorCodesBecomeTheirTexts() {
        Object[][] cases = {{1004, "参数错误: x", "参数错误: x"}, {1005, "m", "账号或密码不正确"}, {1013, "m", "密码错误"},
                {1002, "m", "登录失效，重新登录"}, {500, "m", "登录失效，重新登录"}, {4001, "m", "操作失败"}, {1099, "服务器的话", "服务器的话"}};
        for (Object[] c : cases) {
            CodeErrorShowException.show((Integer) c[0], (String) c[1]);
            assertEquals("code " + c[0], c[2], ShadowToast.getTextOfLatestToast());
        }
    }

    static class Sample {
        String roomNumber;
        Date time;
    }

    @Test
    public void appGsonReadsLowerCaseNamesAndDates() {
        Gson gson = App.app().getGson();
        Sample s = gson.fromJson("{\"roomnumber\":\"8101\",\"time\":\"2026-03-04T05:06:07Z\"}", Sample.class);
        assertEquals("8101", s.roomNumber);
        assertEquals(1772600767000L, s.time.getTime());
    }

    @Test
    public void dateQueryValuesBecomeText() throws IOException {
        DateApi api = new Retrofit.Builder().baseUrl(recorderUrl()).client(new OkHttpClient())
                .addConverterFactory(DateFieldConverterFactory.create()).build().create(DateApi.class);
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.set(2026, 2, 4, 5, 6, 7);
        api.at(c.getTime()).execute().body().close();
        assertEquals("d=2026-03-04 05:06:07", query);
    }
}
