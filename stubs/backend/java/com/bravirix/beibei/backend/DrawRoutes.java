// Part of the backend stand-in (replaces the app's HTTP server): the shell draws. A draw good costs
// totalNumber shells a period, one fixed-width code per shell; /draw/start opens a period, /draw/join
// buys into it until selectingTime; the winner is drawn from the sold codes at selectingTime + 60.
package com.bravirix.beibei.backend;

import static com.bravirix.beibei.backend.BackendServer.fail;
import static com.bravirix.beibei.backend.BackendServer.map;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

final class DrawRoutes {

    private DrawRoutes() {
    }

    static void register(BackendServer s) {
        State st = s.state;

        s.route("GET", "/draw/goods/classify", false, r -> {
            List<Object> out = new ArrayList<>();
            for (State.Category c : st.drawCategories) out.add(map("id", c.id, "name", c.name));
            return out;
        });

        // Same query as /goods: searchCondition 0 综合 1 销量 2 最新 3 价格 (shells, asc).
        s.route("GET", "/draw/goods", false, r -> {
            List<State.DrawGoods> list = new ArrayList<>();
            for (State.DrawGoods g : st.drawGoods.values()) {
                if (r.q("classifyId") == null || g.categoryId.equals(r.q("classifyId"))) list.add(g);
            }
            int condition = r.qInt("searchCondition", 0);
            Comparator<State.DrawGoods> c;
            if (condition == 1) c = Comparator.comparingLong((State.DrawGoods g) -> g.sales).reversed();
            else if (condition == 2) c = Comparator.comparingLong((State.DrawGoods g) -> g.created).reversed();
            else if (condition == 3) {
                c = Comparator.comparingInt((State.DrawGoods g) -> g.totalNumber);
                if ("false".equals(r.q("asc"))) c = c.reversed();
            } else c = (a, b) -> 0;
            list.sort(c.thenComparingInt(g -> g.order));
            List<Object> out = new ArrayList<>();
            for (State.DrawGoods g : list) {
                out.add(map("id", g.id, "name", g.name, "descript", g.descript, "salePrice", g.salePrice,
                        "thumb", st.img(g.thumb), "linePrice", g.linePrice, "quantity", g.inventory, "award", 0,
                        "totalNumber", g.totalNumber));
            }
            return BackendServer.productPage(out, r.pageNum(), r.pageSize());
        });

        // searchType 1 热门 (codes sold), 2 人气 (participations), 3 最新; any other value sorts as 1.
        s.route("GET", "/draw/goods/recommend", false, r -> {
            int type = r.qInt("searchType", 1);
            List<State.DrawGoods> list = new ArrayList<>(st.drawGoods.values());
            Comparator<State.DrawGoods> c;
            if (type == 2) c = Comparator.comparingLong((State.DrawGoods g) -> g.popularity + participations(st, g.id)).reversed();
            else if (type == 3) c = Comparator.comparingLong((State.DrawGoods g) -> g.created).reversed();
            else c = Comparator.comparingLong((State.DrawGoods g) -> g.sales).reversed();
            list.sort(c.thenComparingInt(g -> g.order));
            List<Object> out = new ArrayList<>();
            for (State.DrawGoods g : list) {
                out.add(map("id", g.id, "name", g.name, "salePrice", g.salePrice, "linePrice", g.linePrice, "unit", g.unit,
                        "inventory", String.valueOf(g.inventory), "keys", g.keys, "descript", g.descript,
                        "salesCount", g.sales, "thumb", st.img(g.thumb), "award", 0, "totalNumber", g.totalNumber));
            }
            return BackendServer.page(out, r.pageNum(), r.pageSize());
        });

        s.route("GET", "/draw/goods/{id}", false, r -> {
            State.DrawGoods g = drawGoods(st, r.var("id"));
            List<String> images = new ArrayList<>(st.imgs(g.carousel));
            images.addAll(st.imgs(g.detail));
            return map("id", g.id, "name", g.name, "salePrice", g.salePrice, "linePrice", g.linePrice, "unit", g.unit,
                    "inventory", g.inventory, "totalNumber", g.totalNumber, "keys", g.keys, "descript", g.descript,
                    "summary", g.summary, "saleCondition", g.saleCondition, "thumb", st.img(g.thumb),
                    "goodsImgList", st.imgs(g.carousel), "carouselImgList", st.imgs(g.carousel),
                    "detailImgList", st.imgs(g.detail), "buyNotesImgList", st.imgs(g.buyNotes), "images", images);
        });

        // {goodsId, number, minutes}: opens the good's next period and buys the first codes.
        s.route("POST", "/draw/start", true, r -> {
            State.User u = r.me();
            State.DrawGoods g = drawGoods(st, r.b("goodsId"));
            int number = (int) r.bLong("number");
            int minutes = r.b("minutes") == null ? 3 : (int) r.bLong("minutes");
            if (minutes < 1) throw fail("请选择开奖时间");
            checkNumber(u, g, number, g.totalNumber);
            State.Period p = st.openPeriod(u, g, minutes, st.now());
            return started(st.buy(u, p, number, st.now()));
        });

        // {periodId, number}: buys more codes of an open period.
        s.route("POST", "/draw/join", true, r -> {
            State.User u = r.me();
            State.Period p = period(st, r.b("periodId"));
            if (p.drawn) throw fail("本期已开奖");
            if (st.now() >= p.selectingTime) throw fail("本期已停止参与，正在开奖");
            if (p.rmaining <= 0) throw fail("本期已满员，请参与下一期");
            int number = (int) r.bLong("number");
            checkNumber(u, st.drawGoods.get(p.goodsId), number, p.rmaining);
            return started(st.buy(u, p, number, st.now()));
        });

        // Periods not drawn yet (selling or selecting), newest first; goodsId optional.
        s.route("GET", "/draw/period/inProgress", false, r -> {
            List<Object> out = new ArrayList<>();
            for (State.Period p : newestFirst(st)) {
                if (!p.drawn && (r.q("goodsId") == null || p.goodsId.equals(r.q("goodsId")))) {
                    State.User u = st.users.get(p.starterId);
                    out.add(map("id", p.id, "cycle", String.valueOf(p.cycle), "amount", p.amount, "rmaining", p.rmaining,
                            "selectingTime", p.selectingTime, "createTime", p.createdAt, "periodTime", p.minutes,
                            "currentTime", st.now(), "nickName", u.nickname, "avatar", u.avatar,
                            "province", u.province, "city", u.city, "endTimeStamp", 0));
                }
            }
            return BackendServer.page(out, r.pageNum(), r.pageSize());
        });

        // Periods closed for buying (sold out or past selectingTime) and drawn ones, latest draw first.
        s.route("GET", "/draw/period/publish", false, r -> {
            List<State.Period> list = new ArrayList<>();
            for (State.Period p : st.periods.values()) {
                if (p.drawn || p.rmaining == 0 || st.now() >= p.selectingTime) list.add(p);
            }
            list.sort(Comparator.comparingLong((State.Period p) -> p.lotteryTime).reversed());
            List<Object> out = new ArrayList<>();
            for (State.Period p : list) {
                State.DrawGoods g = st.drawGoods.get(p.goodsId);
                out.add(map("id", p.id, "goodsAttachUrl", st.img(g.thumb), "goodsName", g.name, "goodsId", g.id,
                        "cycle", String.valueOf(p.cycle), "lotteryTime", p.lotteryTime, "currentTime", st.now(), "endTime", 0,
                        "nickName", p.drawn ? st.users.get(p.winUserId).nickname : null,
                        "windingNmuber", p.drawn ? Integer.parseInt(p.winCode) : 0,
                        "buyAmount", p.drawn ? st.codesOf(p.winUserId, p) : 0));
            }
            return BackendServer.page(out, r.pageNum(), r.pageSize());
        });

        // status 0 = not drawn, 1 = drawn.
        s.route("GET", "/draw/period", false, r -> {
            State.Period p = period(st, r.q("periodId"));
            return map("periodId", p.id, "cycle", p.cycle, "amount", p.amount, "rmaining", p.rmaining,
                    "createTime", p.createdAt, "selectingTime", p.selectingTime, "currentTime", st.now(),
                    "lotteryTime", State.fmt(p.lotteryTime), "windingNmuber", p.drawn ? p.winCode : "",
                    "status", p.drawn ? 1 : 0);
        });

        // The winner ({} while the period is not drawn); id is the winning draw record's id.
        s.route("GET", "/draw/period/won", false, r -> {
            State.Period p = period(st, r.q("periodId"));
            if (!p.drawn) return map();
            State.User u = st.users.get(p.winUserId);
            return map("id", p.winRecordId, "periodId", p.id, "nickName", u.nickname, "amount", p.amount, "rmaining", p.rmaining,
                    "createTime", State.fmt(p.createdAt), "selectingTime", State.fmt(p.selectingTime),
                    "windingNmuber", Integer.parseInt(p.winCode), "province", u.province, "city", u.city,
                    "buyAmount", String.valueOf(st.codesOf(u.id, p)), "avatar", u.avatar, "userId", u.id);
        });

        // status "0" not drawn yet, "1" the current user won, "2" the current user did not win.
        s.route("GET", "/draw/period/record/currentUserWon", true, r -> {
            State.Period p = period(st, r.q("periodId"));
            String status = !p.drawn ? "0" : p.winUserId.equals(r.me().id) ? "1" : "2";
            return map("buyAmount", String.valueOf(st.codesOf(r.me().id, p)), "status", status,
                    "windingNmuber", p.drawn ? p.winCode : "");
        });

        // Winners of a good's periods; id = the winning draw record (its codes: /draw/recordDetail).
        s.route("GET", "/draw/wonRecords", false, r -> {
            List<State.Period> list = new ArrayList<>();
            for (State.Period p : st.periods.values()) {
                if (p.drawn && (r.q("goodsId") == null || p.goodsId.equals(r.q("goodsId")))) list.add(p);
            }
            list.sort(Comparator.comparingLong((State.Period p) -> p.lotteryTime).reversed());
            List<Object> out = new ArrayList<>();
            for (State.Period p : list) {
                State.User u = st.users.get(p.winUserId);
                out.add(map("id", p.winRecordId, "amount", st.records.get(p.winRecordId).codes.size(),
                        "nickName", u.nickname, "province", u.province, "city", u.city, "cycle", String.valueOf(p.cycle),
                        "lotteryTime", State.fmt(p.lotteryTime), "windingNumber", p.winCode, "avatar", u.avatar));
            }
            return BackendServer.page(out, r.pageNum(), r.pageSize());
        });

        s.route("GET", "/draw/records", false, r -> recordPage(st, r, "goodsId"));

        s.route("GET", "/draw/period/records", false, r -> recordPage(st, r, "periodId"));

        s.route("GET", "/draw/recordDetail", false, r -> {
            State.DrawRecord rec = r.q("drawRecordId") == null ? null : st.records.get(r.q("drawRecordId"));
            if (rec == null) throw fail("抽奖记录不存在");
            List<Object> out = new ArrayList<>();
            for (int i = 0; i < rec.codes.size(); i++) out.add(map("id", rec.id + "-" + (i + 1), "number", rec.codes.get(i)));
            return out;
        });

        s.route("GET", "/draw/wonMessage", false, r -> {
            List<State.Period> list = new ArrayList<>();
            for (State.Period p : st.periods.values()) {
                if (p.drawn) list.add(p);
            }
            list.sort(Comparator.comparingLong((State.Period p) -> p.lotteryTime).reversed());
            List<Object> out = new ArrayList<>();
            for (State.Period p : list.subList(0, Math.min(list.size(), Math.max(0, r.qInt("limit", 20))))) {
                out.add(map("nickName", st.users.get(p.winUserId).nickname, "goodsName", st.drawGoods.get(p.goodsId).name));
            }
            return out;
        });

        // The user's draw records, newest first; status (optional) = listStatus 1..5.
        s.route("GET", "/personal/drawrecords", true, r -> BackendServer.page(myRecords(st, r.me(), r.q("status")),
                r.pageNum(), r.pageSize()));

        // Every record of the user as one DrawRecordBean page.
        s.route("GET", "/creditRecords", true, r -> {
            List<Object> all = myRecords(st, r.me(), null);
            List<Object> out = new ArrayList<>();
            out.add(BackendServer.page(all, 1, Math.max(1, all.size())));
            return out;
        });
    }

    static State.DrawGoods drawGoods(State st, String id) throws BackendServer.ApiError {
        State.DrawGoods g = id == null ? null : st.drawGoods.get(id);
        if (g == null) throw fail("抽奖商品不存在");
        return g;
    }

    static State.Period period(State st, String id) throws BackendServer.ApiError {
        State.Period p = id == null ? null : st.periods.get(id);
        if (p == null) throw fail("该期不存在");
        return p;
    }

    /** Refuses a number below saleCondition (unless it takes all that is left), above the shells or above what is left. */
    private static void checkNumber(State.User u, State.DrawGoods g, int number, int left) throws BackendServer.ApiError {
        if (number < 1 || number < Math.min(g.saleCondition, left)) throw fail("最少参与" + g.saleCondition + "次");
        if (number > u.shells) throw fail("呗壳不足，当前剩余" + u.shells + "个");
        if (number > left) throw fail("本期仅剩" + left + "次，请减少参与次数");
    }

    private static Object started(State.DrawRecord rec) {
        return map("goodsId", rec.goodsId, "periodId", rec.periodId, "recordId", rec.id, "numbers", new ArrayList<>(rec.codes));
    }

    private static long participations(State st, String goodsId) {
        long n = 0;
        for (State.DrawRecord r : st.records.values()) {
            if (r.goodsId.equals(goodsId)) n++;
        }
        return n;
    }

    private static List<State.Period> newestFirst(State st) {
        List<State.Period> list = new ArrayList<>(st.periods.values());
        list.sort(Comparator.comparingLong((State.Period p) -> p.createdAt).reversed().thenComparing(p -> p.id, Comparator.reverseOrder()));
        return list;
    }

    private static Object recordPage(State st, BackendServer.Req r, String key) throws BackendServer.ApiError {
        List<State.DrawRecord> list = new ArrayList<>(st.records.values());
        List<Object> out = new ArrayList<>();
        for (int i = list.size() - 1; i >= 0; i--) {
            State.DrawRecord rec = list.get(i);
            String v = key.equals("goodsId") ? rec.goodsId : rec.periodId;
            if (r.q(key) == null || v.equals(r.q(key))) {
                State.User u = st.users.get(rec.userId);
                out.add(map("id", rec.id, "amount", rec.codes.size(), "createTime", State.fmt(rec.createdAt),
                        "nickName", u.nickname, "province", u.province, "city", u.city, "avatar", u.avatar));
            }
        }
        return BackendServer.page(out, r.pageNum(), r.pageSize());
    }

    /** DrawRecordSubBean rows of the user. */
    static List<Object> myRecords(State st, State.User me, String status) {
        List<State.DrawRecord> list = new ArrayList<>(st.records.values());
        List<Object> out = new ArrayList<>();
        for (int i = list.size() - 1; i >= 0; i--) {
            State.DrawRecord rec = list.get(i);
            if (!rec.userId.equals(me.id)) continue;
            int ls = st.listStatus(rec);
            if (status != null && !status.equals(String.valueOf(ls))) continue;
            State.Period p = st.periods.get(rec.periodId);
            State.DrawGoods g = st.drawGoods.get(rec.goodsId);
            Map<String, Object> m = map("goodsName", g.name, "goodsThumb", st.img(g.thumb), "cycle", p.cycle,
                    "joinTime", State.fmt(rec.createdAt), "valueTime", State.fmt(p.selectingTime),
                    "valueCountDown", (int) (p.selectingTime - st.now()), "lotteryTime", State.fmt(p.lotteryTime),
                    "lotteryNumber", p.drawn ? p.winCode : "", "amount", rec.codes.size(),
                    "checkCode", ls >= 4 ? rec.checkCode : null, "status", p.drawn ? 1 : 0, "endTime", 0,
                    "totalNumber", g.totalNumber, "listStatus", ls, "periodId", p.id, "orderId", rec.orderId,
                    "goodsId", g.id, "id", rec.id);
            out.add(m);
        }
        return out;
    }
}
