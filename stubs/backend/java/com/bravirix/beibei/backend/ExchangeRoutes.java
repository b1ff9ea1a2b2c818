// Part of the backend stand-in (replaces the app's HTTP server): a winner's exchange code and an
// address make a draw order (1 unsent, 2 unreceived, 3 received); a draw order can be shared once,
// with pictures uploaded as multipart parts named "files"; the share lists.
package com.bravirix.beibei.backend;

import static com.bravirix.beibei.backend.BackendServer.fail;
import static com.bravirix.beibei.backend.BackendServer.map;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

final class ExchangeRoutes {

    private ExchangeRoutes() {
    }

    static void register(BackendServer s) {
        State st = s.state;

        // Body: checkCode (the exchange code) and addressId.
        s.route("POST", "/draw/exchange", true, r -> {
            State.User u = r.me();
            String code = r.b("checkCode");
            if (code == null) throw fail("请输入兑换码");
            State.DrawRecord rec = st.recordByCheckCode(code.trim());
            if (rec == null || !rec.userId.equals(u.id)) throw fail("兑换码无效，请核对后重新输入");
            if (rec.orderId != null) throw fail("该兑换码已兑换");
            State.Address a = r.b("addressId") == null ? null : st.addresses.get(r.b("addressId"));
            if (a == null || !a.userId.equals(u.id)) throw fail("请选择收货地址");
            State.DrawGoods g = st.drawGoods.get(rec.goodsId);
            State.DrawOrder o = new State.DrawOrder();
            o.id = st.nextId("drawOrder", 800001);
            o.userId = u.id;
            o.recordId = rec.id;
            o.periodId = rec.periodId;
            o.goodsId = rec.goodsId;
            o.checkCode = rec.checkCode;
            o.exchangedAt = st.now();
            o.address = AddressRoutes.snapshot(a);
            o.status = 1;
            if (g.type == 10) { // a virtual card is handed over at once
                o.cardNumber = st.randomCode(16, "0123456789");
                o.cardKey = st.randomCode(12, "ABCDEFGHJKLMNPQRSTUVWXYZ23456789");
                o.status = 2;
                o.shippedAt = o.exchangedAt;
            }
            rec.orderId = o.id;
            st.drawOrders.put(o.id, o);
            return map("orderId", o.id);
        });

        // status (optional): 1 unsent, 2 unreceived, 3 received. Newest first.
        s.route("GET", "/personal/draworders", true, r -> {
            List<State.DrawOrder> all = new ArrayList<>(st.drawOrders.values());
            List<Object> out = new ArrayList<>();
            for (int i = all.size() - 1; i >= 0; i--) {
                State.DrawOrder o = all.get(i);
                if (!o.userId.equals(r.me().id) || r.q("status") != null && !r.q("status").equals(String.valueOf(o.status))) continue;
                State.DrawGoods g = st.drawGoods.get(o.goodsId);
                out.add(map("status", o.status, "shareFlag", o.shared ? 1 : 0, "id", o.id, "exchangeTime", State.fmt(o.exchangedAt),
                        "goodsName", g.name, "linePrice", g.linePrice, "totalNumber", g.totalNumber, "thumbUrl", st.img(g.thumb),
                        "checkCode", o.checkCode));
            }
            return BackendServer.page(out, r.pageNum(), r.pageSize());
        });

        s.route("GET", "/draworder/{id}", true, r -> {
            State.DrawOrder o = own(st, r);
            State.DrawGoods g = st.drawGoods.get(o.goodsId);
            State.Period p = st.periods.get(o.periodId);
            return map("orderId", o.id, "status", o.status, "exchangeTime", State.fmt(o.exchangedAt),
                    "lotteryNumber", p.winCode, "lotteryTime", State.fmt(p.lotteryTime),
                    "finishedTime", o.status == 3 ? State.fmt(o.finishedAt) : "", "checkCode", o.checkCode,
                    "goods", map("id", g.id, "type", g.type, "name", g.name, "descript", g.descript,
                            "linePrice", State.yuan(g.linePrice), "totalNumber", String.valueOf(g.totalNumber), "thumb", st.img(g.thumb)),
                    "address", map("province", o.address.get("province"), "city", o.address.get("city"),
                            "county", o.address.get("county"), "address", o.address.get("address"), "postcode", "",
                            "contactName", o.address.get("contactName"), "contactNumber", o.address.get("contactNumber")),
                    "virtualCard", o.cardNumber == null ? null : map("number", o.cardNumber, "key", o.cardKey));
        });

        s.route("PUT", "/draworder/{id}/confirm", true, r -> {
            State.DrawOrder o = own(st, r);
            if (o.status != 2) throw fail("订单当前状态不能确认收货");
            o.status = 3;
            o.finishedAt = st.now();
            return map();
        });

        // ?comment=..; the pictures are stored and served back under /img/upload/<id>.
        s.route("POST", "/draworder/{id}/share", true, r -> {
            State.DrawOrder o = own(st, r);
            if (o.shared) throw fail("该订单已晒单");
            State.Share sh = new State.Share();
            sh.id = st.nextId("share", 900001);
            sh.userId = o.userId;
            sh.goodsId = o.goodsId;
            sh.drawOrderId = o.id;
            sh.content = r.q("comment") == null ? "" : r.q("comment");
            sh.amount = st.records.get(o.recordId).codes.size();
            sh.createdAt = st.now();
            for (State.Upload up : files(r)) {
                String id = st.nextId("upload", 1);
                st.uploads.put(id, up);
                sh.images.add(st.baseUrl + "img/upload/" + id);
            }
            o.shared = true;
            st.shares.put(sh.id, sh);
            return map();
        });

        s.route("GET", "/personal/share", true, r -> sharePage(st, r, r.me().id, null));

        s.route("GET", "/draw/goodShares", false, r -> sharePage(st, r, null, r.q("goodsId")));

        s.route("GET", "/draw/shares", false, r -> sharePage(st, r, null, null));
    }

    private static State.DrawOrder own(State st, BackendServer.Req r) throws BackendServer.ApiError {
        State.DrawOrder o = st.drawOrders.get(r.var("id"));
        if (o == null || !o.userId.equals(r.me().id)) throw fail("兑奖订单不存在");
        return o;
    }

    /** BaskInSingleBean of MineBaskInSingleBean rows, newest first. */
    private static Object sharePage(State st, BackendServer.Req r, String userId, String goodsId) throws BackendServer.ApiError {
        List<State.Share> all = new ArrayList<>(st.shares.values());
        java.util.Collections.reverse(all); // shares of the same second: the later one first
        all.sort((a, b) -> Long.compare(b.createdAt, a.createdAt));
        List<Object> out = new ArrayList<>();
        for (State.Share sh : all) {
            if (userId != null && !userId.equals(sh.userId) || goodsId != null && !goodsId.equals(sh.goodsId)) continue;
            State.User u = st.users.get(sh.userId);
            State.DrawGoods g = st.drawGoods.get(sh.goodsId);
            out.add(map("goodsId", sh.goodsId, "id", sh.id, "amount", String.valueOf(sh.amount), "userId", u.id,
                    "shareContent", sh.content, "createTime", State.fmt(sh.createdAt), "nickName", u.nickname,
                    "avatar", u.avatar, "name", g.name, "thumbUrl", st.img(g.thumb),
                    "shareImgThumbUrl", new ArrayList<>(sh.images), "shareImgAttachUrl", new ArrayList<>(sh.images)));
        }
        return BackendServer.page(out, r.pageNum(), r.pageSize());
    }

    /** The parts named "files" of a multipart body (any multipart subtype). */
    private static List<State.Upload> files(BackendServer.Req r) {
        List<State.Upload> out = new ArrayList<>();
        int b = r.contentType.indexOf("boundary=");
        if (b < 0 || r.raw.length == 0) return out;
        String boundary = r.contentType.substring(b + 9).split(";")[0].trim().replace("\"", "");
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] raw = r.raw;
        int pos = indexOf(raw, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < raw.length && raw[start] == '-' && raw[start + 1] == '-') break;
            int next = indexOf(raw, delim, start);
            if (next < 0) break;
            int headerEnd = indexOf(raw, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headerEnd > 0 && headerEnd < next) {
                String headers = new String(raw, start, headerEnd - start, StandardCharsets.UTF_8);
                String lower = headers.toLowerCase(Locale.ROOT);
                if (lower.contains("name=\"files\"")) {
                    int dataStart = headerEnd + 4;
                    int dataEnd = next - 2; // the CRLF before the delimiter
                    State.Upload up = new State.Upload();
                    up.data = java.util.Arrays.copyOfRange(raw, dataStart, Math.max(dataStart, dataEnd));
                    up.type = "image/jpeg";
                    for (String line : headers.split("\r\n")) {
                        if (line.toLowerCase(Locale.ROOT).startsWith("content-type:")) {
                            String t = line.substring(13).trim();
                            if (t.startsWith("image/")) up.type = t;
                        }
                    }
                    if (up.type.equals("image/jpeg") && up.data.length > 4 && up.data[0] == (byte) 0x89 && up.data[1] == 'P') up.type = "image/png";
                    out.add(up);
                }
            }
            pos = next;
        }
        return out;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (hay[i + j] != needle[j]) continue outer;
            }
            return i;
        }
        return -1;
    }
}
