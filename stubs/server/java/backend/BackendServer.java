// Stand-in for the app's backend (a server that cannot be had here): a small HTTP server on
// 127.0.0.1 whose state lives in memory, seeded from seed.json beside it. Every request is a form
// POST answered as {"status":1,"msg":"...","data":...}; other statuses carry a failure and its msg.
// "{host}" in the seed stands for this server's own address; its pictures are answered with
// placeholder.png.
// Run alone: java backend.BackendServer [port]
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class BackendServer {

    interface Handler {
        JsonElement handle(Map<String, String> p) throws Failure;
    }

    static class Failure extends Exception {
        final int status;

        Failure(int status, String msg) {
            super(msg);
            this.status = status;
        }
    }

    private final HttpServer http;
    private final JsonObject db;
    private final String seedText;
    private final Map<String, Handler> routes = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final List<String> uploadTokens = new ArrayList<>();
    private int nextId = 1000;

    public BackendServer(int port) throws IOException {
        InputStream seed = BackendServer.class.getResourceAsStream("seed.json");
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        seedText = new String(readAll(seed), StandardCharsets.UTF_8).replace("{host}", url());
        db = new JsonParser().parse(seedText).getAsJsonObject();
        routes();
        http.createContext("/", this::serve);
        http.start();
    }

    public static void main(String[] args) throws IOException {
        BackendServer server = new BackendServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("backend stand-in at " + server.url());
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /**
     * The stored state, for a run that sets up what it needs.
     */
    public JsonObject state() {
        return db;
    }

    // ---------------------------------------------------------------- plumbing

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().replaceAll("/+", "/");
        byte[] body = readAll(ex.getRequestBody());
        byte[] out;
        String type = "application/json; charset=utf-8";
        synchronized (this) {
            if (path.startsWith("/files/") && files.containsKey(path.substring(7))) {
                out = files.get(path.substring(7));
                type = "application/octet-stream";
            } else if (path.endsWith(".png") && seedText.contains("\"" + url() + path + "\"")) {
                // The seed's pictures are all one plain placeholder.
                out = readAll(BackendServer.class.getResourceAsStream("placeholder.png"));
                type = "image/png";
            } else if (path.equals("/upload")) {
                out = upload(ex.getRequestHeaders().getFirst("Content-Type"), body);
            } else {
                out = answer(path.toLowerCase(), form(new String(body, StandardCharsets.UTF_8))).getBytes(StandardCharsets.UTF_8);
            }
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private String answer(String path, Map<String, String> params) {
        JsonObject reply = new JsonObject();
        Handler handler = routes.get(path);
        try {
            if (handler == null) {
                throw new Failure(404, "no such api: " + path);
            }
            JsonElement data = handler.handle(params);
            reply.addProperty("status", 1);
            reply.addProperty("msg", "ok");
            reply.add("data", data);
        } catch (Failure f) {
            reply.addProperty("status", f.status);
            reply.addProperty("msg", f.getMessage());
        }
        return reply.toString();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static Map<String, String> form(String body) throws IOException {
        Map<String, String> params = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return params;
    }

    /**
     * The storage upload: a multipart form with an issued token, the key and the file.
     */
    private byte[] upload(String contentType, byte[] body) {
        String boundary = "--" + contentType.substring(contentType.indexOf("boundary=") + 9);
        String text = new String(body, StandardCharsets.ISO_8859_1);
        Map<String, String> fields = new HashMap<>();
        byte[] file = null;
        for (String part : text.split(boundary)) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            String head = part.substring(0, split);
            String value = part.substring(split + 4, part.length() - 2);
            String name = head.replaceAll("(?s).*name=\"([^\"]*)\".*", "$1");
            if (head.contains("filename=")) {
                file = value.getBytes(StandardCharsets.ISO_8859_1);
            } else {
                fields.put(name, new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
        JsonObject reply = new JsonObject();
        if (file == null || !uploadTokens.contains(fields.get("token"))) {
            reply.addProperty("error", "bad token or no file");
        } else {
            files.put(fields.get("key"), file);
            reply.addProperty("key", fields.get("key"));
            reply.addProperty("size", file.length);
        }
        return reply.toString().getBytes(StandardCharsets.UTF_8);
    }

    // ---------------------------------------------------------------- state helpers

    private JsonArray table(String name) {
        if (!db.has(name)) {
            db.add(name, new JsonArray());
        }
        return db.getAsJsonArray(name);
    }

    private static String s(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    private JsonObject find(String table, String key, String value) {
        for (JsonElement e : table(table)) {
            if (s(e.getAsJsonObject(), key).equals(value)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonObject need(String table, String key, String value, String what) throws Failure {
        JsonObject found = find(table, key, value);
        if (found == null) {
            throw new Failure(0, what + "不存在");
        }
        return found;
    }

    private JsonObject user(Map<String, String> p) throws Failure {
        JsonObject user = find("users", "user_id", p.getOrDefault("uid", ""));
        if (user == null || !s(user, "token").equals(p.get("token"))) {
            throw new Failure(2, "登录已失效，请重新登录");
        }
        return user;
    }

    private JsonObject userOrNull(Map<String, String> p) {
        try {
            return user(p);
        } catch (Failure f) {
            return null;
        }
    }

    private String id() {
        return String.valueOf(nextId++);
    }

    private boolean has(String table, String a, String va, String b, String vb) {
        return pair(table, a, va, b, vb) != null;
    }

    private JsonObject pair(String table, String a, String va, String b, String vb) {
        for (JsonElement e : table(table)) {
            JsonObject o = e.getAsJsonObject();
            if (s(o, a).equals(va) && s(o, b).equals(vb)) {
                return o;
            }
        }
        return null;
    }

    /**
     * Adds the pair when it is missing and removes it when present; true when it is now there.
     */
    private boolean toggle(String table, String a, String va, String b, String vb) {
        JsonObject found = pair(table, a, va, b, vb);
        if (found != null) {
            table(table).remove(found);
            return false;
        }
        JsonObject o = new JsonObject();
        o.addProperty(a, va);
        o.addProperty(b, vb);
        table(table).add(o);
        return true;
    }

    private int count(String table, String key, String value) {
        int n = 0;
        for (JsonElement e : table(table)) {
            if (s(e.getAsJsonObject(), key).equals(value)) {
                n++;
            }
        }
        return n;
    }

    private static JsonArray page(List<JsonObject> all, Map<String, String> p, int defaultSize) {
        int size = parse(p.get("pagesize"), defaultSize);
        int page = Math.max(1, parse(p.containsKey("page") ? p.get("page") : p.get("p"), 1));
        JsonArray out = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) {
            out.add(all.get(i));
        }
        return out;
    }

    private static int parse(String text, int fallback) {
        try {
            return Integer.parseInt(text);
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    private static double number(String text) {
        try {
            return Double.parseDouble(text);
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static JsonPrimitive text(String value) {
        return new JsonPrimitive(value);
    }

    /**
     * Records what a user looked at, most recent first, once each; true when it is new.
     */
    private boolean remember(String table, String key, String userId, String value) {
        JsonObject old = pair(table, "user_id", userId, key, value);
        if (old != null) {
            table(table).remove(old);
        }
        JsonObject o = new JsonObject();
        o.addProperty("user_id", userId);
        o.addProperty(key, value);
        JsonArray rows = table(table);
        JsonArray fresh = new JsonArray();
        fresh.add(o);
        fresh.addAll(rows);
        db.add(table, fresh);
        return old == null;
    }

    // ---------------------------------------------------------------- activities

    /**
     * An activity (room, replay, pre-broadcast, post or article) as the lists and details read it.
     */
    private JsonObject activity(JsonObject a, JsonObject viewer) {
        JsonObject o = a.deepCopy();
        JsonObject author = find("users", "user_id", s(a, "user_id"));
        String aId = s(a, "a_id");
        String me = viewer == null ? "" : s(viewer, "user_id");
        o.addProperty("username", author == null ? "" : s(author, "username"));
        o.addProperty("name", author == null ? "" : s(author, "username"));
        o.addProperty("header_img", author == null ? "" : s(author, "img"));
        o.addProperty("shi", author == null ? "" : s(author, "city"));
        o.addProperty("zan", String.valueOf(count("zans", "a_id", aId)));
        o.addProperty("collect", String.valueOf(count("collects", "a_id", aId)));
        o.addProperty("comments", String.valueOf(count("comments", "a_id", aId)));
        o.addProperty("is_zan", has("zans", "user_id", me, "a_id", aId) ? "2" : "1");
        o.addProperty("is_collect", has("collects", "user_id", me, "a_id", aId) ? "1" : "2");
        o.addProperty("is_follow", has("follows", "user_id", me, "user_id2", s(a, "user_id")) ? "2" : "1");
        o.addProperty("share_links", s(a, "url").isEmpty() ? s(a, "img") : s(a, "url"));
        return o;
    }

    private List<JsonObject> activities(Map<String, String> p, JsonObject viewer) {
        String aType = p.getOrDefault("a_type", "");
        String tag = p.getOrDefault("tag", "");
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : table("activities")) {
            JsonObject a = e.getAsJsonObject();
            boolean tagged = tag.isEmpty() || "全部".equals(tag) || Arrays.asList(s(a, "tag").split(",")).contains(tag);
            if ((aType.isEmpty() || aType.equals(s(a, "type"))) && tagged) {
                out.add(activity(a, viewer));
            }
        }
        out.sort(Comparator.comparing((JsonObject o) -> parse(s(o, "a_id"), 0)).reversed());
        return out;
    }

    private JsonElement activityList(Map<String, String> p) throws Failure {
        String type = p.getOrDefault("type", "2");
        if ("1".equals(type)) {
            JsonObject me = user(p);
            List<JsonObject> followed = new ArrayList<>();
            List<JsonObject> others = new ArrayList<>();
            for (JsonObject a : activities(p, me)) {
                String author = s(a, "user_id");
                if (has("follows", "user_id", s(me, "user_id"), "user_id2", author)) {
                    followed.add(a);
                } else if (!author.equals(s(me, "user_id"))) {
                    others.add(a);
                }
            }
            JsonObject result = new JsonObject();
            result.add("list", page(followed, p, 10));
            result.add("tuijian", page(others, new HashMap<String, String>(), 4));
            return result;
        }
        List<JsonObject> all = activities(p, userOrNull(p));
        if ("3".equals(type)) {
            final double lag = number(p.get("lag"));
            final double log = number(p.get("log"));
            all.sort(Comparator.comparing((JsonObject o) -> Math.hypot(number(s(o, "lag")) - lag, number(s(o, "log")) - log)));
            for (JsonObject o : all) {
                double km = Math.hypot(number(s(o, "lag")) - lag, number(s(o, "log")) - log) * 111;
                o.addProperty("distance", String.format("%.1fkm", km));
            }
        }
        return page(all, p, 10);
    }

    private JsonElement activityDetail(Map<String, String> p) throws Failure {
        JsonObject me = user(p);
        JsonObject a = need("activities", "a_id", p.get("a_id"), "活动");
        if (remember("activity_history", "a_id", s(me, "user_id"), s(a, "a_id"))) {
            a.addProperty("count", String.valueOf(parse(s(a, "count"), 0) + 1));
        }
        return activity(a, me);
    }

    /**
     * The post after (type 1) or before (type 2) the given one among the short videos, as seen
     * by the viewer uid.
     */
    private JsonElement slide(Map<String, String> p) throws Failure {
        JsonObject me = find("users", "user_id", p.getOrDefault("uid", ""));
        List<JsonObject> posts = new ArrayList<>();
        for (JsonElement e : table("activities")) {
            if ("4".equals(s(e.getAsJsonObject(), "type"))) {
                posts.add(e.getAsJsonObject());
            }
        }
        for (int i = 0; i < posts.size(); i++) {
            if (s(posts.get(i), "a_id").equals(p.get("id"))) {
                int next = "2".equals(p.get("type")) ? i - 1 : i + 1;
                if (next < 0 || next >= posts.size()) {
                    throw new Failure(0, "没有更多了");
                }
                return activity(posts.get(next), me);
            }
        }
        throw new Failure(0, "动态不存在");
    }

    private JsonElement createActivity(Map<String, String> p) throws Failure {
        JsonObject me = user(p);
        JsonObject a = new JsonObject();
        a.addProperty("a_id", id());
        a.addProperty("user_id", s(me, "user_id"));
        for (String key : new String[]{"title", "img", "type", "url", "goods_id", "tag", "lag", "log", "play_time"}) {
            a.addProperty(key, p.getOrDefault(key, ""));
        }
        a.addProperty("play_address", "");
        a.addProperty("count", "0");
        a.addProperty("img_width", "720");
        a.addProperty("img_height", "960");
        a.addProperty("address", s(me, "city"));
        table("activities").add(a);
        return text("添加成功");
    }

    private JsonElement comment(Map<String, String> p) throws Failure {
        JsonObject me = user(p);
        need("activities", "a_id", p.get("a_id"), "活动");
        if (p.getOrDefault("content", "").trim().isEmpty()) {
            throw new Failure(0, "请输入评论内容");
        }
        JsonObject c = new JsonObject();
        c.addProperty("activity_comments_id", id());
        c.addProperty("a_id", p.get("a_id"));
        c.addProperty("user_id", s(me, "user_id"));
        c.addProperty("content", p.get("content"));
        if ("2".equals(p.get("type"))) {
            JsonObject target = need("comments", "activity_comments_id", p.get("activity_comments_id"), "评论");
            c.addProperty("reply_user_id", s(target, "user_id"));
        }
        table("comments").add(c);
        return text("评论成功");
    }

    private JsonElement commentList(Map<String, String> p) throws Failure {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : table("comments")) {
            JsonObject c = e.getAsJsonObject();
            if (s(c, "a_id").equals(p.get("a_id"))) {
                JsonObject o = c.deepCopy();
                JsonObject author = find("users", "user_id", s(c, "user_id"));
                JsonObject target = find("users", "user_id", s(c, "reply_user_id"));
                o.addProperty("username", author == null ? "" : s(author, "username"));
                o.addProperty("header_img", author == null ? "" : s(author, "img"));
                o.addProperty("reply_username", target == null ? "" : s(target, "username"));
                out.add(o);
            }
        }
        return page(out, p, 10);
    }

    private JsonElement history(Map<String, String> p, String table, String key, boolean goods) throws Failure {
        JsonObject me = user(p);
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : table(table)) {
            JsonObject row = e.getAsJsonObject();
            if (s(row, "user_id").equals(s(me, "user_id"))) {
                JsonObject item = find(goods ? "goods" : "activities", key, s(row, key));
                if (item != null) {
                    out.add(goods ? item : activity(item, me));
                }
            }
        }
        return page(out, p, 20);
    }

    private JsonElement clearHistory(Map<String, String> p, String table) throws Failure {
        JsonObject me = user(p);
        JsonArray kept = new JsonArray();
        for (JsonElement e : table(table)) {
            if (!s(e.getAsJsonObject(), "user_id").equals(s(me, "user_id"))) {
                kept.add(e);
            }
        }
        db.add(table, kept);
        return text("清除成功");
    }

    // ---------------------------------------------------------------- shop

    private JsonObject goods(JsonObject g, JsonObject viewer) {
        JsonObject o = g.deepCopy();
        o.addProperty("is_collect", viewer != null && has("goods_collects", "user_id", s(viewer, "user_id"), "goods_id", s(g, "goods_id")) ? 1 : 0);
        JsonObject shop = find("merchants", "merchants_id", s(g, "merchants_id"));
        o.addProperty("merchants_name", shop == null ? "" : s(shop, "merchants_name"));
        o.addProperty("merchants_img", shop == null ? "" : s(shop, "merchants_img"));
        return o;
    }

    private JsonElement goodsList(String key, String value, boolean contains, Map<String, String> p) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : table("goods")) {
            JsonObject g = e.getAsJsonObject();
            if (contains ? s(g, key).contains(value) : s(g, key).equals(value)) {
                out.add(goods(g, null));
            }
        }
        JsonObject result = new JsonObject();
        result.add("list", page(out, p, 20));
        return result;
    }

    private JsonObject spec(String goodsId, String specId) throws Failure {
        JsonObject g = need("goods", "goods_id", goodsId, "商品");
        for (JsonElement e : g.getAsJsonArray("specification")) {
            if (s(e.getAsJsonObject(), "specification_id").equals(specId)) {
                return e.getAsJsonObject();
            }
        }
        throw new Failure(0, "规格不存在");
    }

    private JsonElement insertCar(Map<String, String> p) throws Failure {
        JsonObject me = user(p);
        JsonObject g = need("goods", "goods_id", p.get("goods_id"), "商品");
        if ("1".equals(s(g, "is_stop"))) {
            throw new Failure(0, "商品已下架");
        }
        String specId = p.getOrDefault("specification_id", "");
        if (!specId.isEmpty()) {
            spec(s(g, "goods_id"), specId);
        }
        int num = Math.max(1, parse(p.get("goods_num"), 1));
        for (JsonElement e : table("carts")) {
            JsonObject row = e.getAsJsonObject();
            if (s(row, "user_id").equals(s(me, "user_id")) && s(row, "goods_id").equals(s(g, "goods_id")) && s(row, "specification_id").equals(specId)) {
                row.addProperty("goods_num", String.valueOf(parse(s(row, "goods_num"), 0) + num));
                return text("加入购物车成功");
            }
        }
        JsonObject row = new JsonObject();
        row.addProperty("car_id", id());
        row.addProperty("user_id", s(me, "user_id"));
        row.addProperty("goods_id", s(g, "goods_id"));
        row.addProperty("specification_id", specId);
        row.addProperty("goods_num", String.valueOf(num));
        table("carts").add(row);
        return text("加入购物车成功");
    }

    private String price(JsonObject g, String specId) throws Failure {
        return specId.isEmpty() ? s(g, "goods_now_price") : s(spec(s(g, "goods_id"), specId), "price");
    }

    private JsonElement shopCar(Map<String, String> p) throws Failure {
        JsonObject me = user(p);
        JsonArray rows = new JsonArray();
        for (JsonElement e : table("carts")) {
            JsonObject row = e.getAsJsonObject();
            if (s(row, "user_id").equals(s(me, "user_id"))) {
                JsonObject g = need("goods", "goods_id", s(row, "goods_id"), "商品");
                JsonObject o = row.deepCopy();
                o.addProperty("goods_name", s(g, "goods_name"));
                o.addProperty("goods_img", s(g, "goods_img"));
                o.addProperty("goods_now_price", price(g, s(row, "specification_id")));
                rows.add(o);
            }
        }
        JsonObject result = new JsonObject();
        result.add("validData", rows);
        return result;
    }

    private JsonObject cartRow(JsonObject me, String carId) throws Failure {
        JsonObject row = find("carts", "car_id", carId);
        if (row == null || !s(row, "user_id").equals(s(me, "user_id"))) {
            throw new Failure(0, "购物车商品不存在");
        }
        return row;
    }

    /**
     * Confirms an order of (goods, specification, number) lines: it is kept under a new order_no
     * with its sum, grouped by shop, with the coupons the user may use.
     */
    private JsonElement confirm(JsonObject me, List<String[]> lines) throws Failure {
        Map<String, JsonArray> byShop = new HashMap<>();
        BigDecimal sum = BigDecimal.ZERO;
        for (String[] line : lines) {
            JsonObject g = need("goods", "goods_id", line[0], "商品");
            String price = price(g, line[1]);
            JsonObject item = new JsonObject();
            item.addProperty("goods_id", s(g, "goods_id"));
            item.addProperty("goods_name", s(g, "goods_name"));
            item.addProperty("goods_img", s(g, "goods_img"));
            item.addProperty("goods_num", line[2]);
            item.addProperty("goods_now_price", price);
            byShop.computeIfAbsent(s(g, "merchants_id"), k -> new JsonArray()).add(item);
            sum = sum.add(new BigDecimal(price).multiply(new BigDecimal(line[2])));
        }
        JsonArray list = new JsonArray();
        for (Map.Entry<String, JsonArray> shop : byShop.entrySet()) {
            JsonObject group = new JsonObject();
            JsonObject m = find("merchants", "merchants_id", shop.getKey());
            group.addProperty("merchants_name", m == null ? "" : s(m, "merchants_name"));
            group.add("goods", shop.getValue());
            list.add(group);
        }
        JsonObject order = new JsonObject();
        order.addProperty("order_no", "NO" + id());
        order.addProperty("user_id", s(me, "user_id"));
        order.addProperty("sum", sum.toPlainString());
        order.add("list", list);
        order.add("coupon", table("coupons"));
        table("orders").add(order);
        return order;
    }

    private JsonElement ping(Map<String, String> p) throws Failure {
        JsonObject me = user(p);
        JsonObject order = need("orders", "order_no", p.get("order_no"), "订单");
        if (!s(order, "user_id").equals(s(me, "user_id"))) {
            throw new Failure(0, "订单不存在");
        }
        BigDecimal amount = new BigDecimal(s(order, "sum"));
        String couponId = p.getOrDefault("coupon_id", "");
        if (!couponId.isEmpty()) {
            amount = amount.subtract(new BigDecimal(s(need("coupons", "coupon_id", couponId, "优惠券"), "money"))).max(BigDecimal.ZERO);
        }
        JsonObject charge = new JsonObject();
        charge.addProperty("order_no", s(order, "order_no"));
        charge.addProperty("amount", amount.toPlainString());
        charge.addProperty("channel", p.getOrDefault("channel", ""));
        charge.addProperty("paid", false);
        return charge;
    }

    // ---------------------------------------------------------------- routes

    private void routes() {
        routes.put("/app/login/three_login", p -> {
            JsonObject u = find("users", "openid", p.getOrDefault("openid", ""));
            if (u == null || p.getOrDefault("openid", "").isEmpty()) {
                JsonObject unbound = new JsonObject();
                unbound.addProperty("status", "1");
                return unbound;
            }
            return u;
        });
        routes.put("/app/index/get_up", p -> db.get("version"));
        routes.put("/app/index/links", p -> {
            JsonObject me = user(p);
            JsonObject links = db.getAsJsonObject("links").deepCopy();
            links.addProperty("url", s(links, "url") + "?uid=" + s(me, "user_id"));
            return links;
        });
        routes.put("/app/user/user_info", p -> {
            JsonObject me = user(p).deepCopy();
            me.addProperty("header_img", s(me, "img"));
            me.addProperty("follow", String.valueOf(count("follows", "user_id", s(me, "user_id"))));
            me.addProperty("follow_to", String.valueOf(count("follows", "user_id2", s(me, "user_id"))));
            return me;
        });
        routes.put("/app/user/follow_list", p -> {
            JsonObject me = user(p);
            JsonArray out = new JsonArray();
            for (JsonElement e : table("follows")) {
                if (s(e.getAsJsonObject(), "user_id").equals(s(me, "user_id"))) {
                    JsonObject u = find("users", "user_id", s(e.getAsJsonObject(), "user_id2"));
                    if (u != null) {
                        JsonObject o = u.deepCopy();
                        o.addProperty("is_follow", "2");
                        out.add(o);
                    }
                }
            }
            return out;
        });
        routes.put("/app/index/activity_list", this::activityList);
        routes.put("/app/index/activity_detail", this::activityDetail);
        routes.put("/app/index/slide", this::slide);
        routes.put("/app/index/check_anchor_state", p -> {
            user(p);
            String anchor = p.containsKey("user_id") ? p.get("user_id") : p.getOrDefault("anchor_id", "");
            for (JsonElement e : table("activities")) {
                if (s(e.getAsJsonObject(), "user_id").equals(anchor) && "2".equals(s(e.getAsJsonObject(), "type"))) {
                    return text("1");
                }
            }
            throw new Failure(0, "主播不在线");
        });
        routes.put("/app/index/follow", p -> {
            JsonObject me = user(p);
            JsonObject other = need("users", "user_id", p.get("user_id2"), "用户");
            boolean follow = !"2".equals(p.get("type"));
            if (follow != has("follows", "user_id", s(me, "user_id"), "user_id2", s(other, "user_id"))) {
                toggle("follows", "user_id", s(me, "user_id"), "user_id2", s(other, "user_id"));
            }
            return text(follow ? "关注成功" : "取消关注");
        });
        routes.put("/app/index/activity_zan", p -> {
            JsonObject me = user(p);
            JsonObject a = need("activities", "a_id", p.get("a_id"), "活动");
            boolean on = toggle("zans", "user_id", s(me, "user_id"), "a_id", s(a, "a_id"));
            JsonObject o = new JsonObject();
            o.addProperty("is_zan", on ? "2" : "1");
            o.addProperty("zan", String.valueOf(count("zans", "a_id", s(a, "a_id"))));
            return o;
        });
        routes.put("/app/index/collect_activity", p -> {
            JsonObject me = user(p);
            JsonObject a = need("activities", "a_id", p.get("a_id"), "活动");
            boolean on = toggle("collects", "user_id", s(me, "user_id"), "a_id", s(a, "a_id"));
            JsonObject o = new JsonObject();
            o.addProperty("is_collect", on ? "1" : "2");
            o.addProperty("collect", String.valueOf(count("collects", "a_id", s(a, "a_id"))));
            return o;
        });
        routes.put("/app/index/comment_activity", this::comment);
        routes.put("/app/index/activity_comment_list", this::commentList);
        routes.put("/app/index/create_activity", this::createActivity);
        routes.put("/app/index/activity_histroy", p -> history(p, "activity_history", "a_id", false));
        routes.put("/app/index/goods_histroy", p -> history(p, "goods_history", "goods_id", true));
        routes.put("/app/index/del_activity_histroy", p -> clearHistory(p, "activity_history"));
        routes.put("/app/index/del_goods_histroy", p -> clearHistory(p, "goods_history"));
        routes.put("/app/trends/tag_list", p -> table("tags"));
        routes.put("/app/trends/search_tag", p -> {
            user(p);
            return table("search_tags");
        });
        routes.put("/app/trends/get_qiniu_token", p -> {
            String token = UUID.randomUUID().toString();
            uploadTokens.add(token);
            JsonObject o = new JsonObject();
            o.addProperty("uptoken", token);
            o.addProperty("url", url() + "/files");
            return o;
        });
        routes.put("/app/home/article_class", p -> table("article_classes"));
        routes.put("/app/home/article_view", p -> need("articles", "id", p.get("id"), "资讯"));
        routes.put("/app/mall/goods_class", p -> table("goods_classes"));
        routes.put("/app/merchant/merchants_class_goods", p -> goodsList("class_uuid", p.getOrDefault("class_uuid", ""), false, p));
        routes.put("/app/mall/searchgoods", p -> goodsList("goods_name", p.getOrDefault("name", ""), true, p));
        routes.put("/app/home/maybeenjoy", p -> {
            JsonObject me = userOrNull(p);
            List<JsonObject> out = new ArrayList<>();
            for (JsonElement e : table("goods")) {
                if (!"1".equals(s(e.getAsJsonObject(), "is_stop"))) {
                    out.add(goods(e.getAsJsonObject(), me));
                }
            }
            return page(out, p, 20);
        });
        routes.put("/app/mall/goods_info", p -> {
            JsonObject me = userOrNull(p);
            JsonObject g = need("goods", "goods_id", p.get("goods_id"), "商品");
            if (me != null) {
                remember("goods_history", "goods_id", s(me, "user_id"), s(g, "goods_id"));
            }
            return goods(g, me);
        });
        routes.put("/app/mall/get_specification", p -> spec(p.get("goods_id"), p.getOrDefault("specification_ids", "")));
        routes.put("/app/mall/insertshopcar", this::insertCar);
        routes.put("/app/mall/shopcar", this::shopCar);
        routes.put("/app/mall/plusshopcar", p -> {
            JsonObject row = cartRow(user(p), p.get("car_id"));
            row.addProperty("goods_num", String.valueOf(parse(s(row, "goods_num"), 0) + 1));
            return text(s(row, "goods_num"));
        });
        routes.put("/app/mall/delshopcar", p -> {
            JsonObject me = user(p);
            for (String carId : p.getOrDefault("car_ids", "").split(",")) {
                table("carts").remove(cartRow(me, carId));
            }
            return text("删除成功");
        });
        routes.put("/app/mall/goods_collect", p -> {
            JsonObject me = user(p);
            JsonObject g = need("goods", "goods_id", p.get("goods_id"), "商品");
            return text(toggle("goods_collects", "user_id", s(me, "user_id"), "goods_id", s(g, "goods_id")) ? "1" : "0");
        });
        routes.put("/app/mall/merchants_info", p -> {
            JsonObject me = userOrNull(p);
            JsonObject m = need("merchants", "merchants_id", p.get("merchants_id"), "店铺").deepCopy();
            m.addProperty("is_follow", me != null && has("follow_merchants", "user_id", s(me, "user_id"), "merchants_id", s(m, "merchants_id")) ? "1" : "2");
            return m;
        });
        routes.put("/app/mall/merchants_class", p -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : table("merchant_classes")) {
                if (s(e.getAsJsonObject(), "merchants_id").equals(p.get("merchants_id"))) {
                    out.add(e);
                }
            }
            return out;
        });
        routes.put("/app/user/follow_merchants", p -> {
            JsonObject me = user(p);
            JsonObject m = need("merchants", "merchants_id", p.get("user_id2"), "店铺");
            return text(toggle("follow_merchants", "user_id", s(me, "user_id"), "merchants_id", s(m, "merchants_id")) ? "关注成功" : "取消关注");
        });
        routes.put("/app/order/confirmgoodsinfo", p -> confirm(user(p), Arrays.<String[]>asList(new String[]{
                p.get("goods_id"), p.getOrDefault("specification_id", ""), String.valueOf(Math.max(1, parse(p.get("goods_num"), 1)))})));
        routes.put("/app/order/confirmorderinfo", p -> {
            JsonObject me = user(p);
            List<String[]> lines = new ArrayList<>();
            for (String carId : p.getOrDefault("car_ids", "").split(",")) {
                JsonObject row = cartRow(me, carId);
                lines.add(new String[]{s(row, "goods_id"), s(row, "specification_id"), s(row, "goods_num")});
            }
            return confirm(me, lines);
        });
        routes.put("/app/pingxx/ping2", this::ping);
        routes.put("/app/address/query_invoice_list", p -> {
            JsonObject me = user(p);
            JsonArray out = new JsonArray();
            for (JsonElement e : table("invoices")) {
                if (s(e.getAsJsonObject(), "user_id").equals(s(me, "user_id"))) {
                    out.add(e);
                }
            }
            return out;
        });
        routes.put("/app/address/del_invoice", p -> {
            JsonObject me = user(p);
            JsonObject invoice = find("invoices", "id", p.getOrDefault("id", ""));
            if (invoice == null || !s(invoice, "user_id").equals(s(me, "user_id"))) {
                throw new Failure(0, "发票不存在");
            }
            table("invoices").remove(invoice);
            return text("删除成功");
        });
    }
}
