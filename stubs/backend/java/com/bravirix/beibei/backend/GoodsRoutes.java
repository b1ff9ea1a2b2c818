// Part of the backend stand-in (replaces the app's HTTP server): banners, zones, the shop's
// categories and goods (list, sort, search, recommend, detail), freight and supplier addresses.
package com.bravirix.beibei.backend;

import static com.bravirix.beibei.backend.BackendServer.fail;
import static com.bravirix.beibei.backend.BackendServer.map;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

final class GoodsRoutes {

    private GoodsRoutes() {
    }

    static void register(BackendServer s) {
        State st = s.state;

        s.route("GET", "/banners", false, r -> {
            List<Object> out = new ArrayList<>();
            for (JsonObject b : st.banners) {
                if (r.q("category") == null || b.get("category").getAsString().equals(r.q("category"))) {
                    out.add(map("thumbUrl", st.img(b.get("thumbUrl").getAsString()), "type", b.get("type").getAsInt(),
                            "page", b.get("page").getAsString()));
                }
            }
            return out;
        });

        // category "1": the home page's zones; "2": the four tiles at the top of the home page.
        s.route("GET", "/activities", false, r -> {
            List<Object> out = new ArrayList<>();
            for (JsonObject z : st.zones) {
                if (r.q("category") == null || z.get("category").getAsString().equals(r.q("category"))) {
                    out.add(map("id", z.get("id").getAsString(), "name", z.get("name").getAsString(),
                            "summary", z.get("summary").getAsString(), "type", z.get("type").getAsInt(),
                            "page", z.get("page").getAsString(), "remark", z.get("remark").getAsString(),
                            "thumb", st.img(z.get("thumb").getAsString())));
                }
            }
            return out;
        });

        s.route("GET", "/goods/classify", false, r -> {
            List<Object> out = new ArrayList<>();
            for (State.Category c : st.categories) {
                if (!c.hidden) out.add(map("id", c.id, "name", c.name));
            }
            return out;
        });

        // classifyId empty = every shown category; searchCondition 0 综合 1 销量 2 新品 3 价格 (asc).
        s.route("GET", "/goods", false, r -> {
            List<State.Goods> list = new ArrayList<>();
            for (State.Goods g : st.goods.values()) {
                if (r.q("classifyId") == null ? !hidden(st, g) : g.categoryId.equals(r.q("classifyId"))) list.add(g);
            }
            list.sort(order(r.qInt("searchCondition", 0), !"false".equals(r.q("asc"))));
            return BackendServer.productPage(entities(st, list), r.pageNum(), r.pageSize());
        });

        // keys: every word must be in the name (or the goods' keys); prices are cents, as sent.
        s.route("GET", "/goods/search", false, r -> {
            String keys = r.q("keys") == null ? "" : r.q("keys").toLowerCase(Locale.ROOT).trim();
            long low = price(r.q("lowestPrice"), Long.MIN_VALUE);
            long high = price(r.q("highestPrice"), Long.MAX_VALUE);
            List<State.Goods> list = new ArrayList<>();
            for (State.Goods g : st.goods.values()) {
                String text = (g.name + " " + g.keys).toLowerCase(Locale.ROOT);
                boolean all = true;
                for (String w : keys.split("\\s+")) {
                    if (!w.isEmpty() && !text.contains(w)) all = false;
                }
                if (all && g.salePrice >= low && g.salePrice <= high) list.add(g);
            }
            list.sort(order(r.qInt("searchCondition", 0), !"false".equals(r.q("asc"))));
            return BackendServer.productPage(entities(st, list), r.pageNum(), r.pageSize());
        });

        s.route("GET", "/goods/search/tags", false, r -> new ArrayList<>(st.hotWords));

        s.route("GET", "/goods/recommend/featured", false, r -> {
            List<Object> list = new ArrayList<>();
            for (State.Goods g : st.goods.values()) {
                if (g.featured) list.add(recommend(st, g));
            }
            return BackendServer.page(list, r.pageNum(), r.pageSize());
        });

        // type as the home page asks it ("1", "2" the two cards, "7" today's specials), at most size.
        s.route("GET", "/goods/recommend", false, r -> {
            int size = r.qInt("size", 10);
            List<Object> list = new ArrayList<>();
            for (State.Goods g : st.goods.values()) {
                if (g.recommend.contains(r.q("type")) && list.size() < size) list.add(recommend(st, g));
            }
            return list;
        });

        s.route("GET", "/goods/{id}", false, r -> detail(st, goods(st, r.var("id"))));

        s.route("GET", "/goods/{id}/supplier/address", false, r -> supplier(st, goods(st, r.var("id"))));

        // Flat freight of the goods per order (0 = free shipping).
        s.route("GET", "/express/freight", false, r -> {
            State.Goods g = goods(st, r.q("goodsId"));
            return map("goodsId", g.id, "quantity", r.qInt("quantity", 1), "amount", g.freight);
        });
    }

    static State.Goods goods(State st, String id) throws BackendServer.ApiError {
        State.Goods g = id == null ? null : st.goods.get(id);
        if (g == null) throw fail("商品不存在");
        return g;
    }

    private static boolean hidden(State st, State.Goods g) {
        for (State.Category c : st.categories) {
            if (c.id.equals(g.categoryId)) return c.hidden;
        }
        return false;
    }

    private static long price(String v, long def) throws BackendServer.ApiError {
        if (v == null) return def;
        try {
            return Long.parseLong(v.trim());
        } catch (NumberFormatException e) {
            throw fail("价格格式不正确");
        }
    }

    static Comparator<State.Goods> order(int condition, boolean asc) {
        Comparator<State.Goods> c;
        switch (condition) {
            case 1:
                c = Comparator.comparingLong((State.Goods g) -> g.sales).reversed();
                break;
            case 2:
                c = Comparator.comparingLong((State.Goods g) -> g.created).reversed();
                break;
            case 3:
                c = Comparator.comparingLong((State.Goods g) -> g.salePrice);
                if (!asc) c = c.reversed();
                break;
            default:
                c = (a, b) -> 0;
        }
        return c.thenComparingInt(g -> g.order);
    }

    private static List<Object> entities(State st, List<State.Goods> list) {
        List<Object> out = new ArrayList<>();
        for (State.Goods g : list) out.add(entity(st, g));
        return out;
    }

    /** ProductDetailEntity. */
    static java.util.Map<String, Object> entity(State st, State.Goods g) {
        return map("id", g.id, "name", g.name, "descript", g.descript, "salePrice", g.salePrice, "thumb", st.img(g.thumb),
                "linePrice", g.linePrice, "quantity", g.stock, "award", g.award, "totalNumber", 0);
    }

    /** RecommendListBean. */
    static Object recommend(State st, State.Goods g) {
        return map("id", g.id, "name", g.name, "salePrice", g.salePrice, "linePrice", g.linePrice, "unit", g.unit,
                "inventory", String.valueOf(g.stock), "keys", g.keys, "descript", g.descript, "salesCount", g.sales,
                "thumb", st.img(g.thumb), "award", g.award, "totalNumber", 0);
    }

    /** ProductDetailBean. */
    static Object detail(State st, State.Goods g) {
        List<String> images = new ArrayList<>(st.imgs(g.carousel));
        images.addAll(st.imgs(g.detail));
        return map("id", g.id, "name", g.name, "salePrice", g.salePrice, "linePrice", g.linePrice, "unit", g.unit,
                "inventory", String.valueOf(g.stock), "keys", g.keys, "descript", g.descript,
                "restrictionLimit", g.restrictionLimit, "award", g.award, "salesCount", g.sales, "thumb", st.img(g.thumb),
                "summary", g.summary, "category", Integer.parseInt(g.categoryId), "carouselImgList", st.imgs(g.carousel),
                "detailImgList", st.imgs(g.detail), "buyNotesImgList", st.imgs(g.buyNotes), "images", images,
                "tags", g.tags);
    }

    /** OrderDetailAddress of the goods' supplier (the self-pickup address). */
    static java.util.Map<String, Object> supplier(State st, State.Goods g) {
        JsonObject a = st.suppliers.get(g.supplierId);
        return map("contactName", a.get("contactName").getAsString(), "contactNumber", a.get("contactNumber").getAsString(),
                "province", a.get("province").getAsString(), "city", a.get("city").getAsString(),
                "county", a.get("county").getAsString(), "address", a.get("address").getAsString(),
                "postcode", a.get("postcode").getAsInt());
    }
}
