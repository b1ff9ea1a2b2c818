// Part of the backend stand-in (replaces the app's HTTP server): app version, SMS login, the
// user's profile, funds, shell and balance records, and the tracking ("burial") calls.
package com.bravirix.beibei.backend;

import static com.bravirix.beibei.backend.BackendServer.fail;
import static com.bravirix.beibei.backend.BackendServer.map;

import java.util.ArrayList;

final class AccountRoutes {

    private AccountRoutes() {
    }

    static void register(BackendServer s) {
        State st = s.state;

        s.route("GET", "/config/version", false, r -> map(
                "name", "1.0." + st.versionCode,
                "descript", st.versionCode > 5 ? "发现新版本，修复已知问题，提升使用体验" : "当前已是最新版本",
                "androidVersion", st.versionCode,
                "androidMustUpgrade", st.mustUpgrade,
                "androidDownloadUrl", st.baseUrl + "download/beibei-" + st.versionCode + ".apk",
                "androidDrawFlag", true));

        // Issues a new random 6-digit code for the mobile; only the latest one logs in.
        s.route("GET", "/auth/sms/{mobile}", false, r -> {
            String mobile = r.var("mobile").trim();
            if (!mobile.matches("1\\d{10}")) throw fail("请输入正确的手机号");
            State.Sms sms = new State.Sms();
            sms.msgId = st.randomCode(16, "0123456789abcdef");
            sms.code = String.format("%06d", st.random.nextInt(1000000));
            sms.at = st.now();
            st.sms.put(mobile, sms);
            System.out.println("SMS " + mobile + " " + sms.code);
            return map("msgId", sms.msgId);
        });

        s.route("POST", "/auth/sms/login", false, r -> {
            String mobile = r.b("mobile") == null ? null : r.b("mobile").trim();
            String code = r.b("code");
            String msgId = r.b("msgId");
            if (mobile == null) throw fail("请输入手机号");
            if (code == null) throw fail("请输入验证码");
            State.Sms sms = st.sms.get(mobile);
            if (sms == null) throw fail("请先获取验证码");
            if (msgId == null || !msgId.equals(sms.msgId) || sms.used || st.now() - sms.at > State.SMS_VALID_SECONDS) {
                throw fail("验证码已失效，请重新获取");
            }
            if (!sms.code.equals(code.trim())) throw fail("验证码错误");
            sms.used = true;
            return map("token", st.login(st.userByMobile(mobile, true)));
        });

        s.route("GET", "/personal", true, r -> personal(r.me()));

        // Partial update: a key left out keeps its old value.
        s.route("PUT", "/personal", true, r -> {
            State.User u = r.me();
            if (r.has("nickname")) u.nickname = r.body.get("nickname").getAsString();
            if (r.has("gender")) u.gender = (int) r.bLong("gender");
            if (r.has("province")) u.province = r.body.get("province").getAsString();
            if (r.has("city")) u.city = r.body.get("city").getAsString();
            if (r.has("avatar")) u.avatar = r.body.get("avatar").getAsString();
            return personal(u);
        });

        // fundAmount is whole yuan; the balance itself is kept in cents.
        s.route("GET", "/personal/fund", true, r -> map(
                "id", r.me().id, "fundAmount", r.me().balance / 100, "shellAmount", String.valueOf(r.me().shells)));

        s.route("GET", "/personal/fund/shell", true, r -> new ArrayList<>(r.me().shellRecords));

        s.route("GET", "/personal/fund/balance", true, r -> new ArrayList<>(r.me().balanceRecords));

        s.route("GET", "/burial/{name}", false, r -> map());
    }

    static Object personal(State.User u) {
        return map("id", u.id, "nickname", u.nickname, "gender", u.gender, "province", u.province, "city", u.city,
                "avatar", u.avatar);
    }
}
