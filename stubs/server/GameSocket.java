/*
 * Stand-in game server: the Socket.IO events of the machines (what appUtil.ScoketServer emits and listens to).
 * No real claw moves here: a round's outcome comes from a list tests can fill (nextResult) or, without one,
 * every WIN_EVERY-th grab or launch in a room wins. A round ends when its time is up. Rooms are HomeRoutes' rooms.
 */
package server;

import com.corundumstudio.socketio.SocketIOClient;
import com.corundumstudio.socketio.SocketIOServer;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public final class GameSocket {
    /** Seconds a player holds a machine after start_game. */
    static final int ROUND_TIME = 30;
    /** Rounds lost in a row that earn CONSOLATION coins (pushed as app_frame). */
    static final int LOSS_STREAK = 3;
    static final int CONSOLATION = 5;
    static final int WIN_EVERY = 3;
    /** Wins in one room that complete its collect-progress gift. */
    static final int GIFT_NUM = 3;
    /** Mask jigsaw pieces of a lucky room. */
    static final int PIECES = 4;
    /** Score a launched ball wins; coins a pushed coin wins are twice the price. */
    static final int BALL_SCORE = 10;

    static final class Room {
        final Map<String, Object> mac;
        String player;
        long ends;
        int grabs, balls, power, won;
        final List<Map<String, Object>> chat = new ArrayList<>();
        final List<String> commands = new ArrayList<>();

        Room(Map<String, Object> mac) {
            this.mac = mac;
        }

        int num(String key) {
            return (Integer) mac.get(key);
        }

        String addr() {
            return (String) mac.get("mac_addr");
        }
    }

    private interface Handler {
        void handle(SocketIOClient c, Store.User u, Map<String, Object> d);
    }

    private static SocketIOServer io;
    private static final Map<String, SocketIOClient> online = new HashMap<>();
    private static final Map<String, Room> rooms = new HashMap<>();
    private static final Deque<Integer> outcomes = new ArrayDeque<>();
    private static final Set<String> trials = new HashSet<>();
    private static final Map<String, Integer> pings = new HashMap<>();
    /** The room each user entered and has not left, by userid: a new connection of the user joins it again. */
    private static final Map<String, String> entered = new HashMap<>();
    /** Rounds lost in a row, by userid. */
    private static final Map<String, Integer> losses = new HashMap<>();
    private static final ScheduledExecutorService clock = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "round-clock");
        t.setDaemon(true);
        return t;
    });
    private static int roundTime = ROUND_TIME;
    /** Wins toward the room's gift, by "userid/mac_addr". */
    static final Map<String, Integer> progress = new HashMap<>();
    /** Mask pieces held, by "userid/mac_addr". */
    static final Map<String, Integer> pieces = new HashMap<>();
    /** Every round played: {play_records_id, userid, mac_addr, mac_id, name, img, classify, state (1 won), score, prize, time (ms)}. */
    public static final List<Map<String, Object>> rounds = new ArrayList<>();

    private GameSocket() {
    }

    // ---- for tests and other areas (call under no lock of your own) ----

    /** The outcome of the next grab, launch or push anywhere: 1 win, 0 lose. */
    public static void nextResult(Integer result) {
        synchronized (Store.class) {
            outcomes.add(result);
        }
    }

    /** Seconds of the next rounds (ROUND_TIME again after a reset). */
    public static void roundTime(Integer seconds) {
        synchronized (Store.class) {
            roundTime = seconds;
        }
    }

    /** The machine goes out of service: its round ends and the phones in the room leave the game screen. */
    public static void outOfService(String mac) {
        synchronized (Store.class) {
            Map<String, Object> m = HomeRoutes.room(mac);
            m.put("state", -1);
            Room r = rooms.get(mac);
            if (r != null && r.player != null) {
                Store.User u = Store.byUserid(r.player);
                r.player = null;
                round(u, r, false, r.won);
            }
            entered.values().removeIf(mac::equals);
            toRoom(mac, "app_exit_game_ui", map("mac_addr", mac));
        }
    }

    /** The commands a room's machine has received, oldest first. */
    public static List<String> commands(String mac) {
        synchronized (Store.class) {
            Room r = rooms.get(mac);
            return r == null ? new ArrayList<>() : new ArrayList<>(r.commands);
        }
    }

    /** The userid playing the machine, or null. */
    public static String player(String mac) {
        synchronized (Store.class) {
            Room r = rooms.get(mac);
            return r == null ? null : r.player;
        }
    }

    /** How many phones are in a room. */
    public static Integer inRoom(String mac) {
        return io.getRoomOperations(mac).getClients().size();
    }

    public static boolean online(String userid) {
        synchronized (Store.class) {
            SocketIOClient c = online.get(userid);
            return c != null && c.isChannelOpen();
        }
    }

    public static Integer pings(String userid) {
        synchronized (Store.class) {
            return pings.getOrDefault(userid, 0);
        }
    }

    /** Drops a user's connection, as a network cut would. */
    public static void drop(String userid) {
        SocketIOClient c;
        synchronized (Store.class) {
            c = online.remove(userid);
        }
        if (c != null) c.disconnect();
    }

    /** Sends an event to everyone in a room (the machine's own pushes). */
    static void toRoom(String mac, String event, Object data) {
        io.getRoomOperations(mac).sendEvent(event, data);
    }

    static void toUser(String userid, String event, Object data) {
        SocketIOClient c = online.get(userid);
        if (c != null) c.sendEvent(event, data);
    }

    // ---- events ----

    static void register(SocketIOServer server) {
        io = server;
        // a new connection is nobody yet: the server asks for its user state, and the phone logs in
        io.addConnectListener(c -> c.sendEvent("user_state_push", map()));
        // a closed connection is no one's any more (a polling client's channel can stay open after it)
        io.addDisconnectListener(c -> {
            synchronized (Store.class) {
                online.values().remove(c);
            }
        });
        io.addEventListener("login", Object.class, (c, data, ack) -> {
            synchronized (Store.class) {
                String userid = String.valueOf(data(data).get("userid"));
                if (Store.byUserid(userid) == null) return;
                SocketIOClient old = online.put(userid, c);
                if (old != null && old != c && old.isChannelOpen()) old.sendEvent("other_client_login", map("userid", userid));
                c.set("userid", userid);
                // the login re-binds a connection to the user: back into the room the earlier one was in
                String mac = entered.get(userid);
                if (mac != null) c.joinRoom(mac);
            }
        });
        on("game_ping", (c, u, d) -> {
            pings.merge(u.userid, 1, Integer::sum);
            c.sendEvent("game_pong", map());
        });
        on("enter_room", (c, u, d) -> {
            Room r = room(c, d);
            if (r == null) return;
            for (String other : new ArrayList<>(c.getAllRooms())) if (!other.equals(r.addr())) leave(c, u, rooms.get(other));
            c.joinRoom(r.addr());
            entered.put(u.userid, r.addr());
            c.sendEvent("enter_room", map());
            c.sendEvent("enter_room_result", map("rd_url1", r.mac.get("rd_url1"), "rd_url2", r.mac.get("rd_url2"),
                    "updateVideoFlag", false, "success", progress.getOrDefault(key(u, r), 0), "giftNum", GIFT_NUM));
            c.sendEvent("room_chat_record", map("records", new ArrayList<>(r.chat)));
            c.sendEvent("resetGameState", map("room_state", r.player == null ? 0 : 1, "inRoomCounts", count(r), "userid", num(u), "mac_addr", r.addr()));
            int mode = luckyMode(r);
            if (mode != 0) c.sendEvent("enter_lucky_wawa", map("mode", mode, "playExplain", mode == 105
                    ? "Collect " + PIECES + " mask pieces to win a prize" : "Win a round to get a gift",
                    "data", Arrays.asList(prize(r, 1), prize(r, 2), prize(r, 3))));
        });
        on("get_player_info", (c, u, d) -> {
            Room r = room(c, d);
            if (r != null) c.sendEvent("get_player_info", playerInfo(r));
        });
        on("update_room_info", (c, u, d) -> {
            Room r = room(c, d);
            if (r != null) toRoom(r.addr(), "update_room_info", roomInfo(r));
        });
        on("exit_room", (c, u, d) -> {
            // leaving works whatever the machine's state
            leave(c, u, rooms.get(String.valueOf(d.get("mac_addr"))));
            c.sendEvent("exit_room", map());
        });
        on("logout", (c, u, d) -> {
            Room r = room(c, d);
            if (r != null && u.userid.equals(r.player)) end(r, u);
        });
        on("start_game", GameSocket::startGame);
        for (String command : new String[]{"move_front", "move_back", "move_left", "move_right", "move_lf", "move_lb",
                "move_rf", "move_rb", "left_stop", "back_stop", "erzhuaji_stop", "bottom_start_rotate", "bottom_stop_rotate"}) {
            on(command, (c, u, d) -> playing(c, u, d));
        }
        on("front_stop", GameSocket::launch);
        on("right_stop", GameSocket::launch);
        on("move_down", GameSocket::moveDown);
        on("put_coins", GameSocket::putCoins);
        on("auto_play", (c, u, d) -> {
            Room r = playing(c, u, d);
            if (r == null) return;
            int mode = "1".equals(String.valueOf(d.get("mode"))) ? 1 : 0;
            c.sendEvent("auto_play", map("mode", mode, "neng", "1"));
            // auto-repeat: the launcher fires the balls left, one after another
            if (mode == 1 && launcher(r)) while (r.balls > 0) fire(c, u, r);
        });
        on("getUserPt", (c, u, d) -> {
            Room r = room(c, d);
            if (r != null) c.sendEvent("resultCallbackExtra", mask(u, r));
        });
        on("roomBarrage", (c, u, d) -> {
            Room r = room(c, d);
            if (r == null) return;
            String text = String.valueOf(d.get("barrage"));
            r.chat.add(map("userImg", u.headimg, "userId", u.userid, "userName", u.name, "chat", text));
            if (r.chat.size() > 20) r.chat.remove(0);
            // position "1" (the line over the video) is the current player's; others chat in the list only
            Object position = d.containsKey("position") ? d.get("position") : u.userid.equals(r.player) ? "1" : "0";
            toRoom(r.addr(), "roomBarrage", map("userInfo", userInfo(u), "position", String.valueOf(position), "barrage", text));
        });
        on("appBarrage", (c, u, d) -> io.getBroadcastOperations().sendEvent("appBarrage",
                map("barrage", String.valueOf(d.get("barrage")), "userInfo", userInfo(u))));
    }

    static void reset() {
        synchronized (Store.class) {
            online.clear();
            rooms.clear();
            losses.clear();
            roundTime = ROUND_TIME;
            outcomes.clear();
            trials.clear();
            pings.clear();
            entered.clear();
            progress.clear();
            pieces.clear();
            rounds.clear();
        }
        // connections stay (the client library shares them between sockets of one address); they start over unknown
        if (io != null) for (SocketIOClient c : io.getAllClients()) {
            c.del("userid");
            for (String room : new ArrayList<>(c.getAllRooms())) if (!room.isEmpty()) c.leaveRoom(room);
        }
    }

    /** Every event but login needs a logged-in client: otherwise user_error (the app logs in and enters again). */
    private static void on(String event, Handler h) {
        io.addEventListener(event, Object.class, (c, data, ack) -> {
            synchronized (Store.class) {
                Store.User u = Store.byUserid(c.get("userid"));
                Map<String, Object> d = data(data);
                d.put("event", event);
                if (u == null) c.sendEvent("user_error", map());
                else h.handle(c, u, d);
            }
        });
    }

    private static void startGame(SocketIOClient c, Store.User u, Map<String, Object> d) {
        Room r = room(c, d);
        if (r == null) return;
        if (r.player != null && System.currentTimeMillis() > r.ends) end(r, Store.byUserid(r.player));
        if (u.userid.equals(r.player)) return;
        if (r.player != null) {
            Map<String, Object> other = freeRoom(r);
            if (other == null) c.sendEvent("mac_error", map("errmsg", "The machine is busy"));
            else c.sendEvent("game_room", with(other, "tips_msg", "This machine is busy. Go to " + other.get("name") + "?"));
            return;
        }
        boolean free = "1".equals(String.valueOf(d.get("free_flag"))) && r.num("demo") == 1 && trials.add(key(u, r));
        // launchers and the coin pusher take their price per put_coins
        if (!free && !launcher(r) && r.num("classify") != 150 && !pay(u, r.num("price"))) {
            c.sendEvent("put_coins", coinsAnswer(u, r, -1, "Not enough coins"));
            c.sendEvent("resetGameState", map("room_state", 0, "inRoomCounts", count(r), "userid", num(u), "mac_addr", r.addr()));
            return;
        }
        r.player = u.userid;
        long ends = System.currentTimeMillis() + roundTime * 1000L;
        r.ends = ends;
        r.balls = 0;
        r.power = 0;
        r.won = 0;
        r.commands.add("start_game");
        c.sendEvent("start_game", map("time", roundTime));
        clock.schedule(() -> timeUp(r, u, ends), roundTime, TimeUnit.SECONDS);
        toRoom(r.addr(), "get_player_info", playerInfo(r));
        // a launcher is busy once coins are in
        if (!launcher(r)) busy(r, u);
    }

    /** The round's time is up while it is still played: a claw that never grabbed loses, a launcher or pusher ends. */
    private static void timeUp(Room r, Store.User u, long ends) {
        synchronized (Store.class) {
            if (rooms.get(r.addr()) != r || !u.userid.equals(r.player) || r.ends != ends) return;
            if (launcher(r) || r.num("classify") == 150) {
                end(r, u);
                return;
            }
            r.player = null;
            toUser(u.userid, "resultCallback", result(u, r, 0, 0, round(u, r, false, 0)));
            free(r, u);
        }
    }

    private static void busy(Room r, Store.User u) {
        toRoom(r.addr(), "resetGameState", map("room_state", 1, "inRoomCounts", count(r), "userid", num(u), "mac_addr", r.addr()));
    }

    /** A claw's grab ends its round; a launcher's move_down sets the launch power; the pusher's sweeps. */
    private static void moveDown(SocketIOClient c, Store.User u, Map<String, Object> d) {
        Room r = playing(c, u, d);
        if (r == null) return;
        if (launcher(r)) {
            r.power = num(d.get("power"));
        } else if (r.num("classify") != 150) {
            boolean win = outcome(r);
            Map<String, Object> round = round(u, r, win, 0);
            if (win) progress.merge(key(u, r), 1, Integer::sum);
            int mode = luckyMode(r);
            if (win && mode == 106) {
                // the win that fills the collect-progress bar brings both products
                round.put("prize", 1);
                c.sendEvent("resultCallbackExtra", map("mode", 106, "mac_addr", r.addr(), "classify", r.mac.get("classify"),
                        "luckyPrize", progress.get(key(u, r)) % GIFT_NUM == 0 ? 1 : 0, "share_url", ""));
            }
            if (win && mode == 105) {
                int own = pieces.merge(key(u, r), 1, Integer::sum);
                c.sendEvent("resultCallbackExtra", mask(u, r));
                if (own == PIECES) {
                    pieces.remove(key(u, r));
                    round.put("prize", 1);
                    c.sendEvent("resultCallbackExtra", with(mask(u, r), "mode", 105, "prize", 1));
                }
            }
            r.player = null;
            c.sendEvent("resultCallback", result(u, r, win ? 1 : 0, 0, round));
            if (win) toRoom(r.addr(), "other_success", map("userInfo", userInfo(u), "mac_addr", r.addr()));
            free(r, u);
        }
    }

    /** Letting go of a launcher's button after charging launches a ball. */
    private static void launch(SocketIOClient c, Store.User u, Map<String, Object> d) {
        Room r = playing(c, u, d);
        if (r == null || !launcher(r) || r.power == 0) return;
        if (r.balls == 0) c.sendEvent("put_coins", coinsAnswer(u, r, 0, "请投币"));
        else fire(c, u, r);
        r.power = 0;
    }

    private static void fire(SocketIOClient c, Store.User u, Room r) {
        r.balls--;
        if (outcome(r)) {
            r.won += BALL_SCORE;
            u.score += BALL_SCORE;
            c.sendEvent("topPrizeScore", map("userid", num(u), "mac_addr", r.addr(), "score", BALL_SCORE, "end", 0));
            c.sendEvent("gslr_update_room_info", map("score", r.won, "animate", 1, "numberSize", 1));
        }
        if (r.balls > 0) {
            c.sendEvent("put_coins", coinsAnswer(u, r, 1, ""));
            return;
        }
        c.sendEvent("put_coins", coinsAnswer(u, r, 0, "游戏结束"));
        c.sendEvent("topPrizeScore", map("userid", num(u), "mac_addr", r.addr(), "score", 0, "end", 1));
        end(r, u);
    }

    private static void putCoins(SocketIOClient c, Store.User u, Map<String, Object> d) {
        Room r = playing(c, u, d);
        if (r == null) return;
        if (!pay(u, r.num("price"))) {
            c.sendEvent("put_coins", coinsAnswer(u, r, -1, "Not enough coins"));
        } else if (launcher(r)) {
            r.balls += Math.max(1, r.num("ball"));
            c.sendEvent("put_coins", with(coinsAnswer(u, r, 0, "投币成功"), "voice", 1));
            busy(r, u);
        } else if (r.num("classify") == 150) {
            c.sendEvent("put_coins", coinsAnswer(u, r, 0, ""));
            if (outcome(r)) {
                int gain = 2 * r.num("price");
                u.coins += gain;
                u.true_coins += gain;
                r.won += gain;
                c.sendEvent("put_coins", with(coinsAnswer(u, r, 100, String.valueOf(gain)), "voice", 1));
            }
        }
    }

    /** Ends a launcher or pusher session: the result carries what was won. */
    private static void end(Room r, Store.User u) {
        r.player = null;
        Map<String, Object> round = round(u, r, r.won > 0, r.won);
        toUser(u.userid, "resultCallback", result(u, r, r.won > 0 ? 1 : 0, r.won, round));
        free(r, u);
    }

    private static void free(Room r, Store.User u) {
        toRoom(r.addr(), "resetGameState", map("room_state", 0, "inRoomCounts", count(r), "userid", num(u), "mac_addr", r.addr(), "put_coins_btn", 0));
        toRoom(r.addr(), "get_player_info", map());
    }

    private static void leave(SocketIOClient c, Store.User u, Room r) {
        if (r == null) return;
        if (u.userid.equals(r.player)) {
            if (launcher(r) || r.num("classify") == 150) end(r, u);
            else {
                r.player = null;
                round(u, r, false, 0);
                free(r, u);
            }
        }
        c.leaveRoom(r.addr());
        entered.remove(u.userid, r.addr());
        toRoom(r.addr(), "update_room_info", roomInfo(r));
    }

    // ---- rules and answers ----

    private static boolean outcome(Room r) {
        r.grabs++;
        Integer next = outcomes.poll();
        return next != null ? next == 1 : r.grabs % WIN_EVERY == 0;
    }

    /** The recharged balance (true_coins) is spent first, then the other coins; coins is the total of both. */
    private static boolean pay(Store.User u, int price) {
        if (u.true_coins >= price) u.true_coins -= price;
        else if (u.coins - u.true_coins < price) return false;
        u.coins -= price;
        HomeRoutes.rank(u, 4, price);
        return true;
    }

    /** 105: mask pieces win a prize; 106: a win brings virtual products; 0: not a lucky room. */
    private static int luckyMode(Room r) {
        return r.num("lucky") != 1 ? 0 : (Integer) r.mac.getOrDefault("lucky_mode", 105);
    }

    private static boolean launcher(Room r) {
        return r.num("classify") == 10 || r.num("classify") == 13;
    }

    private static Room room(SocketIOClient c, Map<String, Object> d) {
        String mac = String.valueOf(d.get("mac_addr"));
        Map<String, Object> m = HomeRoutes.room(mac);
        if (m == null || (Integer) m.get("state") < 0) {
            c.sendEvent("mac_error", map("errmsg", "This machine is not available"));
            return null;
        }
        return rooms.computeIfAbsent(mac, k -> new Room(m));
    }

    /** The room, when this user is its player; the command is logged for the machine. */
    private static Room playing(SocketIOClient c, Store.User u, Map<String, Object> d) {
        Room r = room(c, d);
        if (r == null || !u.userid.equals(r.player)) return null;
        r.commands.add(String.valueOf(d.get("event")));
        return r;
    }

    private static Map<String, Object> freeRoom(Room busy) {
        for (Map<String, Object> m : HomeRoutes.rooms) {
            Room r = rooms.get((String) m.get("mac_addr"));
            if (m != busy.mac && m.get("classify").equals(busy.mac.get("classify")) && (Integer) m.get("state") >= 0
                    && (r == null || r.player == null)) return m;
        }
        return null;
    }

    private static Map<String, Object> round(Store.User u, Room r, boolean win, int score) {
        Map<String, Object> m = map("play_records_id", String.valueOf(rounds.size() + 1), "userid", u.userid,
                "mac_addr", r.addr(), "mac_id", r.mac.get("mac_id"), "name", r.mac.get("name"), "img", r.mac.get("img"),
                "classify", r.mac.get("classify"), "state", win ? 1 : 0, "score", score, "prize", 0,
                "time", String.valueOf(System.currentTimeMillis()));
        rounds.add(m);
        if (win) {
            losses.remove(u.userid);
            for (int type = 1; type <= 3; type++) HomeRoutes.rank(u, type, 1);
        } else if (losses.merge(u.userid, 1, Integer::sum) == LOSS_STREAK) {
            losses.remove(u.userid);
            u.coins += CONSOLATION;
            toUser(u.userid, "app_frame", map("msg", LOSS_STREAK + " rounds without a catch: " + CONSOLATION + " coins for you",
                    "ad_times", String.valueOf(HomeRoutes.home(u).adTimes)));
        }
        return m;
    }

    private static Map<String, Object> result(Store.User u, Room r, int result, int score, Map<String, Object> round) {
        return map("result", result, "time", round.get("play_records_id"), "coins", u.coins, "true_coins", u.true_coins,
                "success", progress.getOrDefault(key(u, r), 0), "giftNum", GIFT_NUM, "score", score, "userScore", u.score,
                "allBaojiaNum", 0, "baojiaNum", 0, "baojiaMsg", "", "share_url", "");
    }

    private static Map<String, Object> coinsAnswer(Store.User u, Room r, int code, String msg) {
        return map("code", code, "msg", msg, "putCoins", r.balls > 0 ? String.valueOf(r.balls) : "", "userCoins", u.coins,
                "voice", 0, "true_coins", u.true_coins);
    }

    private static Map<String, Object> playerInfo(Room r) {
        Store.User p = r.player == null ? null : Store.byUserid(r.player);
        if (p == null) return map();
        long left = Math.max(0, (r.ends - System.currentTimeMillis()) / 1000);
        return map("playerInfo", map("name", p.name, "coins", p.coins, "true_coins", p.true_coins, "headimg", p.headimg,
                "user_id", p.userid, "state", "1", "mac_addr", r.addr(), "time_out", (int) left), "inRoomCounts", count(r));
    }

    private static Map<String, Object> roomInfo(Room r) {
        List<String> heads = new ArrayList<>();
        for (SocketIOClient c : io.getRoomOperations(r.addr()).getClients()) {
            Store.User u = Store.byUserid(c.get("userid"));
            if (u != null) heads.add(u.headimg);
        }
        return map("usersCount", String.valueOf(count(r)), "headImgs", heads, "allBaojiaNum", r.num("baojiazhi"),
                "baojiaNum", r.num("baojiazhi") == 0 ? 0 : r.grabs % r.num("baojiazhi"), "baojiaMsg", "");
    }

    private static Map<String, Object> mask(Store.User u, Room r) {
        return map("mode", 104, "mac_addr", r.addr(), "classify", r.mac.get("classify"), "result", 1,
                "pt_num_total", luckyMode(r) == 105 ? PIECES : 0, "pt_num_own", pieces.getOrDefault(key(u, r), 0),
                "pt_title", "Mask jigsaw", "pt_con", "Win a round to get a piece", "share_url", "");
    }

    private static Map<String, Object> prize(Room r, int level) {
        return map("img", r.mac.get("img"), "name", r.mac.get("name") + " prize " + level);
    }

    private static Map<String, Object> userInfo(Store.User u) {
        return map("account", u.account, "userid", u.userid, "name", u.name, "headimg", u.headimg, "first_login", "0");
    }

    private static int count(Room r) {
        return io.getRoomOperations(r.addr()).getClients().size();
    }

    private static String key(Store.User u, Room r) {
        return u.userid + "/" + r.addr();
    }

    private static int num(Store.User u) {
        return Integer.parseInt(u.userid);
    }

    private static int num(Object o) {
        try {
            return Integer.parseInt(String.valueOf(o));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> data(Object data) {
        return data instanceof Map ? new HashMap<>((Map<String, Object>) data) : new HashMap<>();
    }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    private static Map<String, Object> with(Map<String, Object> m, Object... kv) {
        Map<String, Object> out = new LinkedHashMap<>(m);
        out.putAll(map(kv));
        return out;
    }
}
