// Part of the backend stand-in (replaces the app's HTTP server): shop orders ("0" unpaid, "20"
// closed, "50" unsent, "80" unreceived, "100" completed), payment and parcel tracking.
package com.bravirix.beibei.backend;

import static com.bravirix.beibei.backend.BackendServer.fail;
import static com.bravirix.beibei.backend.BackendServer.map;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class OrderRoutes {

    private OrderRoutes() {
    }

    static void register(BackendServer s) {
        State st = s.state;

        // logisticsMode 1 = self-pickup at the supplier's address, 2 = delivery to the user's addressId.
        s.route("POST", "/order", true, r -> {
            State.User u = r.me();
            State.Goods g = GoodsRoutes.goods(st, r.b("goodsId"));
            int quantity = r.b("quantity") == null ? 1 : (int) r.bLong("quantity");
            int mode = r.b("logisticsMode") == null ? 2 : (int) r.bLong("logisticsMode");
            if (quantity < 1) throw fail("购买数量不正确");
            if (g.restrictionLimit > 0 && quantity > g.restrictionLimit) throw fail("该商品每单限购" + g.restrictionLimit + "件");
            if (quantity > g.stock) throw fail("商品库存不足");
            State.Order o = new State.Order();
            if (mode == 1) {
                o.address = GoodsRoutes.supplier(st, g);
            } else {
                State.Address a = r.b("addressId") == null ? null : st.addresses.get(r.b("addressId"));
                if (a == null || !a.userId.equals(u.id)) throw fail("请选择收货地址");
                o.address = AddressRoutes.snapshot(a);
                o.addressId = a.id;
            }
            o.id = st.nextId("order", 700000001L);
            o.userId = u.id;
            o.goodsId = g.id;
            o.quantity = quantity;
            o.logisticsMode = mode;
            o.remark = r.b("remark") == null ? "" : r.b("remark");
            o.payType = r.b("payType");
            o.orderAmount = g.salePrice * quantity;
            o.freight = mode == 2 ? g.freight : 0;
            o.shouldPay = o.orderAmount + o.freight;
            o.status = "0";
            o.createdAt = st.now();
            o.closeAt = o.createdAt + State.ORDER_PAY_SECONDS;
            g.stock -= quantity;
            st.orders.put(o.id, o);
            return map("orderId", o.id, "orderAmount", o.orderAmount, "freight", o.freight, "discountAmount", 0,
                    "shouldPayAmount", o.shouldPay, "actualPayAmount", 0, "goodsId", g.id, "addressId", o.addressId,
                    "transport", 0, "logisticsMode", mode, "remark", o.remark, "status", 0, "orderTime", State.fmt(o.createdAt));
        });

        s.route("GET", "/order/{id}", true, r -> detail(st, own(st, r)));

        // Cancel: only an unpaid order; it closes ("20") and its stock returns.
        s.route("PUT", "/order/{id}", true, r -> {
            State.Order o = own(st, r);
            if (!"0".equals(o.status)) throw fail("订单当前状态不能取消");
            o.status = "20";
            o.cancelReason = r.b("reason") == null ? "" : r.b("reason");
            o.finishedAt = st.now();
            st.goods.get(o.goodsId).stock += o.quantity;
            return map();
        });

        s.route("PUT", "/order/{id}/confirm", true, r -> {
            State.Order o = own(st, r);
            if (!"80".equals(o.status)) throw fail("订单当前状态不能确认收货");
            o.status = "100";
            o.finishedAt = st.now();
            return map();
        });

        s.route("DELETE", "/order/{id}", true, r -> {
            State.Order o = own(st, r);
            if (!"20".equals(o.status) && !"100".equals(o.status)) throw fail("订单当前状态不能删除");
            o.deleted = true;
            return map();
        });

        // status "" = all; else one of "0", "50", "80", "100" ("20" too). Newest first.
        s.route("GET", "/personal/orders", true, r -> {
            List<Object> out = new ArrayList<>();
            List<State.Order> all = new ArrayList<>(st.orders.values());
            for (int i = all.size() - 1; i >= 0; i--) {
                State.Order o = all.get(i);
                if (o.userId.equals(r.me().id) && !o.deleted && (r.q("status") == null || o.status.equals(r.q("status")))) {
                    Map<String, Object> m = detail(st, o);
                    m.put("goodsId", o.goodsId);
                    m.put("addressId", o.addressId);
                    m.put("transport", 0);
                    m.put("orderTimestamp", o.createdAt * 1000L);
                    out.add(m);
                }
            }
            return BackendServer.page(out, r.pageNum(), r.pageSize());
        });

        // Every channel the app offers goes through the SandPay cashier (payType = its product code:
        // 02020002 Alipay, 02030001 UnionPay, which the app sends for the balance option too); the
        // order stays unpaid until /pay/{orderId}/success.
        s.route("POST", "/pay", true, r -> {
            State.User u = r.me();
            State.Order o = st.orders.get(r.b("orderId"));
            if (o == null || !o.userId.equals(u.id)) throw fail("订单不存在");
            if (!"0".equals(o.status)) throw fail("订单当前状态不能支付");
            String payType = r.b("payType") == null ? "" : r.b("payType");
            State.Goods g = st.goods.get(o.goodsId);
            long now = st.now();
            String outNo = o.id + String.format("%04d", st.random.nextInt(10000));
            return map("version", "10", "sign_type", "MD5", "mer_no", "6888800000001", "mer_key", st.randomCode(24, "ABCDEFabcdef0123456789"),
                    "mer_order_no", outNo, "create_time", compact(now), "expire_time", compact(o.closeAt),
                    "order_amt", State.yuan(o.shouldPay), "notify_url", st.baseUrl + "pay/notify",
                    "return_url", st.baseUrl + "pay/return", "create_ip", "127.0.0.1", "goods_name", g.name,
                    "store_id", "000000", "product_code", payType, "clear_cycle", "3",
                    "sign", st.randomCode(32, "0123456789ABCDEF"),
                    "pay_extra", "{\"orderId\":\"" + o.id + "\"}", "accsplit_flag", "NO", "jump_scheme", "beibei://pay");
        });

        // The app reports a payment the SDK finished: the order becomes paid ("50").
        s.route("POST", "/pay/{orderId}/success", true, r -> {
            State.Order o = st.orders.get(r.var("orderId"));
            if (o == null || !o.userId.equals(r.me().id)) throw fail("订单不存在");
            if ("0".equals(o.status)) paid(st, o);
            else if ("20".equals(o.status)) throw fail("订单已关闭");
            return map();
        });

        // Tracking of a shop order or a draw order; steps appear as the server clock passes them.
        s.route("GET", "/express", true, r -> {
            String id = r.q("orderId");
            State.Order o = id == null ? null : st.orders.get(id);
            State.DrawOrder d = id == null ? null : st.drawOrders.get(id);
            if ((o == null || !o.userId.equals(r.me().id)) && (d == null || !d.userId.equals(r.me().id))) throw fail("订单不存在");
            String thumb, name, no;
            long created, shipped, received;
            int express;
            if (o != null && o.userId.equals(r.me().id)) {
                State.Goods g = st.goods.get(o.goodsId);
                thumb = st.img(g.thumb);
                name = g.name;
                created = o.createdAt;
                shipped = o.expressNo == null ? 0 : o.shippedAt;
                received = "100".equals(o.status) ? o.finishedAt : 0;
                no = o.expressNo;
                express = o.express;
            } else {
                State.DrawGoods g = st.drawGoods.get(d.goodsId);
                thumb = st.img(g.thumb);
                name = g.name;
                created = d.exchangedAt;
                shipped = d.expressNo == null ? 0 : d.shippedAt;
                received = d.status == 3 ? d.finishedAt : 0;
                no = d.expressNo;
                express = d.express;
            }
            List<Object> steps = new ArrayList<>();
            long now = st.now();
            if (shipped > 0) {
                String city = "【深圳市】";
                long[] at = {shipped, shipped + 6 * 3600, shipped + 20 * 3600, shipped + 24 * 3600};
                String[] text = {"已揽收，" + city + "快递员已揽件", "运输中，" + city + "快件已发往目的地",
                        "派送中，快递员正在为您派件", "已签收，您的快件已签收，感谢使用"};
                for (int i = 0; i < at.length; i++) {
                    long t = i == 3 && received > 0 ? Math.min(at[i], received) : at[i];
                    if (t <= now) steps.add(0, map("time", State.fmt(t), "status", text[i]));
                }
            }
            steps.add(map("time", State.fmt(created), "status", "已下单，商品已下单，等待发货"));
            if (no == null) return map("goods", map("thumb", thumb, "name", name), "list", steps);
            return map("number", no, "goods", map("thumb", thumb, "name", name),
                    "logo", st.img(st.expressCompanies.get(express).get("logo").getAsString()),
                    "type", st.expressCompanies.get(express).get("name").getAsString(), "list", steps);
        });
    }

    /**
     * Past orders of the seed users, self-pickup, placed createdSecondsAgo and paid paidSecondsAgo
     * (when given); tick() then closes, ships and tracks them by the same rules as new ones.
     */
    static void seed(State st, JsonArray orders) {
        for (JsonElement e : orders) {
            JsonObject s = e.getAsJsonObject();
            State.Goods g = st.goods.get(s.get("goodsId").getAsString());
            State.Order o = new State.Order();
            o.id = st.nextId("order", 700000001L);
            o.userId = s.get("userId").getAsString();
            o.goodsId = g.id;
            o.quantity = s.get("quantity").getAsInt();
            o.logisticsMode = 1;
            o.address = GoodsRoutes.supplier(st, g);
            o.remark = "";
            o.orderAmount = g.salePrice * o.quantity;
            o.shouldPay = o.orderAmount;
            o.status = "0";
            o.createdAt = st.now() - s.get("createdSecondsAgo").getAsLong();
            o.closeAt = o.createdAt + State.ORDER_PAY_SECONDS;
            if (s.has("paidSecondsAgo")) {
                o.status = "50";
                o.paidAt = st.now() - s.get("paidSecondsAgo").getAsLong();
                o.actualPay = o.shouldPay;
            }
            st.orders.put(o.id, o);
        }
    }

    private static String compact(long epochSeconds) {
        return new java.text.SimpleDateFormat("yyyyMMddHHmmss").format(new java.util.Date(epochSeconds * 1000L));
    }

    /** Paid: "50"; sales count up and the goods' award (shells per piece) goes to the buyer. */
    static void paid(State st, State.Order o) {
        long now = st.now();
        o.status = "50";
        o.paidAt = now;
        o.actualPay = o.shouldPay;
        State.Goods g = st.goods.get(o.goodsId);
        g.sales += o.quantity;
        if (g.award > 0) st.addShells(st.users.get(o.userId), g.award * o.quantity, "购物赠送", now);
    }

    private static State.Order own(State st, BackendServer.Req r) throws BackendServer.ApiError {
        State.Order o = st.orders.get(r.var("id"));
        if (o == null || o.deleted || !o.userId.equals(r.me().id)) throw fail("订单不存在");
        return o;
    }

    /** OrderDetailEntity. */
    static Map<String, Object> detail(State st, State.Order o) {
        Map<String, Object> goods = new java.util.LinkedHashMap<>();
        goods.putAll(GoodsRoutes.entity(st, st.goods.get(o.goodsId)));
        goods.put("quantity", o.quantity);
        return map("orderId", o.id, "quantity", o.quantity, "orderAmount", o.orderAmount, "freight", o.freight,
                "discountAmount", 0, "shouldPayAmount", o.shouldPay, "actualPayAmount", o.actualPay,
                "logisticsMode", o.logisticsMode, "remark", o.remark, "status", o.status, "goods", goods,
                "address", o.address, "timestamp", String.valueOf(o.createdAt), "orderTime", State.fmt(o.createdAt),
                "closeAfterSeconds", "0".equals(o.status) ? Math.max(0, o.closeAt - st.now()) : 0, "endTimeStamp", 0);
    }
}
