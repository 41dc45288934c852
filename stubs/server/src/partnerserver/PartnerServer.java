// Stand-in for the app's REST backend: an in-memory HTTP server (JDK HttpServer + Gson) seeded from a
// JSON file (stubs/server/seed.json). Usage: java partnerserver.PartnerServer <seed.json> <port>
package partnerserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.DateTimeException;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;
import java.util.function.ToDoubleFunction;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

public class PartnerServer {

    // Field names are the JSON keys of the app's beans (camelCase, as their @SerializedName says).
    static class User {
        Long userId, partnerId;
        String phonenumber, password, nickName, realName, avatar, idCard, bankCard, bankName;
    }

    static class Hotel {
        Long hotelId, userId;
        String hotelName, hotelImg, hotelLogo, addressProvince, addressCity, addressArea, addressDetail, status;
    }

    static class Room {
        Long roomId, hotelId, investorId, userId;
        String roomNumber, mac, status, isDelete;
        float partnerProfit, investorProfit;
    }

    static class Bill {
        Long roomId;
        int daysAgo;
        double partnerProfit, investorProfit, systemProfit, hotelProfit;
        transient LocalDateTime time;
    }

    static class Message {
        Long noticeId, userId;
        String noticeTitle, noticeContent;
    }

    static class Seed {
        List<User> users;
        List<Hotel> hotels;
        List<Room> rooms;
        List<Bill> bills;
        List<Message> messages;
    }

    /** An API error answered as {code, msg}. */
    static class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    private static final Pattern DATE = Pattern.compile(
            "(\\d{4})-(\\d{1,2})(?:-(\\d{1,2}))?(?:[ T](\\d{1,2}):(\\d{1,2})(?::(\\d{1,2}))?)?.*");

    private final Gson gson = new Gson();
    private final Map<Long, User> users = new LinkedHashMap<>();
    private final Map<Long, Hotel> hotels = new LinkedHashMap<>();
    private final Map<Long, Room> rooms = new LinkedHashMap<>();
    private final List<Bill> bills = new ArrayList<>();
    private final List<Message> messages = new ArrayList<>();
    private final Map<String, Long> tokens = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private long nextId = 1000;
    private HttpServer server;
    private String url;

    public static PartnerServer start(String seedPath, int port) throws IOException {
        PartnerServer s = new PartnerServer();
        Seed seed = s.gson.fromJson(new String(Files.readAllBytes(Paths.get(seedPath)), UTF_8), Seed.class);
        for (User u : seed.users) s.users.put(u.userId, u);
        for (Hotel h : seed.hotels) s.hotels.put(h.hotelId, h);
        for (Room r : seed.rooms) s.rooms.put(r.roomId, r);
        for (Bill b : seed.bills) {
            b.time = LocalDate.now().minusDays(b.daysAgo).atTime(12, 0);
            s.bills.add(b);
        }
        s.messages.addAll(seed.messages);
        s.server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        s.server.createContext("/", s::handle);
        s.server.start();
        s.url = "http://127.0.0.1:" + s.server.getAddress().getPort() + "/";
        return s;
    }

    public String url() {
        return url;
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        System.out.println(start(args[0], Integer.parseInt(args[1])).url());
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
        int status = 200;
        Object res;
        try {
            byte[] file = files.get("/" + path);
            if (file != null && ex.getRequestMethod().equals("GET")) {
                String type = URLConnection.guessContentTypeFromName(path);
                ex.getResponseHeaders().set("Content-Type", type == null ? "application/octet-stream" : type);
                send(ex, 200, file);
                return;
            }
            res = route(ex, ex.getRequestMethod(), path, params(ex.getRequestURI().getRawQuery()), readAll(ex.getRequestBody()));
            if (res == null) {
                status = 404;
                res = err(404, "Not Found: " + path);
            }
        } catch (Fail f) {
            res = err(f.code, f.getMessage());
        } catch (NumberFormatException | DateTimeException e) {
            res = err(1004, "参数错误: " + e.getMessage());
        } catch (RuntimeException e) {
            status = 500;
            res = err(500, e.toString());
        }
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        send(ex, status, gson.toJson(res).getBytes(UTF_8));
    }

    private Object route(HttpExchange ex, String method, String path, Map<String, String> q, byte[] body) {
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (method.equals("POST") && path.equals("app/login")) {
            Map<String, String> f = params(new String(body, UTF_8));
            for (User u : users.values()) {
                if (u.password != null && u.phonenumber.equals(f.get("username")) && u.password.equals(f.get("password"))) {
                    String token = UUID.randomUUID().toString().replace("-", "");
                    tokens.put(token, u.userId);
                    return ok("登录成功", token);
                }
            }
            throw new Fail(1005, "账号或密码不正确");
        }
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        Long meId = auth == null ? null : tokens.get(auth.replaceFirst("^Bearer\\s+", "").trim());
        if (meId == null || !users.containsKey(meId)) throw new Fail(1002, "登录失效，请重新登录");
        User me = users.get(meId);
        Long uid = lng(q.get("userId")) == null ? me.userId : lng(q.get("userId"));

        switch (method + " " + path) {
            case "GET system/user/profile": {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("userId", me.userId);
                m.put("phonenumber", me.phonenumber);
                m.put("nickName", me.nickName);
                m.put("realName", me.realName);
                m.put("avatar", me.avatar);
                return ok("操作成功", m);
            }
            case "GET dss/userExtra/getUserExtra": {
                User u = user(uid);
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("userId", u.userId);
                m.put("bankCard", u.bankCard);
                m.put("bankName", u.bankName);
                // the home screen's total-income card shows this: the partner's profit over all bills
                m.put("hotelProfit", sum(ofUser(u.userId), b -> b.partnerProfit));
                return ok("操作成功", m);
            }
            case "POST dss/userExtra/updateUserExtra": {
                JsonObject b = json(body);
                User u = b.has("userId") ? user(b.get("userId").getAsLong()) : me;
                if (b.has("bankCard")) u.bankCard = b.get("bankCard").getAsString();
                if (b.has("bankName")) u.bankName = b.get("bankName").getAsString();
                return ok("修改成功", null);
            }
            case "POST system/user/profile/avatar": {
                me.avatar = store("avatar", multipart(type, body).get("avatarfile"));
                Map<String, Object> m = ok("操作成功", null);
                m.put("imgUrl", me.avatar);
                return m;
            }
            case "PUT system/user/profile/updatePwd": {
                Map<String, String> f = params(new String(body, UTF_8));
                if (!me.password.equals(f.get("oldPassword"))) throw new Fail(1013, "修改密码失败，旧密码错误");
                me.password = required(f.get("newPassword"), "新密码不能为空");
                return ok("修改成功", null);
            }
            case "POST common/upload": {
                String fileName = store("upload", multipart(type, body).get("file"));
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("fileName", fileName);
                m.put("url", url + fileName.substring(1));
                return ok("操作成功", m);
            }
            case "GET business/hotel/list": {
                List<Object> row = new ArrayList<>();
                for (Hotel h : hotels.values()) {
                    if (!h.userId.equals(uid) || (q.containsKey("status") && !q.get("status").equals(h.status))) continue;
                    JsonObject o = gson.toJsonTree(h).getAsJsonObject();
                    o.addProperty("totalRoom", roomsOf(h.hotelId).size());
                    row.add(o);
                }
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("row", row);
                return ok("操作成功", m);
            }
            case "POST business/hotel": {
                Hotel h = gson.fromJson(json(body), Hotel.class);
                required(h.hotelName, "酒店名称不能为空");
                h.hotelId = nextId++;
                if (h.userId == null) h.userId = me.userId;
                if (h.status == null) h.status = "1";
                hotels.put(h.hotelId, h);
                return ok("新增成功", null);
            }
            case "GET business/hotelRoom/list": {
                List<Object> rows = new ArrayList<>();
                for (Room r : roomsOf(lng(q.get("hotelId")))) rows.add(roomJson(r, b -> true));
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("rows", rows);
                return ok("操作成功", m);
            }
            case "POST business/hotelRoom/addRoomWithDevice": {
                Room r = gson.fromJson(json(body), Room.class);
                if (r.hotelId == null || !hotels.containsKey(r.hotelId)) throw new Fail(1004, "酒店不存在");
                required(r.roomNumber, "房间号不能为空");
                r.roomId = nextId++;
                if (r.userId == null) r.userId = me.userId;
                if (r.status == null) r.status = "1";
                if (r.isDelete == null) r.isDelete = "0";
                rooms.put(r.roomId, r);
                return ok("添加成功", null);
            }
            case "POST hotel/investor": {
                JsonObject b = json(body);
                User u = new User();
                u.realName = required(str(b, "realName"), "请填写投资人姓名");
                u.phonenumber = required(str(b, "phonenumber"), "请填写投资人电话");
                u.idCard = str(b, "idCard");
                u.bankCard = str(b, "bankCard");
                u.bankName = str(b, "bankName");
                JsonObject rel = b.has("relationship") ? b.getAsJsonObject("relationship") : new JsonObject();
                u.partnerId = rel.has("partnerId") ? rel.get("partnerId").getAsLong() : me.userId;
                u.userId = nextId++;
                users.put(u.userId, u);
                return ok("添加成功", null);
            }
            case "GET hotel/investor/partnerGetInvestorList": {
                List<Object> list = new ArrayList<>();
                for (User u : users.values()) {
                    if (!uid.equals(u.partnerId)) continue;
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("userId", u.userId);
                    m.put("realName", u.realName);
                    m.put("phonenumber", u.phonenumber);
                    m.put("avatar", u.avatar);
                    m.put("hotelProfit", sum(b -> room(b) != null && u.userId.equals(room(b).investorId), b -> b.investorProfit));
                    list.add(m);
                }
                return ok("操作成功", list);
            }
            case "GET hotel/bill/getHotelProfit": {
                LocalDateTime from = date(q.get("beginDate"), false), to = date(q.get("endDate"), true);
                List<Object> list = new ArrayList<>();
                for (Hotel h : hotelsOf(uid)) list.add(hotelProfit(h, between(from, to)));
                return ok("操作成功", list);
            }
            case "GET hotel/bill/getAHotelTotalProfit":
                return ok("操作成功", hotelProfit(hotel(lng(q.get("hotelId"))), b -> true));
            case "GET hotel/bill/getRoomsMonthProfit": {
                Predicate<Bill> month = month(YearMonth.from(date(q.get("date"), false)));
                List<Object> list = new ArrayList<>();
                for (Room r : roomsOf(hotel(lng(q.get("hotelId"))).hotelId)) list.add(roomJson(r, month));
                return ok("操作成功", list);
            }
            case "GET hotel/bill/getAMonthDayRoomBillProfit": {
                Room r = room(lng(q.get("roomId")));
                YearMonth ym = YearMonth.from(date(q.get("date"), false));
                int last = ym.equals(YearMonth.now()) ? LocalDate.now().getDayOfMonth()
                        : ym.isAfter(YearMonth.now()) ? 0 : ym.lengthOfMonth();
                List<Object> list = new ArrayList<>();
                for (int d = 1; d <= last; d++) {
                    LocalDate day = ym.atDay(d);
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("roomId", r.roomId);
                    m.put("roomNumber", r.roomNumber);
                    m.put("hotelId", r.hotelId);
                    m.put("totalPartnerProfit", sum(between(day.atStartOfDay(), day.atTime(LocalTime.MAX))
                            .and(b -> r.roomId.equals(b.roomId)), b -> b.partnerProfit));
                    list.add(m);
                }
                return ok("操作成功", list);
            }
            case "GET hotel/bill/getRecentlySixMonthBill": {
                Long hotelId = hotel(lng(q.get("hotelId"))).hotelId, roomId = lng(q.get("roomId"));
                Predicate<Bill> scope = b -> room(b) != null && room(b).hotelId.equals(hotelId)
                        && (roomId == null || roomId.equals(b.roomId));
                List<Object> list = new ArrayList<>();
                for (int i = 0; i < 6; i++) {
                    YearMonth ym = YearMonth.now().minusMonths(i);
                    list.add(monthBean(ym.getMonthValue(), scope.and(month(ym))));
                }
                return ok("操作成功", list);
            }
            case "GET hotel/bill/getHotelEveryMonthBill": {
                int year = Integer.parseInt(required(q.get("year"), "year不能为空").trim());
                int now = LocalDate.now().getYear();
                int last = year < now ? 12 : year == now ? LocalDate.now().getMonthValue() : 0;
                List<Object> list = new ArrayList<>();
                for (int mo = 1; mo <= last; mo++) {
                    Predicate<Bill> month = month(YearMonth.of(year, mo));
                    Map<String, Object> m = monthBean(mo, ofUser(uid).and(month));
                    List<Object> perHotel = new ArrayList<>();
                    for (Hotel h : hotelsOf(uid)) perHotel.add(hotelProfit(h, month));
                    m.put("statisticsBillList", perHotel);
                    list.add(m);
                }
                return ok("操作成功", list);
            }
            case "GET hotel/bill/getRecentlySevenDaysBill": {
                List<Object> list = new ArrayList<>();
                for (int i = 0; i < 7; i++) {
                    LocalDate day = LocalDate.now().minusDays(i);
                    list.add(monthBean(day.getMonthValue(),
                            ofUser(uid).and(between(day.atStartOfDay(), day.atTime(LocalTime.MAX)))));
                }
                return ok("操作成功", list);
            }
            case "POST business/feedback": {
                required(params(new String(body, UTF_8)).get("content"), "请填写反馈意见");
                return ok("提交成功", null);
            }
            case "GET business/userMessage/list": {
                List<Object> list = new ArrayList<>();
                for (Message m : messages) if (uid.equals(m.userId)) list.add(m);
                return ok("操作成功", list);
            }
            default:
        }
        if (path.startsWith("business/hotel/") && method.equals("DELETE")) {
            Hotel h = hotels.get(lng(path.substring("business/hotel/".length())));
            if (h == null || !h.userId.equals(me.userId)) throw new Fail(1004, "酒店不存在");
            hotels.remove(h.hotelId);
            rooms.values().removeIf(r -> r.hotelId.equals(h.hotelId));
            return ok("删除成功", null);
        }
        if (path.startsWith("business/hotelRoom/")) {
            Room r = room(lng(path.substring("business/hotelRoom/".length())));
            if (method.equals("GET")) return ok("操作成功", roomJson(r, b -> true));
            if (method.equals("DELETE")) {
                if (!hotel(r.hotelId).userId.equals(me.userId)) throw new Fail(1004, "房间不存在");
                rooms.remove(r.roomId);
                return ok("删除成功", null);
            }
        }
        return null;
    }

    // ---- figures ----

    private Room room(Bill b) {
        return rooms.get(b.roomId);
    }

    private Predicate<Bill> ofUser(Long uid) {
        return b -> room(b) != null && hotels.containsKey(room(b).hotelId) && hotels.get(room(b).hotelId).userId.equals(uid);
    }

    private static Predicate<Bill> between(LocalDateTime from, LocalDateTime to) {
        return b -> !b.time.isBefore(from) && !b.time.isAfter(to);
    }

    private static Predicate<Bill> month(YearMonth ym) {
        return between(ym.atDay(1).atStartOfDay(), ym.atEndOfMonth().atTime(LocalTime.MAX));
    }

    private double sum(Predicate<Bill> p, ToDoubleFunction<Bill> f) {
        return Math.round(bills.stream().filter(p).mapToDouble(f).sum() * 100) / 100.0;
    }

    private Map<String, Object> hotelProfit(Hotel h, Predicate<Bill> p) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("hotelId", h.hotelId);
        m.put("hotelName", h.hotelName);
        m.put("hotelLogo", h.hotelLogo);
        m.put("totalPartnerProfit", sum(p.and(b -> room(b) != null && room(b).hotelId.equals(h.hotelId)), b -> b.partnerProfit));
        return m;
    }

    private Map<String, Object> monthBean(int month, Predicate<Bill> p) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("month", month);
        m.put("allPartnerProfit", sum(p, b -> b.partnerProfit));
        m.put("allInvestorProfit", sum(p, b -> b.investorProfit));
        m.put("allSystemProfit", sum(p, b -> b.systemProfit));
        return m;
    }

    /** The stored room plus totalPartnerProfit over its bills matching p, and its investor's name. */
    private JsonObject roomJson(Room r, Predicate<Bill> p) {
        JsonObject o = gson.toJsonTree(r).getAsJsonObject();
        o.addProperty("totalPartnerProfit", sum(p.and(b -> r.roomId.equals(b.roomId)), b -> b.partnerProfit));
        User investor = r.investorId == null ? null : users.get(r.investorId);
        if (investor != null) o.addProperty("investorName", investor.realName);
        return o;
    }

    // ---- lookups ----

    private List<Hotel> hotelsOf(Long uid) {
        List<Hotel> list = new ArrayList<>();
        for (Hotel h : hotels.values()) if (h.userId.equals(uid)) list.add(h);
        return list;
    }

    private List<Room> roomsOf(Long hotelId) {
        List<Room> list = new ArrayList<>();
        for (Room r : rooms.values()) if (r.hotelId.equals(hotelId)) list.add(r);
        return list;
    }

    private User user(Long id) {
        if (id == null || !users.containsKey(id)) throw new Fail(1004, "用户不存在");
        return users.get(id);
    }

    private Hotel hotel(Long id) {
        if (id == null || !hotels.containsKey(id)) throw new Fail(1004, "酒店不存在");
        return hotels.get(id);
    }

    private Room room(Long id) {
        if (id == null || !rooms.containsKey(id)) throw new Fail(1004, "房间不存在");
        return rooms.get(id);
    }

    // ---- request parsing ----

    /** y-M-d[ H:m[:s]] or y-M, unpadded allowed; without a time an end date covers its whole day (or month). */
    private static LocalDateTime date(String s, boolean end) {
        Matcher m = DATE.matcher(required(s, "日期不能为空").trim());
        if (!m.matches()) throw new Fail(1004, "日期格式错误: " + s);
        YearMonth ym = YearMonth.of(Integer.parseInt(m.group(1)), Integer.parseInt(m.group(2)));
        LocalDate d = m.group(3) == null ? (end ? ym.atEndOfMonth() : ym.atDay(1))
                : ym.atDay(Math.min(Integer.parseInt(m.group(3)), ym.lengthOfMonth()));
        if (m.group(4) != null) {
            return d.atTime(Integer.parseInt(m.group(4)), Integer.parseInt(m.group(5)),
                    m.group(6) == null ? 0 : Integer.parseInt(m.group(6)));
        }
        return end ? d.atTime(LocalTime.MAX) : d.atStartOfDay();
    }

    private static String required(String s, String msg) {
        if (s == null || s.trim().isEmpty()) throw new Fail(1004, msg);
        return s;
    }

    private static Long lng(String s) {
        if (s == null || s.trim().isEmpty()) return null;
        try {
            return Long.valueOf(s.trim());
        } catch (NumberFormatException e) {
            throw new Fail(1004, "参数错误: " + s);
        }
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static JsonObject json(byte[] body) {
        JsonElement e = JsonParser.parseString(new String(body, UTF_8));
        if (!e.isJsonObject()) throw new Fail(1004, "参数错误");
        return e.getAsJsonObject();
    }

    private static Map<String, String> params(String raw) {
        Map<String, String> m = new HashMap<>();
        if (raw == null || raw.isEmpty()) return m;
        try {
            for (String pair : raw.split("&")) {
                int i = pair.indexOf('=');
                if (i > 0) m.put(URLDecoder.decode(pair.substring(0, i), "UTF-8"), URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        return m;
    }

    /** Parts of a multipart/form-data body by name: {file name, bytes}. */
    private static Map<String, Object[]> multipart(String type, byte[] body) {
        Map<String, Object[]> parts = new HashMap<>();
        if (type == null || !type.contains("boundary=")) return parts;
        String boundary = "--" + type.replaceFirst(".*boundary=\"?([^\";]+)\"?.*", "$1");
        for (String chunk : new String(body, ISO_8859_1).split(Pattern.quote(boundary))) {
            int h = chunk.indexOf("\r\n\r\n");
            if (h < 0 || !chunk.endsWith("\r\n")) continue;
            String head = chunk.substring(0, h);
            Matcher name = Pattern.compile("(?:^|[; ])name=\"([^\"]*)\"").matcher(head);
            Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
            if (!name.find()) continue;
            String fileName = file.find() ? new String(file.group(1).getBytes(ISO_8859_1), UTF_8) : null;
            parts.put(name.group(1), new Object[]{fileName, chunk.substring(h + 4, chunk.length() - 2).getBytes(ISO_8859_1)});
        }
        return parts;
    }

    /** Keeps an uploaded part in memory, served back by GET under the returned path. */
    private String store(String dir, Object[] part) {
        if (part == null) throw new Fail(1004, "文件不能为空");
        String name = part[0] == null ? "file" : ((String) part[0]).replaceAll("[^A-Za-z0-9._-]", "_");
        String path = "/profile/" + dir + "/" + (nextId++) + "_" + name;
        files.put(path, (byte[]) part[1]);
        return path;
    }

    private static Map<String, Object> ok(String msg, Object data) {
        Map<String, Object> m = err(200, msg);
        if (data != null) m.put("data", data);
        return m;
    }

    private static Map<String, Object> err(int code, String msg) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("msg", msg);
        return m;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, byte[] out) throws IOException {
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }
}
