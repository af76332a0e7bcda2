// Stand-in for the app's backend (the service behind okhttputils/ApiService), which is not
// available here: a small HTTP server on the host and port of UrlConfig.host. Users, tokens,
// coupons, orders, VIP grants, evaluations, feedback, records, appointments and likes live in
// memory; everything else comes from stubs/server/backend-data.json. Payments are never
// confirmed and activation codes are always refused: only a test's own grantVip makes a VIP.
package com.dalvalia.wpsoffice.server;

import com.dalvalia.wpsoffice.config.UrlConfig;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class BackendServer {
    /** The data file, relative to the working directory (the repository root). */
    static final String DATA_FILE = "stubs/server/backend-data.json";
    /** Images the data file names under {host}files/. */
    static final String FILES_DIR = "stubs/server/files";
    /**
     * Under Robolectric each sandbox loads its own copy of this class; the copy that starts last
     * stops the one that holds the port through this JVM-wide Runnable.
     */
    private static final String STOP_PROPERTY = "wpsoffice.server.stop";
    private static final String TIME_PATTERN = "yyyy-MM-dd HH:mm:ss";

    private static BackendServer running;

    private final Runnable stopper = this::stop;
    private final HttpServer http;
    private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private final Map<String, Route> routes = new HashMap<>();

    private JsonObject data;
    private final Map<String, User> users = new HashMap<>();
    private final Map<String, User> tokens = new HashMap<>();
    private final List<Map<String, Object>> feedback = new ArrayList<>();
    private final Map<String, List<Map<String, Object>>> evaluations = new HashMap<>();
    private final Map<String, Integer> likes = new HashMap<>();
    private int lastUserId;
    private int lastOrderNo;

    /** Starts the server, or returns the one already running. */
    public static synchronized BackendServer start() {
        if (running != null) {
            return running;
        }
        Object other = System.getProperties().get(STOP_PROPERTY);
        if (other instanceof Runnable) {
            ((Runnable) other).run();
        }
        try {
            running = new BackendServer();
        } catch (IOException e) {
            throw new IllegalStateException("backend stand-in cannot start on " + UrlConfig.host, e);
        }
        System.getProperties().put(STOP_PROPERTY, running.stopper);
        return running;
    }

    public static void main(String[] args) {
        start();
        System.out.println("Backend stand-in listening on " + UrlConfig.host + " (data: " + DATA_FILE + ")");
    }

    private BackendServer() throws IOException {
        URI host = URI.create(UrlConfig.host);
        reset();
        defineRoutes();
        http = HttpServer.create(new InetSocketAddress(host.getHost(), host.getPort()), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    public void stop() {
        synchronized (BackendServer.class) {
            http.stop(0);
            if (running == this) {
                running = null;
            }
            System.getProperties().remove(STOP_PROPERTY, stopper);
        }
    }

    /** Forgets all users and their data and reads the data file again. */
    public synchronized void reset() {
        try {
            String text = new String(Files.readAllBytes(Path.of(DATA_FILE)), StandardCharsets.UTF_8);
            data = new JsonParser().parse(text.replace("{host}", UrlConfig.host)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("cannot read " + DATA_FILE, e);
        }
        users.clear();
        tokens.clear();
        feedback.clear();
        evaluations.clear();
        likes.clear();
        lastUserId = 0;
        lastOrderNo = 0;
    }

    // ---- Calls for tests ----

    /**
     * Logs in as the login call does: an unknown account is created with this password; answers a
     * new token.
     */
    public synchronized String login(String account, String password) {
        if (account.isEmpty() || password.isEmpty()) {
            throw new Refusal(400, "账号和密码不能为空");
        }
        User user = users.get(account);
        if (user == null) {
            user = new User(account, password, String.valueOf(10001 + lastUserId++), data.get("defaultDesc").getAsString());
            users.put(account, user);
        } else if (!user.password.equals(password)) {
            throw new Refusal(400, "密码错误");
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, user);
        return token;
    }

    /** Test-only grant: the account becomes VIP for this product type and software type. */
    public synchronized void grantVip(String account, int softwareType, int type) {
        Map<String, Object> vip = new LinkedHashMap<>();
        vip.put("softwareType", softwareType);
        vip.put("type", type);
        existing(account).vips.add(vip);
    }

    /** Test-only: puts the course of the type on sale from start to stop ("yyyy-MM-dd HH:mm:ss"). */
    public synchronized void setSale(int type, String start, String stop) {
        JsonObject course = object("courses", String.valueOf(type), "课程不存在");
        course.addProperty("isDiscounts", 2);
        course.addProperty("startTime", start);
        course.addProperty("stopTime", stop);
    }

    /** userId, name, pic and desc of the account, or null when there is none. */
    public synchronized Map<String, Object> user(String account) {
        User user = users.get(account);
        return user == null ? null : user.info();
    }

    /** Orders of the account, newest first: name, sum, createTime, status, orderNo, payType. */
    public synchronized List<Map<String, Object>> orders(String account) {
        return new ArrayList<>(existing(account).orders);
    }

    /** Ids of the coupon offers the account has received. */
    public synchronized List<Integer> coupons(String account) {
        return new ArrayList<>(existing(account).coupons);
    }

    /** Feedback in the order sent: account ("" when not logged in), content, createTime. */
    public synchronized List<Map<String, Object>> feedback() {
        return new ArrayList<>(feedback);
    }

    /** Evaluations of a course, newest first: name, content, evaluate, createTime. */
    public synchronized List<Map<String, Object>> evaluations(int type, int softwareType) {
        return new ArrayList<>(evaluations.getOrDefault(type + "/" + softwareType, new ArrayList<>()));
    }

    /** Uploaded practice records of the account: the body fields and createTime. */
    public synchronized List<Map<String, Object>> practiceRecords(String account) {
        return new ArrayList<>(existing(account).practiceRecords);
    }

    /** Uploaded exam records of the account: the body fields and createTime. */
    public synchronized List<Map<String, Object>> examRecords(String account) {
        return new ArrayList<>(existing(account).examRecords);
    }

    /** Ids of the free lives the account has booked. */
    public synchronized List<String> appointments(String account) {
        return new ArrayList<>(existing(account).appointments);
    }

    /** Like count of a dynamic. */
    public synchronized int likes(String stateId) {
        return likes.getOrDefault(stateId, 0);
    }

    private User existing(String account) {
        User user = users.get(account);
        if (user == null) {
            throw new IllegalArgumentException("no account " + account);
        }
        return user;
    }

    // ---- The calls of ApiService ----

    private void defineRoutes() {
        route("GET", UrlConfig.baseUrl, "discount", c -> {
            User user = optionalUser(c);
            if (user != null) {
                for (JsonElement offer : data.getAsJsonArray("offers")) {
                    if (!user.coupons.contains(offer.getAsJsonObject().get("id").getAsInt())) {
                        return offer;
                    }
                }
            }
            return null;
        });
        route("GET", UrlConfig.baseUrl, "limits", c -> data.get("limits"));
        route("GET", UrlConfig.publicUrl, "urls", c -> data.get("urlInfo"));
        route("GET", UrlConfig.publicUrl, "setting", c -> data.get("setting"));
        route("POST", UrlConfig.baseUrl, "record/practice", c -> {
            user(c).practiceRecords.add(record(c));
            c.info = "上传成功";
            return null;
        });
        route("POST", UrlConfig.baseUrl, "record/exam", c -> {
            user(c).examRecords.add(record(c));
            c.info = "上传成功";
            return null;
        });
        route("GET", UrlConfig.publicUrl, "course", c -> {
            JsonObject course = object("courses", c.get("type"), "课程不存在");
            return withTimes(course);
        });
        route("POST", UrlConfig.baseUrl, "evaluation/add", c -> {
            User user = user(c);
            Map<String, Object> evaluation = new LinkedHashMap<>();
            evaluation.put("name", user.name);
            evaluation.put("content", c.get("content"));
            evaluation.put("evaluate", Integer.parseInt(c.get("evaluate")));
            evaluation.put("createTime", now());
            evaluations.computeIfAbsent(c.get("type") + "/" + c.get("softwareType"), k -> new ArrayList<>())
                    .add(0, evaluation);
            c.info = "评价成功";
            return null;
        });
        route("GET", UrlConfig.baseUrl, "evaluation/list", c ->
                evaluations.getOrDefault(c.get("type") + "/" + c.get("softwareType"), new ArrayList<>()));
        route("GET", UrlConfig.baseUrl, "computer", c -> data.get("computer"));
        route("GET", UrlConfig.courseUrl, "product", c -> object("products", c.get("type"), "商品不存在"));
        route("POST", UrlConfig.userUrl, "login", c -> {
            String token = login(c.get("account"), c.get("password"));
            c.info = "登录成功";
            return token;
        });
        route("POST", UrlConfig.userUrl, "update", c -> {
            User user = user(c);
            if (c.params.containsKey("name")) {
                user.name = c.get("name");
            }
            if (c.params.containsKey("desc")) {
                user.desc = c.get("desc");
            }
            c.info = "修改成功";
            return null;
        });
        route("GET", UrlConfig.subjectUrl, "video", c -> data.get("multipleChoiceVideo"));
        route("GET", UrlConfig.customPageUrl, "links", c -> {
            JsonObject links = new JsonObject();
            for (String id : c.get("id").split(",")) {
                links.add(id.trim(), object("links", id.trim(), "链接不存在"));
            }
            return links;
        });
        route("POST", UrlConfig.userUrl, "logout", c -> {
            user(c);
            tokens.remove(c.token);
            c.info = "退出成功";
            return null;
        });
        route("POST", UrlConfig.userUrl, "cancel", c -> {
            User user = user(c);
            users.remove(user.account);
            tokens.values().removeIf(u -> u == user);
            c.info = "账号已注销";
            return null;
        });
        route("GET", UrlConfig.userUrl, "info", c -> user(c).info());
        route("GET", UrlConfig.userUrl, "orders", c -> {
            List<Map<String, Object>> orders = new ArrayList<>();
            for (Map<String, Object> order : user(c).orders) {
                Map<String, Object> shown = new LinkedHashMap<>();
                for (String key : new String[]{"name", "sum", "createTime", "status"}) {
                    shown.put(key, order.get(key));
                }
                orders.add(shown);
            }
            return orders;
        });
        route("POST", UrlConfig.userUrl, "feedback", c -> {
            User user = optionalUser(c);
            Map<String, Object> entry = new LinkedHashMap<>();
            entry.put("account", user == null ? "" : user.account);
            entry.put("content", c.get("content"));
            entry.put("createTime", now());
            feedback.add(entry);
            c.info = "感谢您的反馈";
            return null;
        });
        route("GET", UrlConfig.productUrl, "buyers", c -> data.get("buyModes"));
        route("GET", UrlConfig.baseUrl, "banners", c -> {
            JsonElement banners = data.getAsJsonObject("banners").get(c.get("softwareType"));
            return banners == null ? new JsonArray() : banners;
        });
        route("GET", UrlConfig.baseUrl, "transcript", c -> {
            Map<String, Object> transcript = new LinkedHashMap<>();
            transcript.put("examNum", user(c).examRecords.size());
            return transcript;
        });
        route("GET", UrlConfig.baseUrl, "customer", c -> data.get("customerQq"));
        route("GET", UrlConfig.examUrl, "videos", c -> {
            JsonObject groups = data.getAsJsonObject("examVideos").getAsJsonObject(c.get("uid"));
            if (groups == null) {
                return new JsonObject();
            }
            String pid = c.get("pid");
            if (pid.isEmpty() || pid.equals("-1")) {
                return groups;
            }
            JsonObject one = new JsonObject();
            if (groups.has(pid)) {
                one.add(pid, groups.get(pid));
            }
            return one;
        });
        route("GET", UrlConfig.examUrl, "title", c -> {
            Map<String, Object> title = new LinkedHashMap<>();
            title.put("title", string("examVideoTitles", c.get("id"), "视频不存在"));
            return title;
        });
        route("GET", UrlConfig.customLinkUrl, "broadcast", c -> string("broadcasts", c.get("id"), "直播不存在"));
        route("GET", UrlConfig.informationUrl, "status", c -> string("articles", c.get("id"), "资讯不存在"));
        route("POST", UrlConfig.stateUrl, "appoint", c -> {
            User user = user(c);
            if (!user.appointments.contains(c.get("id"))) {
                user.appointments.add(c.get("id"));
            }
            c.info = "预约成功";
            return null;
        });
        route("GET", UrlConfig.stateUrl, "fabulous", c -> {
            String id = c.get("stateId");
            int count = likes.getOrDefault(id, 0);
            count = c.get("flag").equals("1") ? count + 1 : Math.max(0, count - 1);
            likes.put(id, count);
            return String.valueOf(count);
        });
        route("GET", UrlConfig.baseUrl, "vip", c -> user(c).vips);
        route("POST", UrlConfig.baseUrl, "order", c -> createOrder(c, user(c)));
        route("POST", UrlConfig.baseUrl, "activate", c -> {
            user(c);
            // A logged-in caller passes user(c) and then always gets code 500 here, whatever code
            // it sends. A caller who is not logged in gets 400 or 401 from user(c) first.
            throw new Refusal(500, "激活码无效");
        });
        route("POST", UrlConfig.discountUrl, "receive", c -> {
            User user = user(c);
            int id = Integer.parseInt(c.get("id"));
            if (offer(id) == null) {
                throw new Refusal(400, "优惠券不存在");
            }
            if (user.coupons.contains(id)) {
                throw new Refusal(400, "已领取过该优惠券");
            }
            user.coupons.add(id);
            c.info = "领取成功";
            return null;
        });
        route("GET", UrlConfig.discountUrl, "mine", c -> {
            List<JsonElement> coupons = new ArrayList<>();
            for (int id : user(c).coupons) {
                coupons.add(offer(id));
            }
            return coupons;
        });
    }

    /**
     * Stores an unpaid order for the product of productId and answers the string the payment
     * SDK takes: WeChat pay parameters as JSON for type "1", an Alipay order string otherwise.
     * The sum is the product's, or the course's flash-sale sum while discountHouseId names a
     * course of that product in its sale.
     */
    private String createOrder(Call c, User user) {
        JsonObject product = null;
        for (Map.Entry<String, JsonElement> entry : data.getAsJsonObject("products").entrySet()) {
            if (entry.getValue().getAsJsonObject().get("id").getAsString().equals(c.get("productId"))) {
                product = entry.getValue().getAsJsonObject();
            }
        }
        if (product == null) {
            throw new Refusal(400, "商品不存在");
        }
        String sum = product.get("sum").getAsString();
        for (Map.Entry<String, JsonElement> entry : data.getAsJsonObject("courses").entrySet()) {
            JsonObject course = withTimes(entry.getValue().getAsJsonObject());
            String now = course.get("now").getAsString();
            if (course.get("id").getAsString().equals(c.get("discountHouseId"))
                    && course.get("pid").getAsString().equals(c.get("productId"))
                    && course.get("isDiscounts").getAsInt() == 2
                    && course.get("startTime").getAsString().compareTo(now) <= 0
                    && now.compareTo(course.get("stopTime").getAsString()) <= 0) {
                sum = course.get("sum").getAsString();
            }
        }
        String orderNo = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + String.format("%04d", ++lastOrderNo);
        Map<String, Object> order = new LinkedHashMap<>();
        order.put("name", product.get("name").getAsString());
        order.put("sum", sum);
        order.put("createTime", now());
        order.put("status", "未支付");
        order.put("orderNo", orderNo);
        order.put("payType", c.get("type"));
        user.orders.add(0, order);

        JsonObject payment = data.getAsJsonObject("payment");
        if (c.get("type").equals("1")) {
            Map<String, String> pay = new LinkedHashMap<>();
            pay.put("appid", payment.get("wechatAppId").getAsString());
            pay.put("partnerid", payment.get("wechatPartnerId").getAsString());
            // WeChat Pay hands out prepayid from its own order API. Here it is built locally as
            // "wx" plus the order number.
            pay.put("prepayid", "wx" + orderNo);
            pay.put("noncestr", UUID.randomUUID().toString().replace("-", "").substring(0, 16));
            pay.put("timestamp", String.valueOf(new Date().getTime() / 1000));
            pay.put("package", "Sign=WXPay");
            // WeChat Pay computes sign from the parameters sorted by key as key=value pairs joined
            // with "&", plus the merchant key. Here it is an uppercase hex MD5 of the map's
            // toString with no key, so WeChat would not accept it.
            pay.put("sign", md5(pay.toString()));
            return gson.toJson(pay);
        }
        JsonObject content = new JsonObject();
        content.addProperty("out_trade_no", orderNo);
        content.addProperty("total_amount", sum);
        content.addProperty("subject", product.get("name").getAsString());
        String orderString = "app_id=" + payment.get("alipayAppId").getAsString()
                + "&biz_content=" + encode(content.toString())
                + "&charset=utf-8&method=alipay.trade.app.pay&sign_type=RSA2"
                + "&timestamp=" + encode(now()) + "&version=1.0";
        // Alipay's RSA2 sign type means a Base64 SHA256withRSA signature made with the merchant's
        // private key. Here the appended sign is a keyless uppercase hex MD5 of the encoded order
        // string, so Alipay would not verify it.
        return orderString + "&sign=" + md5(orderString);
    }

    // ---- Helpers of the calls ----

    private interface Route {
        Object answer(Call call);
    }

    /** An answer with an error code and its message for the user. */
    public static class Refusal extends RuntimeException {
        final int code;

        Refusal(int code, String info) {
            super(info);
            this.code = code;
        }
    }

    /** One request: its query and JSON body fields alike, its token and the info to answer. */
    private static final class Call {
        final Map<String, String> params = new HashMap<>();
        final String token;
        String info = "请求成功";

        Call(HttpExchange exchange) throws IOException {
            String query = exchange.getRequestURI().getRawQuery();
            if (query != null) {
                for (String pair : query.split("&")) {
                    int eq = pair.indexOf('=');
                    params.put(decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : decode(pair.substring(eq + 1)));
                }
            }
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            if (!body.isBlank()) {
                for (Map.Entry<String, JsonElement> field : new JsonParser().parse(body).getAsJsonObject().entrySet()) {
                    if (!field.getValue().isJsonNull()) {
                        params.put(field.getKey(), field.getValue().getAsString());
                    }
                }
            }
            String header = exchange.getRequestHeaders().getFirst("token");
            token = header == null ? "" : header;
        }

        String get(String name) {
            return params.getOrDefault(name, "");
        }
    }

    private static final class User {
        final String account;
        final String password;
        final String userId;
        String name;
        String pic = "";
        String desc;
        final List<Integer> coupons = new ArrayList<>();
        final List<Map<String, Object>> orders = new ArrayList<>();
        final List<Map<String, Object>> vips = new ArrayList<>();
        final List<Map<String, Object>> practiceRecords = new ArrayList<>();
        final List<Map<String, Object>> examRecords = new ArrayList<>();
        final List<String> appointments = new ArrayList<>();

        User(String account, String password, String userId, String desc) {
            this.account = account;
            this.password = password;
            this.userId = userId;
            this.name = account;
            this.desc = desc;
        }

        Map<String, Object> info() {
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("userId", userId);
            info.put("name", name);
            info.put("pic", pic);
            info.put("desc", desc);
            return info;
        }
    }

    private void route(String method, String baseUrl, String path, Route route) {
        routes.put(method + " " + URI.create(baseUrl).getPath() + path, route);
    }

    /** The user of the token, or null without a token; an unknown token has expired (401). */
    private User optionalUser(Call c) {
        if (c.token.isEmpty()) {
            return null;
        }
        User user = tokens.get(c.token);
        if (user == null) {
            throw new Refusal(401, "登录已过期，请重新登录");
        }
        return user;
    }

    private User user(Call c) {
        User user = optionalUser(c);
        if (user == null) {
            throw new Refusal(400, "请先登录");
        }
        return user;
    }

    private Map<String, Object> record(Call c) {
        Map<String, Object> record = new LinkedHashMap<>(c.params);
        record.put("createTime", now());
        return record;
    }

    private JsonObject object(String group, String key, String missing) {
        JsonElement value = data.getAsJsonObject(group).get(key);
        if (value == null) {
            throw new Refusal(400, missing);
        }
        return value.getAsJsonObject();
    }

    private String string(String group, String key, String missing) {
        JsonElement value = data.getAsJsonObject(group).get(key);
        if (value == null) {
            throw new Refusal(400, missing);
        }
        return value.getAsString();
    }

    private JsonElement offer(int id) {
        for (JsonElement offer : data.getAsJsonArray("offers")) {
            if (offer.getAsJsonObject().get("id").getAsInt() == id) {
                return offer;
            }
        }
        return null;
    }

    /** The course with the server's time as "now"; a sale time without a date is today's. */
    private JsonObject withTimes(JsonObject course) {
        JsonObject answer = course.deepCopy();
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        for (String key : new String[]{"startTime", "stopTime"}) {
            String time = course.get(key).getAsString();
            if (time.length() == "HH:mm:ss".length()) {
                answer.addProperty(key, today + " " + time);
            }
        }
        answer.addProperty("now", now());
        return answer;
    }

    private static String now() {
        return new SimpleDateFormat(TIME_PATTERN).format(new Date());
    }

    private static String decode(String text) {
        return URLDecoder.decode(text, StandardCharsets.UTF_8);
    }

    private static String encode(String text) {
        return URLEncoder.encode(text, StandardCharsets.UTF_8);
    }

    /** Stand-in signature: no key is involved. */
    private static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02X", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- HTTP ----

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String root = URI.create(UrlConfig.host).getPath();
            String path = exchange.getRequestURI().getPath();
            Route route = routes.get(exchange.getRequestMethod() + " " + path);
            if (route != null) {
                Call call = new Call(exchange);
                Map<String, Object> answer = new LinkedHashMap<>();
                String json;
                synchronized (this) {
                    try {
                        Object result = route.answer(call);
                        answer.put("code", 200);
                        answer.put("info", call.info);
                        answer.put("data", result);
                    } catch (Refusal refusal) {
                        answer.put("code", refusal.code);
                        answer.put("info", refusal.getMessage());
                        answer.put("data", null);
                    } catch (NumberFormatException e) {
                        answer.put("code", 400);
                        answer.put("info", "参数错误");
                        answer.put("data", null);
                    }
                    json = gson.toJson(answer);
                }
                send(exchange, 200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith(root + "web/") && data.getAsJsonObject("pages").has(path.substring(root.length() + 4))) {
                JsonObject page = data.getAsJsonObject("pages").getAsJsonObject(path.substring(root.length() + 4));
                String title = page.get("title").getAsString();
                String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head>"
                        + "<body><h2>" + title + "</h2><p>" + page.get("text").getAsString() + "</p></body></html>";
                send(exchange, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith(root + "files/") && path.substring(root.length() + 6).matches("[\\w-]+\\.png")
                    && Files.exists(Path.of(FILES_DIR, path.substring(root.length() + 6)))) {
                send(exchange, 200, "image/png", Files.readAllBytes(Path.of(FILES_DIR, path.substring(root.length() + 6))));
            } else {
                send(exchange, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            send(exchange, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
