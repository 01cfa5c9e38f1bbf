/* Stand-in server: HTTP routes of the game room screen (records in a room, collect-progress gift, problem reports, signal ping). */
package server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class GameRoutes {
    /** Problem reports and feedback (add_suggest): {account, msg, mac_id, version, op}. */
    public static final List<Map<String, Object>> suggestions = new ArrayList<>();

    private GameRoutes() {
    }

    static void register() {
        Api.on("get_success_records_in_room", req -> records(req, false));
        Api.on("get_lucky_records_in_room", req -> records(req, true));
        Api.on("get_mac_by_macid", req -> {
            if (Store.user(req.get("account")) == null) return Api.fail(1, "unknown account");
            Map<String, Object> r = HomeRoutes.roomById(req.getInt(req.params.containsKey("macid") ? "macid" : "mac_id", 0));
            if (r == null) return Api.fail(1, "unknown machine");
            String player = GameSocket.player((String) r.get("mac_addr"));
            return Api.ok(List.of(GameSocket.map("mac_id", r.get("mac_id"), "mac_no", r.get("mac_no"), "img", r.get("img"),
                    "user_id", player == null ? 0 : Integer.parseInt(player), "total", GameSocket.rounds.stream()
                            .filter(m -> m.get("mac_addr").equals(r.get("mac_addr"))).count(), "empty", player == null ? 1 : 0)));
        });
        // the gift for a completed collect-progress bar: the progress starts again and the prize is announced
        Api.on("change_mac_gift", req -> {
            Store.User u = Store.user(req.get("account"));
            if (u == null) return Api.fail(1, "unknown account");
            Map<String, Object> r = HomeRoutes.roomById(req.getInt("mac_id", 0));
            if (r == null) return Api.fail(1, "unknown machine");
            String key = u.userid + "/" + r.get("mac_addr");
            int success = GameSocket.progress.getOrDefault(key, 0);
            if (success < GameSocket.GIFT_NUM) return Api.fail(1, "The collection is not complete");
            GameSocket.progress.put(key, success - GameSocket.GIFT_NUM);
            GameSocket.toUser(u.userid, "gain_wawa", GameSocket.map("title", "Collection gift",
                    "msg", r.get("name") + " gift claimed", "img", r.get("img")));
            return Api.ok(GameSocket.map("success", success - GameSocket.GIFT_NUM, "giftNum", GameSocket.GIFT_NUM));
        });
        Api.on("add_suggest", req -> {
            Store.User u = Store.user(req.get("account"));
            if (u == null) return Api.fail(1, "unknown account");
            if (!u.jwt.equals(req.get("jwt"))) return Api.fail(1, "invalid jwt");
            suggestions.add(GameSocket.map("account", u.account, "msg", req.get("msg"), "mac_id", req.get("mac_id"),
                    "version", req.get("version"), "op", req.get("op")));
            return Api.ok(null);
        });
        // the room's signal meter times this round trip
        Api.on("ping", req -> Api.ok(null));
        // upload credentials of the cloud video store: not available here
        Api.on("get_oss_upload", req -> Api.fail(1, "video upload is not available"));
    }

    static void reset() {
        suggestions.clear();
    }

    /** A room's wins (or lucky prizes), newest first, as RoomTrophy rows. */
    private static Object records(Api.Req req, boolean lucky) {
        if (Store.user(req.get("account")) == null) return Api.fail(1, "unknown account");
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> m : GameSocket.rounds) {
            if (!m.get("mac_addr").equals(req.get("mac_addr")) || (Integer) m.get(lucky ? "prize" : "state") == 0) continue;
            Store.User u = Store.byUserid((String) m.get("userid"));
            out.add(0, GameSocket.map("time", m.get("time"), "rdUrl", "", "name", u.name, "headimg", u.headimg,
                    "user_id", Integer.parseInt(u.userid), "score", m.get("score"),
                    "title", (Integer) m.get("classify") > 2 ? "+" + m.get("score") : m.get("name"), "game_type", lucky ? "3" : "0"));
        }
        return Api.ok(out);
    }
}
