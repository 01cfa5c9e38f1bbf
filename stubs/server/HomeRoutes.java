/*
 * Stand-in server: home tab (login, rooms, index, sign-in, ranking, notices, welfare, invite, share, red
 * packets) and payments (shop packages and pay orders: billing never completes, so no order is ever paid).
 */
package server;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class HomeRoutes {
    /** The rooms of every machine kind, as FreeBean maps (JSON keys); game areas read them. */
    static final List<Map<String, Object>> rooms = new ArrayList<>();
    /** Shop packages (RechargeBean.DataBean keys) of shop 2 (recharge tab), 6, 7, 8 and the extra row. */
    static final List<Map<String, Object>> shop = new ArrayList<>();
    /** Pay orders handed out; state stays "unpaid". */
    static final List<Map<String, Object>> orders = new ArrayList<>();
    /** Per account: sign-in streak, once-only flags, red packets, ranking counts. */
    static final Map<String, Home> homes = new LinkedHashMap<>();
    static final int PAGE = 4;
    static final int[] QD_COINS = {5, 5, 10, 10, 15, 15, 30};
    static final String[][] NAVS = {{"1", "Claw machines"}, {"2", "Ball launchers"}, {"3", "Games"}};

    static final class Home {
        int qdDay;
        String signedOn = "";
        boolean loggedIn, registerCoins, newGift, shared;
        int adTimes;
        final List<Map<String, Object>> packets = new ArrayList<>();
        /** Ranking counts by ranking type: 1 catches in all, 2 this week's catches, 3 today's, 4 coins spent. */
        final int[] rank = new int[5];
        /** The week or day that the counts of types 2 and 3 belong to. */
        final String[] periods = {"", "", period(2), period(3), ""};
    }

    private static String period(int type) {
        return type == 2 ? new java.text.SimpleDateFormat("YYYY-ww").format(new java.util.Date()) : type == 3 ? today() : "";
    }

    /** A ranking count as it stands now: 0 when it was counted in a past week or day. */
    private static int count(Home h, int type) {
        return period(type).equals(h.periods[type]) ? h.rank[type] : 0;
    }

    /** Adds to a ranking count of the user; a count of a past week or day starts again. */
    static void rank(Store.User u, int type, int n) {
        Home h = home(u);
        h.rank[type] = count(h, type) + n;
        h.periods[type] = period(type);
    }

    private HomeRoutes() {
    }

    static Map<String, Object> room(String macAddr) {
        for (Map<String, Object> r : rooms) if (r.get("mac_addr").equals(macAddr)) return r;
        return null;
    }

    static Map<String, Object> roomById(int macId) {
        for (Map<String, Object> r : rooms) if (r.get("mac_id").equals(macId)) return r;
        return null;
    }

    static Home home(Store.User u) {
        return homes.computeIfAbsent(u.account, a -> new Home());
    }

    /** For tests: the home state of an account. */
    public static Map<String, Object> homeOf(String account) {
        Home h = homes.get(account);
        return h == null ? null : map("qd_day", h.qdDay, "signed_on", h.signedOn, "new_gift", h.newGift, "packets", h.packets.size());
    }

    /** For tests: the pay orders handed out. */
    public static List<Map<String, Object>> orders() {
        return orders;
    }

    /** For tests: the size of an uploaded share screenshot ("userid/current_time"), or null. */
    public static Integer shareImg(String key) {
        byte[] img = shareImgs.get(key);
        return img == null ? null : img.length;
    }

    static String today() {
        return new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date());
    }

    /** The user of the request's account, or null; jwt is checked when the request carries one. */
    private static Store.User user(Api.Req req) {
        Store.User u = Store.user(req.get("account"));
        if (u != null && req.params.containsKey("jwt") && !u.jwt.equals(req.get("jwt"))) return null;
        return u;
    }

    private static Map<String, Object> unknown(Api.Req req) {
        return Api.fail(1, req.params.containsKey("jwt") && Store.user(req.get("account")) != null ? "invalid jwt" : "unknown account");
    }

    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    private static List<Map<String, Object>> page(List<Map<String, Object>> list, Api.Req req) {
        int from = (Math.max(req.getInt("page", 1), 1) - 1) * PAGE;
        return from >= list.size() ? new ArrayList<>() : list.subList(from, Math.min(from + PAGE, list.size()));
    }

    private static Map<String, Object> item(String itemId) {
        for (Map<String, Object> s : shop) if (s.get("item_id").equals(itemId)) return s;
        return null;
    }

    private static Map<String, Object> order(Store.User u, String channel, Object item, Object price) {
        Map<String, Object> o = map("orderid", "ord" + (orders.size() + 1), "account", u.account, "item", item,
                "price", price, "channel", channel, "state", "unpaid");
        orders.add(o);
        return o;
    }

    private static Map<String, Object> wxPay(Map<String, Object> o, int type) {
        String id = (String) o.get("orderid");
        // The prepayid and sign here are made up on the spot, with sign the fixed text "unsigned",
        // unlike WeChat Pay, where the prepayid comes from WeChat's own order call and the sign is
        // computed from these fields with the merchant key, so the WeChat SDK would refuse to
        // start a payment with these values.
        return map("appid", "wx-standin", "partnerid", "1000000", "prepayid", "prepay-" + id, "noncestr",
                UUID.randomUUID().toString().replace("-", ""), "timestamp", String.valueOf(System.currentTimeMillis() / 1000),
                "package", "Sign=WXPay", "sign", "unsigned", "code_url", type == 1 ? "weixin://wxpay/bizpayurl?pr=" + id : "");
    }

    private static String aliPay(Map<String, Object> o) {
        // The order string ends in the fixed sign "unsigned" in this stub, unlike Alipay, which
        // checks an RSA signature made over the parameters with the app's private key and so would
        // reject this string.
        return "app_id=standin&biz_content={\"out_trade_no\":\"" + o.get("orderid") + "\",\"total_amount\":\"" + o.get("price")
                + "\"}&method=alipay.trade.app.pay&sign=unsigned";
    }

    /** Ranking rows (RankingChildBean keys) of every user, highest count first. */
    private static List<Map<String, Object>> ranking(int type) {
        Map<Store.User, Integer> counts = new LinkedHashMap<>();
        for (Store.User u : Store.users.values()) counts.put(u, count(home(u), type));
        return ranked(counts);
    }

    /** A room's ranking: the catches each player made in it. */
    private static List<Map<String, Object>> roomRanking(String macAddr) {
        Map<Store.User, Integer> counts = new LinkedHashMap<>();
        for (Map<String, Object> m : GameSocket.rounds) {
            if (m.get("mac_addr").equals(macAddr) && (Integer) m.get("state") == 1) counts.merge(Store.byUserid((String) m.get("userid")), 1, Integer::sum);
        }
        return ranked(counts);
    }

    private static List<Map<String, Object>> ranked(Map<Store.User, Integer> counts) {
        List<Map<String, Object>> list = new ArrayList<>();
        counts.forEach((u, cnt) -> list.add(map("user_id", u.userid, "name", u.name, "headimg", u.headimg, "cnt", String.valueOf(cnt), "title", cnt + " wins")));
        list.sort(Comparator.comparing((Map<String, Object> m) -> Integer.parseInt((String) m.get("cnt"))).reversed());
        return list;
    }

    static void register() {
        Api.on("login", req -> {
            Store.User u = Store.user(req.get("account"));
            if (u == null) return map("errcode", "1", "errmsg", "unknown account");
            Home h = home(u);
            int invited = 0;
            for (Store.User o : Store.users.values()) if (u.userid.equals(o.invitor)) invited++;
            Map<String, Object> d = map("account", u.account, "userid", u.userid, "name", u.name, "headimg", u.headimg,
                    "lv", "1", "score", String.valueOf(u.score), "coins", String.valueOf(u.coins), "sex", String.valueOf(u.sex),
                    "invitor", u.invitor, "invitor_msg", "Invite a friend: you both get 50 coins", "mask_url", "", "version_time", "20180211",
                    "first_login", h.loggedIn ? "0" : "1", "first_login_msg", "Welcome to the claw machines!",
                    "first_time_login", h.registerCoins ? "0" : "1", "first_time_login_word", "Claim your 100 welcome coins",
                    "qd_day", h.qdDay, "qd_state", today().equals(h.signedOn) ? 1 : 0, "qd_word", "Sign in every day for coins",
                    "show_notice", 1, "show_score_notice", 1, "has_invitor", u.invitor.isEmpty() ? "0" : "1",
                    "has_shared", h.shared ? "1" : "0", "share_word", "Share the game with friends", "invitor_state", "1",
                    "share_coins", "50", "invitor_cnt", invited, "invitor_all_cnt", 10, "first_pay", 1,
                    "new_gift_wawa", h.newGift ? 0 : 1, "stamp", 0, "music_list", Arrays.asList("http://music.example/music/bgm1.mp3"),
                    "packet_display_state", 1, "ad_times", h.adTimes, "ad_all_times", 5);
            h.loggedIn = true;
            return map("errcode", "0", "errmsg", "ok", "data", d);
        });
        // the home tab creates the account of a WeChat sign-in that stored no account yet
        Api.on("new_create_user", req -> {
            if (req.get("unionid").isEmpty()) return map("errcode", 1, "errmsg", "no unionid");
            Store.User u = null;
            for (Store.User x : Store.users.values()) if (x.unionid.equals(req.get("unionid"))) u = x;
            if (u == null) {
                u = Store.addUser("WeChat player", 0, 0, 0);
                u.unionid = req.get("unionid");
            }
            return map("account", u.account, "errcode", 0, "errmsg", "ok");
        });
        Api.on("index", req -> {
            if (user(req) == null) return unknown(req);
            List<Map<String, Object>> navs = new ArrayList<>();
            for (String[] n : NAVS) navs.add(map("class_id", n[0], "class_img", "static/nav" + n[0] + ".png", "name", n[1]));
            List<Map<String, Object>> notices = Arrays.asList(
                    map("img_url", "static/banner1.png", "targetUrl", "http://h5.example/events", "title", "Events"),
                    map("img_url", "static/banner2.png", "targetUrl", "", "title", "Welcome"));
            return Api.ok(map("notice", notices, "mac_list", rooms.subList(0, 2), "navArr", navs));
        });
        Api.Route roomList = req -> user(req) == null ? unknown(req) : Api.ok(page(rooms, req));
        Api.on("get_mac_room", roomList);
        Api.on("get_room_list", roomList);
        Api.on("get_classroom_data", req -> {
            if (user(req) == null) return unknown(req);
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> r : rooms) if (String.valueOf(r.get("category")).equals(req.get("classid"))) list.add(r);
            return Api.ok(page(list, req));
        });
        Api.on("get_user_config", req -> {
            Store.User u = user(req);
            if (u == null) return unknown(req);
            int signed = today().equals(home(u).signedOn) ? 1 : 0;
            return map("errcode", 0, "errmsg", "ok", "data", Arrays.asList(map("type", 1, "state", 0), map("type", 2, "state", signed),
                    map("type", 4, "state", 0)), "data2", map("type", 3));
        });
        Api.on("get_qd_list", req -> {
            if (user(req) == null) return unknown(req);
            List<Map<String, Object>> list = new ArrayList<>();
            for (int d = 1; d <= 7; d++) list.add(map("id", d, "day", d, "gift_coins", QD_COINS[d - 1]));
            return Api.ok(list);
        });
        Api.on("get_qd_coins", req -> {
            Store.User u = user(req);
            if (u == null) return unknown(req);
            Home h = home(u);
            if (today().equals(h.signedOn)) return Api.fail(1, "already signed in today");
            int coins = QD_COINS[h.qdDay % 7];
            h.qdDay = h.qdDay % 7 + 1;
            h.signedOn = today();
            u.coins += coins;
            return Api.ok(map("gift_coins", coins, "coins", u.coins));
        });
        Api.on("get_ranking", req -> {
            int type = req.getInt("type", 0);
            if (user(req) == null) return unknown(req);
            return type < 1 || type > 4 ? Api.fail(1, "no such ranking") : Api.ok(ranking(type));
        });
        Api.on("get_mac_ranking", req -> {
            if (user(req) == null) return unknown(req);
            return room(req.get("mac_addr")) == null ? Api.fail(1, "no such room") : Api.ok(roomRanking(req.get("mac_addr")));
        });
        Api.on("get_show_notice", req -> {
            if (user(req) == null) return unknown(req);
            // type 1: home notices; type 2: score rules
            List<Map<String, Object>> list = req.getInt("type", 1) == 2
                    ? Arrays.asList(map("img_url", "static/score_rules.png", "width", 750, "height", 1200, "targetUrl", "", "targetState", 0))
                    : Arrays.asList(map("img_url", "static/notice1.png", "width", 750, "height", 400, "targetUrl", "http://h5.example/notice1", "targetState", 0),
                    map("img_url", "static/notice2.png", "width", 750, "height", 400, "targetUrl", "http://h5.example/notice2", "targetState", 1));
            return Api.ok(list);
        });
        Api.on("get_regiser_coins", req -> {
            Store.User u = user(req);
            if (u == null) return unknown(req);
            Home h = home(u);
            if (h.registerCoins) return Api.envelope(1, "already claimed", "Welcome coins already claimed");
            h.registerCoins = true;
            u.coins += 100;
            return Api.ok("You got 100 welcome coins");
        });
        Api.on("newUserGiftList", req -> {
            if (user(req) == null) return unknown(req);
            List<Map<String, Object>> list = new ArrayList<>();
            for (int i = 1; i <= 4; i++) list.add(map("good_id", String.valueOf(200 + i), "name", "Newbie doll " + i, "img", "static/gift" + i + ".png", "wawa_msg", "Free for new players"));
            return Api.ok(list);
        });
        Api.on("getNewUserGift", req -> {
            Store.User u = user(req);
            if (u == null) return unknown(req);
            int good = req.getInt("good_id", 0);
            if (good < 201 || good > 204) return Api.fail(1, "no such gift");
            Home h = home(u);
            if (h.newGift) return Api.fail(1, "newbie gift already claimed");
            h.newGift = true;
            return Api.ok(map("good_id", String.valueOf(good)));
        });
        Api.on("bind_invitor", req -> {
            Store.User u = user(req);
            if (u == null) return unknown(req);
            Store.User inviter = Store.byUserid(req.get("invitor"));
            if (inviter == null || inviter == u) return Api.fail(1, "invalid invite code");
            if (!u.invitor.isEmpty()) return Api.fail(1, "inviter already bound");
            u.invitor = inviter.userid;
            u.coins += 50;
            inviter.coins += 50;
            return Api.ok(map("deltacoins", "50", "coins", String.valueOf(u.coins)));
        });
        Api.on("share_callback", req -> {
            Store.User u = user(req);
            if (u == null) return unknown(req);
            Home h = home(u);
            if (h.shared) return Api.envelope(1, "already rewarded", "Share reward already given today");
            h.shared = true;
            u.coins += 50;
            return Api.ok("You got 50 coins for sharing");
        });
        Api.on("upload_share_img", req -> {
            if (Store.byUserid(req.get("userid")) == null || req.files.isEmpty() || req.get("current_time").isEmpty())
                return map("code", 1, "msg", "upload failed");
            shareImgs.put(req.get("userid") + "/" + req.get("current_time"), req.files.get(0));
            return map("code", 0, "msg", "ok");
        });
        Api.on("delete_share_img", req -> {
            com.google.gson.JsonObject b = Api.GSON.fromJson(req.body, com.google.gson.JsonObject.class);
            boolean gone = b != null && shareImgs.remove(b.get("userid").getAsString() + "/" + b.get("current_time").getAsString()) != null;
            return gone ? map("code", 0, "msg", "ok") : map("code", 1, "msg", "no such image");
        });
        Api.on("get_my_red_packet", req -> {
            Store.User u = user(req);
            return u == null ? unknown(req) : Api.ok(home(u).packets);
        });
        Api.on("add_red_packet", req -> {
            Store.User u = user(req);
            if (u == null) return unknown(req);
            List<Map<String, Object>> packets = home(u).packets;
            packets.add(map("mark", "Platform red packet", "total_num", 100, "total_time", 12, "remain_num", 100,
                    "remain_time", 12, "share_url", "http://h5.example/redpacket?id=" + u.userid + "-" + (packets.size() + 1)));
            return Api.ok(packets);
        });
        Api.on("get_shop_data", req -> {
            if (user(req) == null) return unknown(req);
            List<Map<String, Object>> list = new ArrayList<>(), stamps = new ArrayList<>();
            for (Map<String, Object> s : shop) if (String.valueOf(s.get("shop_id")).equals(req.get("shopid"))) (s.containsKey("stamp") ? stamps : list).add(s);
            if ("1".equals(req.get("shopid"))) list.addAll(ShopRoutes.scoreItems); // score -> coins items (ShopRoutes)
            return list.isEmpty() ? Api.fail(1, "no such shop") : map("errcode", 0, "errmsg", "ok", "data", list, "extra_stamp", stamps);
        });
        Api.on("get_shop_data_extra", req -> {
            if (user(req) == null) return unknown(req);
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> s : shop) if (s.get("shop_id").equals(7) || s.get("shop_id").equals(8)) list.add(s);
            return Api.ok(list);
        });
        Api.on("get_aliPay", req -> {
            Store.User u = user(req);
            if (u == null) return unknown(req);
            Map<String, Object> s = item(req.get("item_id"));
            return s == null ? Api.fail(1, "no such package") : Api.ok(aliPay(order(u, "alipay", s.get("item_id"), s.get("price"))));
        });
        Api.on("get_wechatPay", req -> {
            Store.User u = user(req);
            if (u == null) return unknown(req);
            Map<String, Object> s = item(req.get("item_id"));
            int type = req.getInt("type", 0);
            return s == null ? Api.fail(1, "no such package") : Api.ok(wxPay(order(u, type == 1 ? "wechat_qr" : "wechat", s.get("item_id"), s.get("price")), type));
        });
        Api.on("get_aliPay_once", req -> {
            Store.User u = user(req);
            if (u == null) return unknown(req);
            Map<String, Object> r = roomById(req.getInt("mac_id", 0));
            return r == null ? Api.fail(1, "no such room") : Api.ok(aliPay(order(u, "alipay_once", r.get("mac_id"), (int) r.get("price") / 10.0)));
        });
        Api.on("get_wechatPay_once", req -> {
            Store.User u = user(req);
            if (u == null) return unknown(req);
            Map<String, Object> r = roomById(req.getInt("mac_id", 0));
            int type = req.getInt("type", 0);
            return r == null ? Api.fail(1, "no such room") : Api.ok(wxPay(order(u, type == 1 ? "wechat_qr_once" : "wechat_once", r.get("mac_id"), (int) r.get("price") / 10.0), type));
        });
        Api.on("get_pay_once", req -> {
            Store.User u = user(req);
            if (u == null) return unknown(req);
            Map<String, Object> r = roomById(req.getInt("mac_id", 0));
            if (r == null) return Api.fail(1, "no such room");
            Map<String, Object> o = order(u, "once_" + req.get("type"), r.get("mac_id"), (int) r.get("price") / 10.0);
            return Api.ok(map("url", "http://pay.example/once?orderid=" + o.get("orderid")));
        });
        // Google purchases would be verified against Google here; nothing can verify one, so none is credited.
        Api.on("get_google_pay", req -> user(req) == null ? unknown(req) : Api.fail(1, "purchase not verified"));
    }

    /** Uploaded share screenshots by "userid/current_time". */
    static final Map<String, byte[]> shareImgs = new LinkedHashMap<>();

    static void reset() {
        rooms.clear();
        shop.clear();
        orders.clear();
        homes.clear();
        shareImgs.clear();
        // category: the navArr class a room is listed under by get_classroom_data
        addRoom("Teddy claw", 0, 0, 10, 0, 1);
        addRoom("Kids claw", 1, 0, 8, 0, 1);
        addRoom("Ball launcher", 10, 0, 20, 5, 2);
        addRoom("Auto-repeat launcher", 13, 0, 20, 10, 2);
        addRoom("Turntable claw", 0, 0, 12, 0, 1).put("turntable", 1);
        addRoom("Free trial claw", 111, 0, 10, 0, 1).put("demo", 1);
        addRoom("Mask jigsaw claw", 0, 0, 15, 0, 1).put("lucky", 1);
        addRoom("Coin pusher", 150, 0, 5, 0, 0);
        addRoom("Cattle H5 game", 160, 1, 5, 0, 3).put("h5_url", "http://h5.example/cattle");
        addRoom("Bunny claw", 0, 0, 10, 0, 1).put("state", 1);
        addRoom("Broken claw", 1, 0, 10, 0, 1).put("state", -1);
        // a lucky room of mode 106: a win brings virtual products
        Map<String, Object> gifts = addRoom("Lucky gift claw", 0, 0, 10, 0, 1);
        gifts.put("lucky", 1);
        gifts.put("lucky_mode", 106);
        int[][] packs = {{2, 60, 6}, {2, 300, 30}, {2, 680, 68}, {2, 1280, 128}, {6, 120, 6}, {6, 600, 30},
                {7, 200, 6}, {8, 150, 6}};
        for (int[] p : packs) {
            shop.add(map("item_id", String.valueOf(shop.size() + 1), "shop_id", p[0], "icon", "static/coins.png",
                    "name", p[1] + " coins", "price_type", "1", "price", String.valueOf(p[2]), "gain_type", "1",
                    "gain", String.valueOf(p[1]), "cnt", "1", "desc", p[1] + " coins for " + p[2] + " yuan",
                    "in_app_product_id", "coins_" + p[1]));
        }
        // a stamp package of the recharge tab (extra_stamp): a monthly card, 10 coins a day for 30 days
        shop.add(map("item_id", String.valueOf(shop.size() + 1), "shop_id", 2, "icon", "static/card.png", "name", "Monthly card",
                "price_type", "1", "price", "30", "gain_type", "2", "gain", "300", "cnt", "30", "desc", "10 coins a day for 30 days",
                "in_app_product_id", "card_30", "stamp", true));
        Home demo = home(Store.user("acc10001"));
        demo.rank[1] = 12;
        demo.rank[2] = 9;
        demo.rank[3] = 7;
        demo.rank[4] = 3;
        Home lucky = home(Store.user("acc10002"));
        lucky.rank[1] = 20;
        lucky.rank[2] = 4;
        lucky.rank[3] = 2;
    }

    private static Map<String, Object> addRoom(String name, int classify, int gameType, int price, int ball, int cat) {
        int id = rooms.size() + 1;
        Map<String, Object> r = map("mac_id", id, "mac_addr", String.format("mac%04d", id), "mac_no", String.format("No.%03d", id),
                "name", name, "img", "static/room" + id + ".png", "good_id", 100 + id, "classify", classify, "game_type", gameType,
                "price", price, "minPrice", price, "ball", ball, "state", 0, "userCnt", 0, "rd_url1", "rtmp://live.example/room" + id + "a",
                "rd_url2", "rtmp://live.example/room" + id + "b", "live_id", "live" + id, "class_id", 0, "lucky", 0, "demo", 0,
                "turntable", 0, "baojiazhi", 0, "msg", "", "category", cat);
        rooms.add(r);
        return r;
    }
}
