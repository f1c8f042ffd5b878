/*
 * Stand-in for the shop's HTTP API (shop-api.example, shop.example, merchant-api.example, shop-backend.example,
 * shopapi.example), which can't be had here. Test-side, in memory: fresh state from /shop-seed.json on every start(),
 * answers from that state and the request's params, and the writing calls change it. Serves http on 127.0.0.1:80 and
 * https on 127.0.0.1:443 (key store from -Dshop.keystore), plus the payee QR-code, image and tracking pages. A test can
 * set raw replies for a path and see which API paths were asked for over plain http.
 */
package shopserver;

import com.google.gson.*;
import com.sun.net.httpserver.*;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import java.io.*;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.security.KeyStore;
import java.security.Security;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * Every request runs under one lock on the server. The query string and the form body are decoded
 * into one map, and body values replace query values of the same name. The path then selects a
 * QR-code page, a tracking page, the fixed PNG, a test reply or an API handler. API handlers read
 * and change the shared db JSON in place and answer mostly through ok or err, whose replies differ
 * only in status and success. A null answer becomes a 404 with an empty body. Listings pick the
 * shop's rows by the first non-empty shop_id, uid or id parameter, and start fills each order with
 * any missing order_defaults field.
 */
public class ShopServer {
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==");
    /** Live state: shops, orders (with goods lines), linepays, couriers, categories, specs, goods. */
    public final JsonObject db;
    private final HttpServer http;
    private HttpsServer https;
    private final ExecutorService pool = Executors.newCachedThreadPool();
    /** API paths asked for over plain http (the app's calls go over https). */
    public final Set<String> plain = ConcurrentHashMap.newKeySet();
    /** Bodies a test has set for a path, answered in place of the API (an odd or failing server). */
    public final Map<String, String> replies = new ConcurrentHashMap<>();

    public static void main(String[] args) {
        start();
        System.out.println("shop server on 127.0.0.1:80" + (System.getProperty("shop.keystore") != null ? " and :443" : ""));
    }

    public static ShopServer start() {
        try {
            return new ShopServer();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private ShopServer() throws Exception {
        try (Reader r = new InputStreamReader(ShopServer.class.getResourceAsStream("/shop-seed.json"), UTF_8)) {
            db = JsonParser.parseReader(r).getAsJsonObject();
        }
        JsonObject def = db.getAsJsonObject("order_defaults");
        for (JsonObject o : all("orders")) for (String k : def.keySet()) if (!o.has(k)) o.add(k, def.get(k).deepCopy());
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
        http.createContext("/", this::handle);
        http.setExecutor(pool);
        http.start();
        String ks = System.getProperty("shop.keystore");
        if (ks != null) {
            char[] pw = System.getProperty("shop.keystore.password", "changeit").toCharArray();
            KeyStore k = KeyStore.getInstance("PKCS12");
            try (InputStream in = new FileInputStream(ks)) {
                k.load(in, pw);
            }
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(k, pw);
            SSLContext ctx = Security.getProvider("Conscrypt") != null ? SSLContext.getInstance("TLS", "Conscrypt") : SSLContext.getInstance("TLS");
            ctx.init(kmf.getKeyManagers(), null, null);
            https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
            https.setHttpsConfigurator(new HttpsConfigurator(ctx));
            https.createContext("/", this::handle);
            https.setExecutor(pool);
            https.start();
        }
    }

    public void stop() {
        http.stop(0);
        if (https != null) https.stop(0);
        pool.shutdownNow();
    }

    // ---- HTTP plumbing

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath(), type = "text/html; charset=utf-8", text;
        synchronized (this) {
            Map<String, String> p = new HashMap<>();
            parse(ex.getRequestURI().getRawQuery(), p);
            parse(new String(ex.getRequestBody().readAllBytes(), UTF_8), p);
            if (path.startsWith("/qrcode/")) text = qrcode(path.substring(8));
            else if (path.startsWith("/track/")) text = track(path.substring(7));
            else if (path.startsWith("/img/")) text = type = "image/png";
            else if (replies.containsKey(path)) text = replies.get(path);
            else {
                if (!(ex instanceof HttpsExchange)) plain.add(path);
                JsonElement r = api(path, p);
                text = r == null ? null : r.toString();
                type = "application/json; charset=utf-8";
            }
        }
        byte[] out = text == null ? new byte[0] : text.equals("image/png") ? PNG : text.getBytes(UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(text == null ? 404 : 200, text == null ? -1 : out.length);
        ex.getResponseBody().write(out);
        ex.close();
    }

    private static void parse(String s, Map<String, String> m) {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            m.put(dec(i < 0 ? kv : kv.substring(0, i)), i < 0 ? "" : dec(kv.substring(i + 1)));
        }
    }

    private static String dec(String s) {
        return URLDecoder.decode(s, UTF_8);
    }

    private JsonElement api(String path, Map<String, String> p) {
        switch (path) {
            case "/api/shoplogin/dologin": return login(p);
            case "/api/index/qiniu": return ok("获取成功", obj("zhimg", db.get("img_base")));
            case "/api/shoporder/index": return deliveryCount(p);
            case "/api/shoporder/ticketOrder": return ticketOrder(p);
            case "/api/shoporder/detail": return detail(p);
            case "/api/shoporder/jilu": return jilu(p);
            case "/api/shoporder/orderfiltrate": return orderFiltrate(p);
            case "/api/shoporder/status": return status(p);
            case "/api/shoporder/kuaidi": return kuaidi(p);
            case "/api/shoporder/sendThird": return sendThird(p);
            case "/api/shoporder/sendThirdAdd": return sendThirdAdd(p);
            case "/api/shoporder/ThirdFind": return thirdFind(p);
            case "/api/shoporder/linepayList": return linepayList(p);
            case "/api/shoporder/linepayDetail": return linepayDetail(p);
            case "/api/goodscategory/list": return categoryList(p);
            case "/api/goodscategory/add": return categorySave(p, false);
            case "/api/goodscategory/edit": return categorySave(p, true);
            case "/api/goodscategory/del": return categoryDel(p);
            case "/api/goodsspec/list": return ok("获取成功", arr(mine("specs", p)));
            case "/api/goodsspec/add": return specSave(p, false);
            case "/api/goodsspec/edit": return specSave(p, true);
            case "/api/goodsspec/del": return remove("specs", find("specs", arg(p, "id")));
            case "/api/goods/goods_list": return goodsList(p);
            case "/api/goods/goods_del": return goodsMove(p, 2, "删除成功");
            case "/api/goods/goods_recovery": return goodsMove(p, 1, "恢复成功");
            case "/api/goods/goods_add": return goodsSave(p, false);
            case "/api/goods/goods_edit": return goodsSave(p, true);
            case "/api/goods/goods_info": {
                JsonObject g = find("goods", arg(p, "goods_id", "id"));
                return g == null ? err("商品不存在") : ok("获取成功", g);
            }
            default: return null;
        }
    }

    // ---- pages

    private String qrcode(String id) {
        JsonObject s = find("shops", id);
        return s == null ? null : "<html><body><h3>" + str(s, "title") + "</h3><p>收款码 " + id + "</p></body></html>";
    }

    private String track(String no) {
        for (JsonObject o : all("orders"))
            if (no.equals(str(o, "kuaidi_no")))
                return "<html><body><h3>" + str(o, "kuaidi_name") + " " + no + "</h3><p>订单号：" + str(o, "snid") + "</p></body></html>";
        return null;
    }

    // ---- shop and orders

    private JsonObject login(Map<String, String> p) {
        for (JsonObject s : all("shops"))
            if (str(s, "name").equals(arg(p, "name")) && str(s, "password").equals(arg(p, "password")))
                return ok("登录成功", obj("id", s.get("id"), "title", s.get("title"), "twoDimensionCode", s.get("twoDimensionCode")));
        return err("账号或密码错误");
    }

    private JsonObject deliveryCount(Map<String, String> p) {
        int n = 0;
        for (JsonObject o : mine("orders", p)) if (num(o, "delivery_type") == 1 && num(o, "status") == 2 && num(o, "pay_status") == 1) n++;
        return ok("获取成功", obj("delivery", new JsonPrimitive(n)));
    }

    private JsonObject ticketOrder(Map<String, String> p) {
        JsonObject o = null;
        for (JsonObject x : mine("orders", p)) if (str(x, "ticket").equals(arg(p, "ticket")) && !arg(p, "ticket").isEmpty()) o = x;
        if (o == null) return err("券号不存在");
        if (!str(o, "ticket_time").isEmpty()) return err("该券已使用");
        if (num(o, "status") != 2 || num(o, "pay_status") != 1) return err("该券不可用");
        o.addProperty("status", 5);
        o.addProperty("ticket_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        o.addProperty("completion_time", System.currentTimeMillis() / 1000);
        o.addProperty("new", true);
        return ok("验券成功", obj("id", o.get("id")));
    }

    private JsonObject detail(Map<String, String> p) {
        JsonObject o = find("orders", arg(p, "order_id", "id"));
        if (o == null) return err("订单不存在");
        if (!"1".equals(p.get("is_first_verification"))) o.addProperty("new", false);
        return ok("获取成功", obj("order_info", info(o), "order_goods", o.get("goods")));
    }

    private JsonObject jilu(Map<String, String> p) {
        return ok("获取成功", obj("list", rows(page(orders(p, 2), p, 50))));
    }

    private JsonObject orderFiltrate(Map<String, String> p) {
        List<JsonObject> l = orders(p, 1);
        int size = Math.max(1, num(arg(p, "size"), 20));
        JsonObject r = ok("获取成功");
        r.remove("data");
        r.add("list", obj("data", rows(page(l, p, size)), "last_page", new JsonPrimitive(Math.max(1, (l.size() + size - 1) / size))));
        return r;
    }

    /** The shop's orders of one delivery type, filtered by start_time/end_time, pay_type, status; newest first. */
    private List<JsonObject> orders(Map<String, String> p, int deliveryType) {
        int st = num(arg(p, "status"), 0);
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject o : mine("orders", p)) {
            if (num(o, "delivery_type") != deliveryType || !inDates(str(o, "created_at"), p)) continue;
            if (!arg(p, "pay_type").isEmpty() && !arg(p, "pay_type").equals(str(o, "pay_type"))) continue;
            if (st > 100 ? num(o, "pay_status") != st - 100 : st > 0 && (num(o, "status") != st || num(o, "pay_status") != 1)) continue;
            l.add(o);
        }
        l.sort((a, b) -> str(b, "created_at").compareTo(str(a, "created_at")));
        return l;
    }

    private JsonArray rows(List<JsonObject> l) {
        JsonArray a = new JsonArray();
        for (JsonObject o : l) {
            JsonObject r = info(o);
            int n = 0;
            for (JsonElement g : o.getAsJsonArray("goods")) n += num(g.getAsJsonObject(), "goods_num");
            r.addProperty("count", n);
            r.add("mobile", o.get("phone"));
            a.add(r);
        }
        return a;
    }

    private static JsonObject info(JsonObject o) {
        JsonObject r = o.deepCopy();
        r.remove("goods");
        return r;
    }

    private JsonObject status(Map<String, String> p) {
        JsonObject o = find("orders", arg(p, "id", "order_id"));
        if (o == null) return err("订单不存在");
        if (!arg(p, "status").isEmpty()) o.addProperty("status", num(arg(p, "status"), 0));
        if (!arg(p, "pay_status").isEmpty()) o.addProperty("pay_status", num(arg(p, "pay_status"), 0));
        return ok("操作成功");
    }

    private JsonObject kuaidi(Map<String, String> p) {
        JsonObject o = find("orders", arg(p, "id", "order_id"));
        if (o == null) return err("订单不存在");
        o.addProperty("delivery", num(arg(p, "type"), 1));
        o.addProperty("courier", arg(p, "name"));
        o.addProperty("courier_mobile", arg(p, "phone"));
        return ok("操作成功");
    }

    private JsonObject sendThird(Map<String, String> p) {
        JsonObject o = find("orders", arg(p, "order_id", "id"));
        if (o == null) return err("订单不存在");
        JsonObject s = find("shops", str(o, "shop_id"));
        return ok("获取成功", obj("consignee", obj("accept_name", o.get("accept_name"), "phone", o.get("phone"), "accept_address", o.get("accept_address")),
                "consignor", obj("title", s.get("title"), "phone", s.get("phone"), "address", s.get("address")),
                "kd_list", db.get("couriers"), "kuaidi_name", o.get("kuaidi_name"), "kuaidi_com", o.get("kuaidi_com"),
                "kuaidi_status", o.get("kuaidi_status")));
    }

    private JsonObject sendThirdAdd(Map<String, String> p) {
        JsonObject o = find("orders", arg(p, "order_id", "id"));
        if (o == null) return err("订单不存在");
        if (!arg(p, "kuaidi_no").isEmpty()) {
            o.addProperty("kuaidi_no", arg(p, "kuaidi_no"));
            o.addProperty("kuaidi_status", 3);
            return ok("提交成功");
        }
        for (JsonObject c : all("couriers"))
            if (str(c, "no").equals(arg(p, "shipperCode"))) {
                o.add("kuaidi_com", c.get("no"));
                o.add("kuaidi_name", c.get("com"));
                o.addProperty("kuaidi_time", arg(p, "StartDate"));
                o.addProperty("kuaidi_status", 2);
                return ok("预约成功");
            }
        return err("请选择快递公司");
    }

    private JsonObject thirdFind(Map<String, String> p) {
        String no = arg(p, "kuaidi_no");
        JsonObject r = err("暂无物流信息"), o = null;
        for (JsonObject x : all("orders")) if (!no.isEmpty() && no.equals(str(x, "kuaidi_no"))) o = x;
        if (o != null) {
            r = ok("获取成功");
            r.getAsJsonArray("data").add(db.get("track_base").getAsString() + no);
        }
        r.addProperty("ShipperCode", o == null ? "" : str(o, "kuaidi_com"));
        r.addProperty("LogisticCode", no);
        return r;
    }

    private JsonObject linepayList(Map<String, String> p) {
        int st = num(arg(p, "status"), 0);
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject o : mine("linepays", p)) {
            if (!inDates(str(o, "created_at"), p) || st != 0 && num(o, "status") != st) continue;
            if (!arg(p, "pay_type").isEmpty() && !arg(p, "pay_type").equals(str(o, "pay_method"))) continue;
            JsonObject r = o.deepCopy();
            r.remove("user");
            r.add("order_id", o.get("id"));
            r.add("nickname", o.getAsJsonObject("user").get("nickname"));
            l.add(r);
        }
        l.sort((a, b) -> str(b, "created_at").compareTo(str(a, "created_at")));
        return ok("获取成功", obj("list", arr(l)));
    }

    private JsonObject linepayDetail(Map<String, String> p) {
        JsonObject o = find("linepays", arg(p, "order_id", "id"));
        if (o == null) return err("订单不存在");
        JsonObject r = o.deepCopy();
        r.remove("user");
        return ok("获取成功", obj("user", o.get("user"), "order_info", r));
    }

    // ---- goods admin

    private JsonObject categoryList(Map<String, String> p) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject c : mine("categories", p)) if (str(c, "category").contains(arg(p, "keyword"))) l.add(c);
        l.sort(Comparator.comparingInt((JsonObject c) -> num(c, "sort")).thenComparingInt(c -> num(c, "id")));
        return ok("获取成功", arr(page(l, p, 1000)));
    }

    private JsonObject categorySave(Map<String, String> p, boolean edit) {
        String name = arg(p, "category");
        JsonObject c = edit ? find("categories", arg(p, "id")) : null;
        if (edit && c == null) return err("分类不存在");
        if (name.isEmpty()) return err("请输入商品分类");
        for (JsonObject x : mine("categories", p)) if (x != c && str(x, "category").equals(name)) return err("该分类已存在");
        if (c == null) c = add("categories", p);
        c.addProperty("category", name);
        c.addProperty("sort", num(arg(p, "sort"), 0));
        return ok(edit ? "修改成功" : "添加成功");
    }

    private JsonObject categoryDel(Map<String, String> p) {
        JsonObject c = find("categories", arg(p, "id"));
        for (JsonObject g : all("goods"))
            if (c != null && num(g, "cate_id") == num(c, "id")) return err("该分类下还有商品，不能删除");
        return remove("categories", c);
    }

    private JsonObject specSave(Map<String, String> p, boolean edit) {
        JsonObject s = edit ? find("specs", arg(p, "id")) : null;
        if (edit && s == null) return err("规格不存在");
        if (arg(p, "name").isEmpty()) return err("请输入规格名称");
        for (JsonObject x : mine("specs", p)) if (x != s && str(x, "name").equals(arg(p, "name"))) return err("该规格已存在");
        if (s == null) s = add("specs", p);
        s.addProperty("name", arg(p, "name"));
        s.addProperty("type", arg(p, "type"));
        if (p.containsKey("memo")) s.addProperty("memo", arg(p, "memo"));
        JsonArray v = new JsonArray();
        for (int i = 0; p.containsKey("value[" + i + "]"); i++) v.add(p.get("value[" + i + "]"));
        s.add("value", v);
        return ok(edit ? "修改成功" : "添加成功");
    }

    private JsonObject goodsList(Map<String, String> p) {
        List<JsonObject> l = new ArrayList<>();
        int del = num(arg(p, "del_status"), 1);
        for (JsonObject g : mine("goods", p)) {
            if (num(g, "del_status") != del || !str(g, "name").contains(arg(p, "keyword")) || !inDates(str(g, "start_date"), p)) continue;
            if (arg(p, "cate_id").isEmpty() || arg(p, "cate_id").equals(str(g, "cate_id"))) l.add(g);
        }
        l.sort((a, b) -> num(b, "id") - num(a, "id"));
        return ok("获取成功", arr(page(l, p, 1000)));
    }

    private JsonObject goodsMove(Map<String, String> p, int delStatus, String msg) {
        JsonObject g = find("goods", arg(p, "goods_id", "id"));
        if (g == null) return err("商品不存在");
        if (delStatus == 2 && num(g, "del_status") == 2) return remove("goods", g); // deleting from the recycle bin
        g.addProperty("del_status", delStatus);
        return ok(msg);
    }

    private JsonObject goodsSave(Map<String, String> p, boolean edit) {
        JsonObject g = edit ? find("goods", arg(p, "id")) : null;
        if (edit && g == null) return err("商品不存在");
        if (arg(p, "name").isEmpty()) return err("请输入商品名称");
        if (find("categories", arg(p, "cate_id")) == null) return err("请选择商品分类");
        if (g == null) {
            g = add("goods", p);
            g.addProperty("del_status", 1);
            g.add("spec", new JsonArray());
        }
        g.addProperty("name", arg(p, "name"));
        g.addProperty("cate_id", num(arg(p, "cate_id"), 0));
        g.addProperty("memo", arg(p, "memo"));
        g.addProperty("sell_price", arg(p, "sell_price"));
        g.addProperty("store_num", num(arg(p, "stock"), 0));
        g.addProperty("start_date", arg(p, "start_time"));
        g.addProperty("end_date", arg(p, "end_time"));
        g.addProperty("status", "1".equals(p.get("is_up")) ? 1 : 0);
        if (!arg(p, "spec").isEmpty()) g.add("spec", JsonParser.parseString(arg(p, "spec")));
        return ok(edit ? "修改成功" : "添加成功");
    }

    // ---- helpers

    private List<JsonObject> all(String table) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : db.getAsJsonArray(table)) l.add(e.getAsJsonObject());
        return l;
    }

    /** Rows of the requesting shop (shop_id, uid or id param). */
    private List<JsonObject> mine(String table, Map<String, String> p) {
        String shop = arg(p, "shop_id", "uid", "id");
        List<JsonObject> l = all(table);
        l.removeIf(o -> !str(o, "shop_id").equals(shop));
        return l;
    }

    private JsonObject find(String table, String id) {
        for (JsonObject o : all(table)) if (!id.isEmpty() && str(o, "id").equals(id)) return o;
        return null;
    }

    private JsonObject add(String table, Map<String, String> p) {
        int id = 0;
        for (JsonObject o : all(table)) id = Math.max(id, num(o, "id"));
        JsonObject o = obj("id", new JsonPrimitive(id + 1), "shop_id", new JsonPrimitive(num(arg(p, "shop_id"), 0)));
        db.getAsJsonArray(table).add(o);
        return o;
    }

    private JsonObject remove(String table, JsonObject o) {
        if (o == null || !db.getAsJsonArray(table).remove(o)) return err("删除失败，记录不存在");
        return ok("删除成功");
    }

    /** The page'th slice (page, size params) of l. */
    private static List<JsonObject> page(List<JsonObject> l, Map<String, String> p, int defaultSize) {
        int page = Math.max(1, num(arg(p, "page"), 1)), size = Math.max(1, num(arg(p, "size"), defaultSize));
        return l.subList(Math.min(l.size(), (page - 1) * size), Math.min(l.size(), page * size));
    }

    private static boolean inDates(String date, Map<String, String> p) {
        String d = date.length() > 10 ? date.substring(0, 10) : date, a = arg(p, "start_time"), b = arg(p, "end_time");
        return (a.isEmpty() || d.compareTo(a) >= 0) && (b.isEmpty() || d.compareTo(b) <= 0);
    }

    /** First non-empty param among names, else "". */
    private static String arg(Map<String, String> p, String... names) {
        for (String n : names) if (p.get(n) != null && !p.get(n).isEmpty()) return p.get(n);
        return "";
    }

    private static String str(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static int num(JsonObject o, String k) {
        return num(str(o, k), 0);
    }

    private static int num(String s, int d) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return d;
        }
    }

    private static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], (JsonElement) kv[i + 1]);
        return o;
    }

    private static JsonArray arr(List<JsonObject> l) {
        JsonArray a = new JsonArray();
        for (JsonObject o : l) a.add(o);
        return a;
    }

    private static JsonObject ok(String msg, JsonElement... data) {
        JsonObject r = obj("status", new JsonPrimitive("success"), "success", new JsonPrimitive(true), "msg", new JsonPrimitive(msg));
        JsonArray a = new JsonArray();
        for (JsonElement d : data) a.add(d);
        r.add("data", a);
        return r;
    }

    private static JsonObject err(String msg) {
        JsonObject r = ok(msg);
        r.addProperty("status", "error");
        r.addProperty("success", false);
        return r;
    }
}
