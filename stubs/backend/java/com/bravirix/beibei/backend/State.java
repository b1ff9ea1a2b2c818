// Part of the backend stand-in (replaces the app's HTTP server): the in-memory state, loaded from
// backend-seed.json, and the rules that run with the server clock (orders close, periods draw,
// parcels ship).
package com.bravirix.beibei.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

final class State {

    static final class User {
        String id, mobile, nickname, province = "", city = "", avatar = "";
        int gender = 2;
        long shells, balance; // balance in cents
        final List<Map<String, Object>> shellRecords = new ArrayList<>();
        final List<Map<String, Object>> balanceRecords = new ArrayList<>();
    }

    static final class Sms {
        String msgId, code;
        long at;
        boolean used;
    }

    static final class Category {
        String id, name;
        boolean hidden;
    }

    static final class Goods {
        String id, categoryId, name, descript, summary, unit, keys, thumb, supplierId;
        long salePrice, linePrice, stock, sales, created, award, freight;
        int restrictionLimit, order;
        boolean featured;
        List<String> tags, carousel, detail, buyNotes, recommend;
    }

    static final class DrawGoods {
        String id, categoryId, name, descript, summary, unit, keys, thumb;
        long linePrice, salePrice, sales, popularity, created;
        int totalNumber, saleCondition, inventory, type, lastCycle, order;
        List<String> carousel, detail, buyNotes;
    }

    static final class Address {
        String id, userId, truename, addTel, province, city, county, address;
        boolean isDefault;
    }

    static final class Order {
        String id, userId, goodsId, addressId, remark, payType, status, cancelReason;
        int quantity, logisticsMode, express;
        long orderAmount, freight, shouldPay, actualPay, createdAt, closeAt, paidAt, shippedAt, finishedAt;
        String expressNo;
        Map<String, Object> address;
        boolean deleted;
    }

    static final class Period {
        String id, goodsId, starterId;
        int cycle, amount, rmaining, minutes;
        long createdAt, selectingTime, lotteryTime;
        boolean drawn;
        String winCode, winRecordId, winUserId;
        final List<String> recordIds = new ArrayList<>();
    }

    static final class DrawRecord {
        String id, userId, periodId, goodsId, checkCode, orderId;
        final List<String> codes = new ArrayList<>();
        long createdAt;
    }

    static final class DrawOrder {
        String id, userId, recordId, periodId, goodsId, checkCode, expressNo, cardNumber, cardKey;
        int status, express; // 1 unsent, 2 unreceived, 3 received
        boolean shared;
        long exchangedAt, shippedAt, finishedAt;
        Map<String, Object> address;
    }

    static final class Share {
        String id, userId, goodsId, drawOrderId, content;
        int amount;
        long createdAt;
        final List<String> images = new ArrayList<>();
    }

    static final class Upload {
        byte[] data;
        String type;
    }

    static final long SMS_VALID_SECONDS = 300;
    static final long ORDER_PAY_SECONDS = 1800;
    static final long SHIP_AFTER_SECONDS = 24 * 3600;

    final String baseUrl;
    final Random random = new Random();
    long clockOffsetMillis;
    int versionCode = Integer.getInteger("beibei.version", 5);
    boolean mustUpgrade = Boolean.getBoolean("beibei.forcedUpgrade");
    long newUserShells = 1000, newUserBalance = 10000;

    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, String> tokens = new HashMap<>();
    final Map<String, Sms> sms = new HashMap<>();
    final List<Category> categories = new ArrayList<>();
    final List<Category> drawCategories = new ArrayList<>();
    final Map<String, Goods> goods = new LinkedHashMap<>();
    final Map<String, DrawGoods> drawGoods = new LinkedHashMap<>();
    final List<JsonObject> banners = new ArrayList<>();
    final List<JsonObject> zones = new ArrayList<>();
    final List<String> hotWords = new ArrayList<>();
    final Map<String, JsonObject> suppliers = new LinkedHashMap<>();
    final List<JsonObject> expressCompanies = new ArrayList<>();
    final Map<String, Address> addresses = new LinkedHashMap<>();
    final Map<String, Order> orders = new LinkedHashMap<>();
    final Map<String, Period> periods = new LinkedHashMap<>();
    final Map<String, DrawRecord> records = new LinkedHashMap<>();
    final Map<String, DrawOrder> drawOrders = new LinkedHashMap<>();
    final Map<String, Share> shares = new LinkedHashMap<>();
    final Map<String, Upload> uploads = new HashMap<>();
    private final Map<String, Long> counters = new HashMap<>();

    State(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    // ---- clock, ids, formats, pictures ----

    long nowMillis() {
        return System.currentTimeMillis() + clockOffsetMillis;
    }

    long now() {
        return nowMillis() / 1000L;
    }

    String nextId(String kind, long first) {
        long v = counters.merge(kind, 1L, Long::sum) + first - 1;
        return String.valueOf(v);
    }

    static String fmt(long epochSeconds) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(epochSeconds * 1000L));
    }

    static long parseTime(String s) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(s).getTime() / 1000L;
        } catch (ParseException e) {
            throw new IllegalArgumentException("bad time in seed: " + s);
        }
    }

    /** A picture of the seed (a bare name) as a URL of this server. */
    String img(String name) {
        if (name == null || name.isEmpty() || name.startsWith("http") || name.startsWith("data:")) return name;
        return baseUrl + "img/" + name;
    }

    List<String> imgs(List<String> names) {
        List<String> out = new ArrayList<>();
        for (String n : names) out.add(img(n));
        return out;
    }

    String randomCode(int length, String alphabet) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < length; i++) sb.append(alphabet.charAt(random.nextInt(alphabet.length())));
        return sb.toString();
    }

    static String yuan(long cents) {
        return String.format("%d.%02d", cents / 100, Math.abs(cents % 100));
    }

    // ---- users ----

    User userOfToken(String token) {
        if (token == null || token.isEmpty()) return null;
        String id = tokens.get(token);
        return id == null ? null : users.get(id);
    }

    User userByMobile(String mobile, boolean create) {
        for (User u : users.values()) {
            if (u.mobile.equals(mobile)) return u;
        }
        if (!create) return null;
        User u = new User();
        u.id = nextId("user", 100101);
        u.mobile = mobile;
        u.nickname = "呗友" + mobile.substring(Math.max(0, mobile.length() - 4));
        users.put(u.id, u);
        addShells(u, newUserShells, "新用户赠送", now());
        addBalance(u, newUserBalance, "新用户奖励", now());
        return u;
    }

    String login(User u) {
        String token;
        do {
            token = randomCode(32, "0123456789abcdef");
        } while (tokens.containsKey(token));
        tokens.put(token, u.id);
        return token;
    }

    void addShells(User u, long delta, String type, long at) {
        u.shells += delta;
        if (delta == 0) return;
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("id", nextId("shellRecord", 1));
        r.put("type", type);
        r.put("amount", delta);
        r.put("createTime", fmt(at));
        u.shellRecords.add(0, r);
    }

    void addBalance(User u, long deltaCents, String desc, long at) {
        u.balance += deltaCents;
        if (deltaCents == 0) return;
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("status", 1);
        r.put("date", fmt(at));
        r.put("desc", desc);
        r.put("count", (deltaCents > 0 ? "+" : "-") + yuan(Math.abs(deltaCents)));
        u.balanceRecords.add(0, r);
    }

    // ---- draws ----

    Period openPeriod(User u, DrawGoods g, int minutes, long at) {
        Period p = new Period();
        p.id = nextId("period", 300001);
        p.goodsId = g.id;
        p.starterId = u.id;
        p.cycle = ++g.lastCycle;
        p.amount = g.totalNumber;
        p.rmaining = g.totalNumber;
        p.minutes = minutes;
        p.createdAt = at;
        p.selectingTime = at + minutes * 60L;
        p.lotteryTime = p.selectingTime + 60;
        periods.put(p.id, p);
        return p;
    }

    /** Takes the shells and hands out the next codes of the period (fixed width: 10000001, ...). */
    DrawRecord buy(User u, Period p, int number, long at) {
        DrawRecord r = new DrawRecord();
        r.id = nextId("record", 400001);
        r.userId = u.id;
        r.periodId = p.id;
        r.goodsId = p.goodsId;
        r.createdAt = at;
        int sold = p.amount - p.rmaining;
        for (int i = 0; i < number; i++) r.codes.add(String.valueOf(10000001 + sold + i));
        p.rmaining -= number;
        p.recordIds.add(r.id);
        records.put(r.id, r);
        drawGoods.get(p.goodsId).sales += number;
        addShells(u, -number, "参与抽奖", at);
        return r;
    }

    /** Draws the winner once, at random from the period's sold codes, when its time has passed. */
    private void drawIfDue(Period p, long now) {
        if (p.drawn || now < p.lotteryTime) return;
        List<String[]> sold = new ArrayList<>();
        for (String rid : p.recordIds) {
            for (String c : records.get(rid).codes) sold.add(new String[]{c, rid});
        }
        if (sold.isEmpty()) return;
        String[] win = sold.get(random.nextInt(sold.size()));
        p.drawn = true;
        p.winCode = win[0];
        p.winRecordId = win[1];
        DrawRecord r = records.get(win[1]);
        p.winUserId = r.userId;
        String code;
        do {
            code = randomCode(10, "ABCDEFGHJKLMNPQRSTUVWXYZ23456789");
        } while (recordByCheckCode(code) != null);
        r.checkCode = code;
    }

    DrawRecord recordByCheckCode(String code) {
        for (DrawRecord r : records.values()) {
            if (code.equalsIgnoreCase(r.checkCode)) return r;
        }
        return null;
    }

    /** 1 取值中 (period open), 2 待开奖 (selecting), 3 未中奖, 4 待兑奖, 5 已兑奖. */
    int listStatus(DrawRecord r) {
        Period p = periods.get(r.periodId);
        if (!p.drawn) return now() < p.selectingTime ? 1 : 2;
        if (!r.id.equals(p.winRecordId)) return 3;
        return r.orderId == null ? 4 : 5;
    }

    int codesOf(String userId, Period p) {
        int n = 0;
        for (String rid : p.recordIds) {
            DrawRecord r = records.get(rid);
            if (r.userId.equals(userId)) n += r.codes.size();
        }
        return n;
    }

    // ---- shipping ----

    void ship(Order o, long at) {
        o.status = "80";
        o.shippedAt = at;
        o.express = random.nextInt(expressCompanies.size());
        o.expressNo = expressCompanies.get(o.express).get("prefix").getAsString() + randomCode(12, "0123456789");
    }

    void ship(DrawOrder o, long at) {
        o.status = 2;
        o.shippedAt = at;
        o.express = random.nextInt(expressCompanies.size());
        o.expressNo = expressCompanies.get(o.express).get("prefix").getAsString() + randomCode(12, "0123456789");
    }

    /** Runs the time rules with the server clock; called before every request. */
    void tick() {
        long now = now();
        for (Order o : orders.values()) {
            if ("0".equals(o.status) && now >= o.closeAt) {
                o.status = "20";
                o.cancelReason = "超时未支付";
                goods.get(o.goodsId).stock += o.quantity;
            } else if ("50".equals(o.status) && now >= o.paidAt + SHIP_AFTER_SECONDS) {
                ship(o, o.paidAt + SHIP_AFTER_SECONDS);
            }
        }
        for (Period p : periods.values()) drawIfDue(p, now);
        for (DrawOrder o : drawOrders.values()) {
            if (o.status == 1 && now >= o.exchangedAt + SHIP_AFTER_SECONDS) ship(o, o.exchangedAt + SHIP_AFTER_SECONDS);
        }
    }

    // ---- seed ----

    private static List<String> strings(JsonObject o, String key) {
        List<String> out = new ArrayList<>();
        JsonArray a = o.has(key) ? o.getAsJsonArray(key) : new JsonArray();
        for (JsonElement e : a) out.add(e.getAsString());
        return out;
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) ? o.get(key).getAsString() : "";
    }

    private static long num(JsonObject o, String key) {
        return o.has(key) ? o.get(key).getAsLong() : 0;
    }

    void loadSeed(JsonObject s) {
        long now = now();
        for (JsonElement e : s.getAsJsonArray("users")) {
            JsonObject o = e.getAsJsonObject();
            User u = new User();
            u.id = str(o, "id");
            u.mobile = str(o, "mobile");
            u.nickname = str(o, "nickname");
            u.gender = (int) num(o, "gender");
            u.province = str(o, "province");
            u.city = str(o, "city");
            users.put(u.id, u);
            addShells(u, num(o, "shells"), "新用户赠送", now - 30L * 86400);
            addBalance(u, num(o, "balance"), "新用户奖励", now - 30L * 86400);
        }
        JsonObject nu = s.getAsJsonObject("newUser");
        newUserShells = num(nu, "shells");
        newUserBalance = num(nu, "balance");
        for (JsonElement e : s.getAsJsonArray("categories")) {
            JsonObject o = e.getAsJsonObject();
            Category c = new Category();
            c.id = str(o, "id");
            c.name = str(o, "name");
            c.hidden = o.has("hidden") && o.get("hidden").getAsBoolean();
            categories.add(c);
        }
        for (JsonElement e : s.getAsJsonArray("goods")) {
            JsonObject o = e.getAsJsonObject();
            Goods g = new Goods();
            g.id = str(o, "id");
            g.categoryId = str(o, "categoryId");
            g.name = str(o, "name");
            g.descript = str(o, "descript");
            g.summary = str(o, "summary");
            g.unit = str(o, "unit");
            g.keys = str(o, "keys");
            g.thumb = str(o, "thumb");
            g.supplierId = str(o, "supplierId");
            g.salePrice = num(o, "salePrice");
            g.linePrice = num(o, "linePrice");
            g.stock = num(o, "stock");
            g.sales = num(o, "sales");
            g.created = parseTime(str(o, "created"));
            g.award = num(o, "award");
            g.freight = num(o, "freight");
            g.restrictionLimit = (int) num(o, "restrictionLimit");
            g.featured = o.has("featured") && o.get("featured").getAsBoolean();
            g.tags = strings(o, "tags");
            g.carousel = strings(o, "carousel");
            g.detail = strings(o, "detail");
            g.buyNotes = strings(o, "buyNotes");
            g.recommend = strings(o, "recommend");
            g.order = goods.size();
            goods.put(g.id, g);
        }
        for (JsonElement e : s.getAsJsonArray("banners")) banners.add(e.getAsJsonObject());
        for (JsonElement e : s.getAsJsonArray("zones")) zones.add(e.getAsJsonObject());
        hotWords.addAll(strings(s, "hotWords"));
        for (JsonElement e : s.getAsJsonArray("suppliers")) suppliers.put(str(e.getAsJsonObject(), "id"), e.getAsJsonObject());
        for (JsonElement e : s.getAsJsonArray("expressCompanies")) expressCompanies.add(e.getAsJsonObject());
        for (JsonElement e : s.getAsJsonArray("drawCategories")) {
            Category c = new Category();
            c.id = str(e.getAsJsonObject(), "id");
            c.name = str(e.getAsJsonObject(), "name");
            drawCategories.add(c);
        }
        for (JsonElement e : s.getAsJsonArray("drawGoods")) {
            JsonObject o = e.getAsJsonObject();
            DrawGoods g = new DrawGoods();
            g.id = str(o, "id");
            g.categoryId = str(o, "categoryId");
            g.name = str(o, "name");
            g.descript = str(o, "descript");
            g.summary = str(o, "summary");
            g.unit = str(o, "unit");
            g.keys = str(o, "keys");
            g.thumb = str(o, "thumb");
            g.linePrice = num(o, "linePrice");
            g.salePrice = num(o, "salePrice");
            g.totalNumber = (int) num(o, "totalNumber");
            g.saleCondition = (int) num(o, "saleCondition");
            g.inventory = (int) num(o, "inventory");
            g.type = (int) num(o, "type");
            g.sales = num(o, "sales");
            g.popularity = num(o, "popularity");
            g.created = parseTime(str(o, "created"));
            g.carousel = strings(o, "carousel");
            g.detail = strings(o, "detail");
            g.buyNotes = strings(o, "buyNotes");
            g.order = drawGoods.size();
            drawGoods.put(g.id, g);
        }
        // Past periods are replayed through the same rules, back in time; tick() draws the due ones.
        for (JsonElement e : s.getAsJsonArray("periods")) {
            JsonObject o = e.getAsJsonObject();
            long at = now - num(o, "startedSecondsAgo");
            Period p = null;
            for (JsonElement b : o.getAsJsonArray("buys")) {
                JsonObject buy = b.getAsJsonObject();
                User u = users.get(str(buy, "userId"));
                if (p == null) p = openPeriod(u, drawGoods.get(str(o, "goodsId")), (int) num(o, "minutes"), at);
                buy(u, p, (int) num(buy, "number"), at);
                at += 10;
            }
        }
        for (JsonElement e : s.getAsJsonArray("shares")) {
            JsonObject o = e.getAsJsonObject();
            Share sh = new Share();
            sh.id = nextId("share", 900001);
            sh.userId = str(o, "userId");
            sh.goodsId = str(o, "goodsId");
            sh.amount = (int) num(o, "amount");
            sh.content = str(o, "content");
            sh.createdAt = now - num(o, "createdSecondsAgo");
            for (String n : strings(o, "images")) sh.images.add(img(n));
            shares.put(sh.id, sh);
        }
        if (s.has("orders")) OrderRoutes.seed(this, s.getAsJsonArray("orders"));
        tick();
    }
}
