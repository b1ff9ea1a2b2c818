// Part of the backend stand-in (replaces the app's HTTP server): the user's delivery addresses,
// with one default at a time (request key isDefault, reply key ifDefault).
package com.bravirix.beibei.backend;

import static com.bravirix.beibei.backend.BackendServer.fail;
import static com.bravirix.beibei.backend.BackendServer.map;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class AddressRoutes {

    private AddressRoutes() {
    }

    static void register(BackendServer s) {
        State st = s.state;

        // The default first, then the newest.
        s.route("GET", "/address", true, r -> {
            List<Object> out = new ArrayList<>();
            State.Address def = defaultOf(st, r.me().id);
            if (def != null) out.add(view(def));
            List<State.Address> all = new ArrayList<>(st.addresses.values());
            for (int i = all.size() - 1; i >= 0; i--) {
                State.Address a = all.get(i);
                if (a.userId.equals(r.me().id) && a != def) out.add(view(a));
            }
            return out;
        });

        s.route("GET", "/address/default", true, r -> {
            State.Address def = defaultOf(st, r.me().id);
            return def == null ? map() : view(def);
        });

        // The user's first address becomes the default even when not asked.
        s.route("POST", "/address", true, r -> {
            State.Address a = new State.Address();
            a.id = st.nextId("address", 5001);
            a.userId = r.me().id;
            fill(r, a);
            boolean makeDefault = r.bBool("isDefault") || defaultOf(st, a.userId) == null;
            st.addresses.put(a.id, a);
            if (makeDefault) setDefault(st, a);
            return view(a);
        });

        s.route("PUT", "/address/{id}", true, r -> {
            State.Address a = own(st, r);
            fill(r, a);
            if (r.has("isDefault")) {
                if (r.bBool("isDefault")) setDefault(st, a);
                else a.isDefault = false;
            }
            return view(a);
        });

        s.route("PUT", "/address/{id}/default", true, r -> {
            State.Address a = own(st, r);
            setDefault(st, a);
            return view(a);
        });

        s.route("DELETE", "/address/{id}", true, r -> {
            st.addresses.remove(own(st, r).id);
            return map();
        });
    }

    private static void fill(BackendServer.Req r, State.Address a) throws BackendServer.ApiError {
        if (r.has("truename")) a.truename = r.b("truename");
        if (r.has("addTel")) a.addTel = r.b("addTel");
        if (r.has("province")) a.province = r.b("province");
        if (r.has("city")) a.city = r.b("city");
        if (r.has("county")) a.county = r.b("county");
        if (r.has("address")) a.address = r.b("address");
        if (a.truename == null || a.addTel == null || a.address == null) throw fail("请填写完整的收货信息");
    }

    static State.Address own(State st, BackendServer.Req r) throws BackendServer.ApiError {
        State.Address a = st.addresses.get(r.var("id"));
        if (a == null || !a.userId.equals(r.me().id)) throw fail("地址不存在");
        return a;
    }

    static State.Address defaultOf(State st, String userId) {
        for (State.Address a : st.addresses.values()) {
            if (a.userId.equals(userId) && a.isDefault) return a;
        }
        return null;
    }

    private static void setDefault(State st, State.Address a) {
        for (State.Address o : st.addresses.values()) {
            if (o.userId.equals(a.userId)) o.isDefault = false;
        }
        a.isDefault = true;
    }

    /** AddressBean. */
    static Map<String, Object> view(State.Address a) {
        return map("id", a.id, "userId", a.userId, "truename", a.truename, "addTel", a.addTel, "province", a.province,
                "city", a.city, "county", a.county, "address", a.address, "postcode", 0, "ifDefault", a.isDefault);
    }

    /** The address as an order keeps it (OrderDetailAddress). */
    static Map<String, Object> snapshot(State.Address a) {
        return map("contactName", a.truename, "contactNumber", a.addTel, "province", nz(a.province), "city", nz(a.city),
                "county", nz(a.county), "address", a.address, "postcode", 0);
    }

    private static String nz(String s) {
        return s == null ? "" : s;
    }
}
