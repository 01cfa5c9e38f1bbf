/*
 * Stand-in server: the other game screens' routes (H5 game url and page, play records, another player's
 * catches, appeals on a missed round).
 */
package server;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class RecordRoutes {
    private static final int PAGE = 10;
    private static final long DAY = 24 * 3600 * 1000L;
    /** Seeded rounds (GameRecordBean keys: play_records_id, img, name, state 1 = caught, time ms; + userid, mac_addr); GameSocket.rounds holds the rounds played. */
    static final List<Map<String, Object>> records = new ArrayList<>();
    /** Appeals sent with add_appeal: record_id, userid, type, msg. */
    static final List<Map<String, Object>> appeals = new ArrayList<>();

    private RecordRoutes() {
    }

    public static List<Map<String, Object>> appeals() {
        synchronized (Store.class) {
            return new ArrayList<>(appeals);
        }
    }

    static void register() {
        Api.on("get_h5_url_by_macid", req -> {
            Store.User u = Store.user(req.get("account"));
            if (u == null) return Api.fail(1, "unknown account");
            Map<String, Object> r = HomeRoutes.roomById(req.getInt("macid", -1));
            if (r == null || (int) r.get("game_type") != 1 && (int) r.get("classify") != 160) return Api.fail(1, "no such game");
            return Api.ok("http://" + StandInServer.HOST + ":" + StandInServer.PORT + "/h5game?macid=" + r.get("mac_id") + "&account=" + u.account);
        });
        // The H5 game page; its buttons call the screen's JS bridges.
        Api.on("h5game", req -> {
            Map<String, Object> r = HomeRoutes.roomById(req.getInt("macid", -1));
            Store.User u = Store.user(req.get("account"));
            if (r == null || u == null) return "<html><body>No such game</body></html>";
            return "<html><body><h3>" + r.get("name") + "</h3><p>Coins: " + u.coins + "</p>"
                    + "<button onclick=\"android.back()\">Back</button>"
                    + "<button onclick=\"android1.kTopup()\">Top up</button>"
                    + "<button onclick=\"kShareForGame.kShareForGame('2','" + r.get("name") + "','Come and play')\">Share</button>"
                    + "</body></html>";
        });
        Api.on("get_play_records", req -> {
            Store.User u = Store.user(req.get("account"));
            if (u == null) return Api.fail(1, "unknown account");
            return page(of(u.userid, false), req);
        });
        Api.on("get_other_play_records", req -> {
            if (Store.user(req.get("account")) == null) return Api.fail(1, "unknown account");
            if (Store.byUserid(req.get("userid")) == null) return Api.fail(1, "unknown player");
            List<Map<String, Object>> caught = of(req.get("userid"), true), l = new ArrayList<>();
            for (Map<String, Object> c : caught) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("img", c.get("img"));
                m.put("name", c.get("name"));
                m.put("time", c.get("time"));
                m.put("cnt", caught.size());
                l.add(m);
            }
            int from = (Math.max(1, req.getInt("page", 1)) - 1) * PAGE;
            return Api.ok(from >= l.size() ? new ArrayList<>() : new ArrayList<>(l.subList(from, Math.min(l.size(), from + PAGE))));
        });
        Api.on("add_appeal", req -> {
            Store.User u = Store.user(req.get("account"));
            if (u == null) return Api.fail(1, "unknown account");
            if (!u.jwt.equals(req.get("jwt"))) return Api.fail(1, "invalid jwt");
            Map<String, Object> r = null;
            for (Map<String, Object> m : of(u.userid, false)) if (m.get("play_records_id").equals(req.get("record_id"))) r = m;
            if (r == null) return Api.fail(1, "no such record");
            if ((int) r.get("state") != 0) return Api.fail(1, "a caught round cannot be appealed");
            if (req.get("msg").trim().isEmpty()) return Api.fail(1, "please describe the problem");
            Map<String, Object> a = new LinkedHashMap<>();
            a.put("record_id", r.get("play_records_id"));
            a.put("userid", u.userid);
            a.put("type", req.get("type"));
            a.put("msg", req.get("msg"));
            appeals.add(a);
            return Api.ok(null);
        });
    }

    static void reset() {
        records.clear();
        appeals.clear();
        long now = System.currentTimeMillis();
        // acc10001: caught and missed rounds inside the 7-day appeal window and outside it
        seed("10001", 0, false, now - 30 * DAY);
        seed("10001", 1, true, now - 10 * DAY);
        seed("10001", 2, false, now - 10 * DAY);
        seed("10001", 3, true, now - 1000);
        seed("10001", 4, false, now);
        // acc10002: twelve catches (more than one page of get_other_play_records)
        for (int i = 12; i > 0; i--) seed("10002", i, true, now - i * DAY);
    }

    private static void seed(String userid, int i, boolean caught, long time) {
        List<Map<String, Object>> claws = new ArrayList<>();
        for (Map<String, Object> r : HomeRoutes.rooms) if (Arrays.asList(0, 1, 111).contains(r.get("classify"))) claws.add(r);
        Map<String, Object> room = claws.get(i % claws.size());
        Map<String, Object> m = new LinkedHashMap<>();
        // ids apart from GameSocket's round ids (1, 2, ...)
        m.put("play_records_id", String.valueOf(1001 + records.size()));
        m.put("img", room.get("img"));
        m.put("name", room.get("name"));
        m.put("state", caught ? 1 : 0);
        m.put("time", String.valueOf(time));
        m.put("userid", userid);
        m.put("mac_addr", room.get("mac_addr"));
        records.add(m);
    }

    /** The player's seeded and played rounds, newest first; only the caught ones if caughtOnly. */
    private static List<Map<String, Object>> of(String userid, boolean caughtOnly) {
        List<Map<String, Object>> l = new ArrayList<>();
        for (List<Map<String, Object>> from : Arrays.asList(records, GameSocket.rounds)) {
            for (Map<String, Object> m : from) {
                if (m.get("userid").equals(userid) && (!caughtOnly || (int) m.get("state") == 1)) l.add(m);
            }
        }
        l.sort(Comparator.comparing((Map<String, Object> m) -> Long.parseLong((String) m.get("time"))).reversed());
        return l;
    }

    private static Map<String, Object> page(List<Map<String, Object>> all, Api.Req req) {
        int from = (Math.max(1, req.getInt("page", 1)) - 1) * PAGE;
        if (from >= all.size()) return Api.fail(1, "no more records");
        return Api.ok(new ArrayList<>(all.subList(from, Math.min(all.size(), from + PAGE))));
    }
}
