/*
 * Stand-in server: shop routes (score shop, goods and redeem, won dolls and their exchange and shipping,
 * addresses, orders and logistics, card bag, gift collection, score and recharge bills).
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class ShopRoutes {
    private static final int PAGE = 10;
    /** Shipping postage in coins; free from FREE_POST dolls on. */
    private static final int POSTAGE = 20, FREE_POST = 3;
    /** Score-shop goods (get_good_data keys plus score_class_id). */
    private static final List<Map<String, Object>> goods = new ArrayList<>();
    private static final List<Map<String, Object>> banners = new ArrayList<>(), navs = new ArrayList<>();
    /** Big dolls bought with doll diamonds (BigdollsBean keys). */
    private static final List<Map<String, Object>> bigDolls = new ArrayList<>();
    /** Collection gifts: gift_id, img, name and parts [{good_id, name, img, need}]. */
    private static final List<Map<String, Object>> gifts = new ArrayList<>();
    /** By account: won dolls (Trophy keys), addresses, orders (list row + goods, info, post), cards, bills. */
    private static final Map<String, List<Map<String, Object>>> dolls = new HashMap<>(), addresses = new HashMap<>(),
            orders = new HashMap<>(), cards = new HashMap<>(), scoreBills = new HashMap<>(), scorePayBills = new HashMap<>();
    /** Score -> coins items (PayItem keys), served as shop 1 of get_shop_data (HomeRoutes). */
    static final List<Map<String, Object>> scoreItems = new ArrayList<>();
    /** The web mall (get_duiba_url); "" = the native score shop. */
    private static String mallUrl = "";
    private static int nextId;

    private ShopRoutes() {
    }

    /** A doll won in a room goes to the player's dolls (one more of it if already held). */
    public static void addDoll(String account, String goodId, String name, String img) {
        synchronized (Store.class) {
            Map<String, Object> d = doll(account, goodId);
            if (d != null) d.put("total", (int) d.get("total") + 1);
            else list(dolls, account).add(map("good_id", goodId, "name", name, "img", img, "total", 1, "change_num", 0,
                    "change_coins", 10, "exchange_integral", 30, "good_type", 0, "type", 0));
        }
    }

    public static void setMallUrl(String url) {
        synchronized (Store.class) {
            mallUrl = url;
        }
    }

    public static List<Map<String, Object>> dolls(String account) {
        return list(dolls, account);
    }

    public static List<Map<String, Object>> addresses(String account) {
        return list(addresses, account);
    }

    public static List<Map<String, Object>> orders(String account) {
        return list(orders, account);
    }

    public static List<Map<String, Object>> cards(String account) {
        return list(cards, account);
    }

    static void register() {
        Api.on("get_score_index", req -> user(req) == null ? denied() : Api.ok(map("bannerList", banners, "navList", navs)));
        Api.on("get_score_store", req -> user(req) == null ? denied() : page(goods, req));
        Api.on("get_score_classroom", req -> {
            if (user(req) == null) return denied();
            List<Map<String, Object>> l = new ArrayList<>();
            for (Map<String, Object> g : goods) if (g.get("score_class_id").equals(req.get("score_class_id"))) l.add(g);
            return page(l, req);
        });
        Api.on("get_duiba_url", req -> user(req) == null ? denied() : Api.ok(mallUrl));
        Api.on("get_good_data", req -> {
            if (user(req) == null) return denied();
            Map<String, Object> g = good(req.get("goodid"));
            if (g != null) return Api.ok(g);
            for (Map<String, Object> r : HomeRoutes.rooms) {
                if (String.valueOf(r.get("good_id")).equals(req.get("goodid"))) {
                    return Api.ok(map("name", r.get("name"), "msg", "Prize of room " + r.get("mac_no"), "img", r.get("img"),
                            "fictitious", 0, "saleState", 0, "score", "0", "detail", new ArrayList<>()));
                }
            }
            return Api.fail(1, "no such goods");
        });
        // Redeem with score: virtual goods (fictitious 1) become a card, others an order to the address
        // (a phone top-up, addrid -1, goes to the number in tel). data = the score left.
        Api.on("score_to_gift", req -> {
            Store.User u = user(req);
            if (u == null) return denied();
            Map<String, Object> g = good(req.get("gift_id"));
            if (g == null || (int) g.get("saleState") == 0) return Api.fail(1, "this goods cannot be redeemed now");
            int price = Integer.parseInt((String) g.get("score"));
            Map<String, Object> a = address(u.account, req.get("addrid"));
            boolean topUp = ((String) g.get("name")).contains("话费直充");
            if (topUp != "-1".equals(req.get("addrid"))) return Api.fail(1, "please add a delivery address");
            if (topUp && !req.get("tel").matches("\\d{10}")) return Api.fail(1, "please enter a 10-digit phone number");
            if (!topUp && a == null) return Api.fail(1, "please add a delivery address");
            if (u.score < price) return Api.fail(1, "not enough points");
            u.score -= price;
            bill(scorePayBills, u, price, "Redeemed", g.get("good_id"), g.get("name"), g.get("img"));
            if ((int) g.get("fictitious") == 1) {
                int id = ++nextId;
                list(cards, u.account).add(0, map("mc_id", id, "good_id", Integer.parseInt((String) g.get("good_id")),
                        "name", g.get("name"), "act_time", "2099-12-31", "card_no", "NO" + id, "card_password", "PW" + (id * 7919),
                        "state", 0, "time", System.currentTimeMillis()));
            } else {
                if (topUp) a = map("addr_id", "-1", "name", req.get("name"), "tel", req.get("tel"), "addr", req.get("addr"));
                order(u, a, req.get("mark"), goodsRow(g.get("good_id"), g.get("name"), g.get("img"), 1));
            }
            return Api.ok(String.valueOf(u.score));
        });

        Api.on("get_default_addr", req -> {
            Store.User u = user(req);
            if (u == null) return denied();
            for (Map<String, Object> a : list(addresses, u.account)) if ((int) a.get("state") == 1) return Api.ok(a);
            return Api.ok(map("addr_id", "", "user_id", u.userid, "addr", "", "tel", "", "name", "", "state", 0));
        });
        Api.on("get_address", req -> {
            Store.User u = user(req);
            return u == null ? denied() : Api.ok(list(addresses, u.account));
        });
        Api.on("add_address", req -> {
            Store.User u = user(req);
            if (u == null) return denied();
            if (req.get("name").isEmpty() || req.get("tel").isEmpty() || req.get("addr").isEmpty()) return Api.fail(1, "name, phone and address are required");
            List<Map<String, Object>> l = list(addresses, u.account);
            l.add(map("addr_id", String.valueOf(++nextId), "user_id", u.userid, "addr", req.get("addr"), "tel", req.get("tel"),
                    "name", req.get("name"), "state", l.isEmpty() ? 1 : 0));
            return Api.ok("ok");
        });
        Api.on("update_address", req -> {
            Store.User u = user(req);
            if (u == null) return denied();
            Map<String, Object> a = address(u.account, req.get("addrid"));
            if (a == null) return Api.fail(1, "no such address");
            if (req.get("name").isEmpty() || req.get("tel").isEmpty() || req.get("addr").isEmpty()) return Api.fail(1, "name, phone and address are required");
            a.put("name", req.get("name"));
            a.put("tel", req.get("tel"));
            a.put("addr", req.get("addr"));
            return Api.ok("ok");
        });
        Api.on("delete_address", req -> {
            Store.User u = user(req);
            if (u == null) return denied();
            Map<String, Object> a = address(u.account, req.get("addrid"));
            if (a == null) return Api.fail(1, "no such address");
            List<Map<String, Object>> l = list(addresses, u.account);
            l.remove(a);
            if ((int) a.get("state") == 1 && !l.isEmpty()) l.get(0).put("state", 1);
            return Api.ok("ok");
        });
        Api.on("set_addr_default", req -> {
            Store.User u = user(req);
            if (u == null) return denied();
            Map<String, Object> a = address(u.account, req.get("addrid"));
            if (a == null) return Api.fail(1, "no such address");
            for (Map<String, Object> x : list(addresses, u.account)) x.put("state", x == a ? 1 : 0);
            return Api.ok("ok");
        });

        // Dolls still held (total - change_num > 0); the first item of a page carries sum, all catches.
        Api.on("get_my_wawa", req -> {
            Store.User u = user(req);
            return u == null ? denied() : dollPage(u, req, false);
        });
        Api.on("get_wawa_list", req -> {
            Store.User u = user(req);
            return u == null ? denied() : dollPage(u, req, true);
        });
        Api.on("wawa_to_score", req -> exchangeDolls(req, "exchange_integral"));
        Api.on("wawa_to_coins", req -> exchangeDolls(req, "change_coins"));
        Api.on("get_post_coins", req -> user(req) == null ? denied() : Api.ok(map("post_coins", postage(req.getInt("num", 0)))));
        Api.on("wawa_to_order", req -> {
            Store.User u = user(req);
            if (u == null) return denied();
            Map<String, Object> a = address(u.account, req.get("addrid"));
            if (a == null) return Api.fail(1, "please add a delivery address");
            Map<Map<String, Object>, Integer> picked = pick(u, req.get("good_arr"), false);
            if (picked == null) return Api.fail(1, "these dolls cannot be shipped");
            int num = 0;
            boolean welfareOnly = true;
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map.Entry<Map<String, Object>, Integer> e : picked.entrySet()) {
                num += e.getValue();
                welfareOnly &= (int) e.getKey().get("good_type") == 4;
                rows.add(goodsRow(e.getKey().get("good_id"), e.getKey().get("name"), e.getKey().get("img"), e.getValue()));
            }
            if (welfareOnly) return Api.fail(1, "福利娃娃不能单独发货");
            if (u.coins < postage(num)) return Api.fail(1, "not enough coins for the postage");
            u.coins -= postage(num);
            use(picked);
            return Api.ok(order(u, a, "", rows.toArray()).get("ord_id"));
        });
        Api.on("get_gift_list", req -> user(req) == null ? denied() : page(bigDolls, req));
        // good_arr nums come as strings here; the dolls' diamonds (change_coins x num) must cover the price.
        Api.on("wawa_to_gift", req -> {
            Store.User u = user(req);
            if (u == null) return denied();
            Map<String, Object> big = null;
            for (Map<String, Object> b : bigDolls) if (b.get("good_id").equals(req.get("gift_id"))) big = b;
            Map<Map<String, Object>, Integer> picked = pick(u, req.get("good_arr"), true);
            if (big == null || picked == null) return Api.fail(1, "兑换失败");
            int diamonds = 0;
            for (Map.Entry<Map<String, Object>, Integer> e : picked.entrySet()) diamonds += (int) e.getKey().get("change_coins") * e.getValue();
            if (diamonds < (int) big.get("change_coins")) return Api.fail(1, "钻石数量不够");
            use(picked);
            addBigDoll(u.account, big);
            return Api.ok("ok");
        });

        Api.on("get_gifts", req -> {
            Store.User u = user(req);
            if (u == null) return denied();
            List<Map<String, Object>> l = new ArrayList<>();
            for (Map<String, Object> g : gifts) {
                int has = 0, need = 0;
                for (Map<String, Object> p : parts(g)) {
                    has += Math.min(held(u.account, p.get("good_id")), (int) p.get("need"));
                    need += (int) p.get("need");
                }
                l.add(map("gift_id", g.get("gift_id"), "img", g.get("img"), "name", g.get("name"), "hasCount", has, "need", need));
            }
            Map<String, Object> p = page(l, req);
            if (p.get("data") == null) return p;
            List<Map<String, Object>> notices = new ArrayList<>();
            for (Map<String, Object> g : gifts) notices.add(map("img_url", g.get("img")));
            p.put("data", map("list", p.get("data"), "noticeList", notices));
            return p;
        });
        Api.on("get_gift_info", req -> {
            Store.User u = user(req);
            if (u == null) return denied();
            Map<String, Object> g = gift(req.get("gift_id"));
            if (g == null) return Api.fail(1, "no such gift");
            List<Map<String, Object>> l = new ArrayList<>();
            for (Map<String, Object> p : parts(g)) {
                l.add(map("img", p.get("img"), "name", p.get("name"), "hasCount", Math.min(held(u.account, p.get("good_id")), (int) p.get("need")),
                        "need", p.get("need")));
            }
            return Api.ok(l);
        });
        Api.on("change_gift", req -> {
            Store.User u = user(req);
            if (u == null) return denied();
            Map<String, Object> g = gift(req.get("gift_id"));
            if (g == null) return Api.fail(1, "no such gift");
            Map<Map<String, Object>, Integer> picked = new LinkedHashMap<>();
            for (Map<String, Object> p : parts(g)) {
                if (held(u.account, p.get("good_id")) < (int) p.get("need")) return Api.fail(1, "not collected yet");
                picked.put(doll(u.account, (String) p.get("good_id")), (Integer) p.get("need"));
            }
            use(picked);
            addBigDoll(u.account, g);
            return Api.ok("ok");
        });

        Api.on("get_card_select", req -> {
            Store.User u = user(req);
            if (u == null) return denied();
            Map<Object, Map<String, Object>> types = new LinkedHashMap<>();
            for (Map<String, Object> c : list(cards, u.account)) types.put(c.get("good_id"), map("good_id", c.get("good_id"), "name", c.get("name")));
            return Api.ok(new ArrayList<>(types.values()));
        });
        Api.on("get_my_card", req -> {
            Store.User u = user(req);
            if (u == null) return denied();
            List<Map<String, Object>> l = new ArrayList<>();
            for (Map<String, Object> c : list(cards, u.account)) {
                if ((req.get("good_id").isEmpty() || String.valueOf(c.get("good_id")).equals(req.get("good_id")))
                        && (req.get("state").isEmpty() || String.valueOf(c.get("state")).equals(req.get("state")))) l.add(c);
            }
            return page(l, req);
        });
        Api.on("change_card_state", req -> {
            Store.User u = user(req);
            if (u == null) return denied();
            for (Map<String, Object> c : list(cards, u.account)) {
                if (String.valueOf(c.get("mc_id")).equals(req.get("mc_id"))) {
                    c.put("state", 1);
                    return Api.ok("ok");
                }
            }
            return Api.fail(1, "no such card");
        });

        Api.on("get_order_list", req -> {
            Store.User u = user(req);
            if (u == null) return denied();
            List<Map<String, Object>> l = new ArrayList<>();
            for (Map<String, Object> o : list(orders, u.account)) {
                l.add(map("ord_id", o.get("ord_id"), "user_id", u.userid, "addr_id", o.get("addr_id"), "time", o.get("time"),
                        "state", o.get("state"), "name", o.get("name"), "cnt", o.get("cnt")));
            }
            return page(l, req);
        });
        Api.on("get_order_by_id", req -> {
            Store.User u = user(req);
            Map<String, Object> o = u == null ? null : findOrder(u.account, req.get("orderid"));
            return o == null ? Api.fail(1, "no such order") : Api.ok(map("goods", o.get("goods"), "info", o.get("info")));
        });
        // Two readers: LogisticsApi (post_no, post_type at the top) and MyOrderApi (data = tracking steps).
        Api.on("get_post_info", req -> {
            Store.User u = user(req);
            Map<String, Object> o = u == null ? null : findOrder(u.account, req.get("orderid"));
            if (o == null) return Api.fail(1, "no such order");
            if (o.get("post_no") == null) return Api.fail(1, "not shipped yet");
            Map<String, Object> m = Api.ok(o.get("steps"));
            for (String k : new String[]{"post_no", "post_type", "com", "num", "state"}) m.put(k, o.get(k));
            return m;
        });

        // One path, two readers: score records (user_id, num, note, time, good_id, img, name) and recharge
        // records (pay_type, time, cost, name, state); each row carries both.
        Api.on("get_score_bills", req -> {
            Store.User u = user(req);
            return u == null ? denied() : Api.ok(list(scoreBills, u.account));
        });
        Api.on("get_score_pay_bills", req -> {
            Store.User u = user(req);
            return u == null ? denied() : Api.ok(list(scorePayBills, u.account));
        });
        Api.on("score_to_coins", req -> {
            Store.User u = user(req);
            if (u == null) return denied();
            Map<String, Object> item = null;
            for (Map<String, Object> i : scoreItems) if (i.get("item_id").equals(req.get("item_id"))) item = i;
            if (item == null) return Api.fail(1, "no such item");
            int price = Integer.parseInt(String.valueOf(item.get("price"))), gain = Integer.parseInt(String.valueOf(item.get("gain")));
            if (u.score < price) return Api.fail(1, "not enough points");
            u.score -= price;
            u.coins += gain;
            bill(scorePayBills, u, price, "Exchanged for " + gain + " coins", "", item.get("name"), item.get("icon"));
            return Api.ok(String.valueOf(u.score));
        });
    }

    @SuppressWarnings("unchecked")
    static void reset() {
        nextId = 1000;
        mallUrl = "";
        goods.clear();
        banners.clear();
        navs.clear();
        bigDolls.clear();
        gifts.clear();
        scoreItems.clear();
        for (Map<String, List<Map<String, Object>>> m : Arrays.asList(dolls, addresses, orders, cards, scoreBills, scorePayBills)) m.clear();
        navs.add(map("name", "Toys", "score_class_id", "1", "class_img", "static/class1.png"));
        navs.add(map("name", "Home", "score_class_id", "2", "class_img", "static/class2.png"));
        navs.add(map("name", "Cards", "score_class_id", "3", "class_img", "static/class3.png"));
        addGood("201", "Plush rabbit", 300, "1", 0);
        addGood("202", "Robot toy", 800, "1", 0);
        addGood("203", "Water bottle", 500, "2", 0);
        addGood("204", "Desk lamp", 1500, "2", 0);
        addGood("205", "Movie ticket card", 200, "3", 1);
        addGood("206", "话费直充 100 THB", 600, "3", 0);
        addGood("207", "Limited figure", 5000, "1", 0).put("saleState", 0);
        for (int i = 1; i <= 6; i++) addGood(String.valueOf(207 + i), "Sticker set " + i, 100 + i * 10, "1", 0);
        for (int[] i : new int[][]{{100, 10}, {500, 60}, {1000, 130}}) {
            scoreItems.add(map("item_id", String.valueOf(scoreItems.size() + 101), "shop_id", "1", "icon", "static/coins.png",
                    "name", i[1] + " coins", "price_type", "score", "price", String.valueOf(i[0]), "gain_type", "coins",
                    "gain", String.valueOf(i[1]), "desc", i[0] + " points for " + i[1] + " coins"));
        }
        banners.add(map("img_url", "static/banner201.png", "good_id", "201"));
        banners.add(map("img_url", "static/banner204.png", "good_id", "204"));
        bigDolls.add(map("good_id", "301", "name", "Giant panda", "img", "static/big301.png", "change_coins", 30));
        bigDolls.add(map("good_id", "302", "name", "Huge teddy", "img", "static/big302.png", "change_coins", 200));
        gifts.add(map("gift_id", "401", "name", "Farm set", "img", "static/gift401.png", "parts", Arrays.asList(
                map("good_id", "101", "name", "Teddy bear", "img", "static/doll101.png", "need", 2),
                map("good_id", "102", "name", "Bunny", "img", "static/doll102.png", "need", 1))));
        gifts.add(map("gift_id", "402", "name", "Zoo set", "img", "static/gift402.png", "parts", Arrays.asList(
                map("good_id", "103", "name", "Lion", "img", "static/doll103.png", "need", 5))));

        String[] names = {"Teddy bear", "Bunny", "Lion", "Kitten", "Puppy", "Penguin", "Koala", "Duckling", "Piglet", "Fox"};
        for (int i = 0; i < names.length; i++) {
            list(dolls, "acc10001").add(map("good_id", String.valueOf(101 + i), "name", names[i], "img", "static/doll" + (101 + i) + ".png",
                    "total", i == 0 ? 3 : 1 + i % 2, "change_num", 0, "change_coins", 10 + i, "exchange_integral", 30 + i * 5,
                    "good_type", 0, "type", 0));
        }
        list(dolls, "acc10001").add(map("good_id", "120", "name", "Welfare bag", "img", "static/doll120.png", "total", 1, "change_num", 0,
                "change_coins", 5, "exchange_integral", 10, "good_type", 4, "type", 0));
        addBigDoll("acc10001", bigDolls.get(0));
        Store.User demo = Store.user("acc10001");
        Map<String, Object> home = map("addr_id", String.valueOf(++nextId), "user_id", demo.userid, "addr", "12 Sukhumvit Rd, Bangkok",
                "tel", "0812345678", "name", "Demo player", "state", 1);
        list(addresses, "acc10001").add(home);
        Map<String, Object> shipped = order(demo, home, "", goodsRow("104", "Kitten", "static/doll104.png", 2));
        shipped.put("state", "1");
        ((Map<String, Object>) shipped.get("info")).put("state", "1");
        ((Map<String, Object>) shipped.get("info")).put("time", System.currentTimeMillis() - 86400000L);
        shipped.put("post_no", "TH0001234567");
        shipped.put("post_type", "Kerry Express");
        shipped.put("com", "kerry");
        shipped.put("num", "TH0001234567");
        shipped.put("steps", Arrays.asList(
                map("time", "2024-05-02 09:30:00", "ftime", "2024-05-02 09:30:00", "context", "Out for delivery, Bangkok"),
                map("time", "2024-05-01 18:10:00", "ftime", "2024-05-01 18:10:00", "context", "Picked up by the courier")));
        order(demo, home, "please wrap it", goodsRow("105", "Puppy", "static/doll105.png", 1));
        list(cards, "acc10001").add(map("mc_id", ++nextId, "good_id", 205, "name", "Movie ticket card", "act_time", "2099-12-31",
                "card_no", "NO" + nextId, "card_password", "PW" + (nextId * 7919), "state", 0, "time", System.currentTimeMillis()));
        Map<String, Object> recharge = bill(scoreBills, demo, 60, "Recharge bonus", "", "60 coins", "");
        recharge.put("pay_type", 1);
        recharge.put("cost", "6");
        bill(scorePayBills, demo, 300, "Redeemed", "201", "Plush rabbit", "static/good201.png");
    }

    private static Map<String, Object> addGood(String id, String name, int score, String classId, int fictitious) {
        Map<String, Object> g = map("good_id", id, "name", name, "img", "static/good" + id + ".png", "score", String.valueOf(score),
                "score_class_id", classId, "fictitious", fictitious, "saleState", 1, "msg", name + ", redeemed with points",
                "detail", new ArrayList<>());
        goods.add(g);
        return g;
    }

    private static void addBigDoll(String account, Map<String, Object> big) {
        Object id = big.containsKey("gift_id") ? big.get("gift_id") : big.get("good_id");
        Map<String, Object> d = doll(account, (String) id);
        if (d != null) d.put("total", (int) d.get("total") + 1);
        else list(dolls, account).add(map("good_id", id, "name", big.get("name"), "img", big.get("img"), "total", 1, "change_num", 0,
                "change_coins", 0, "exchange_integral", 0, "good_type", 0, "type", 1));
    }

    /** wawa_to_score / wawa_to_coins: the dolls in good_arr go for exchange_integral or change_coins each. */
    private static Object exchangeDolls(Api.Req req, String price) {
        Store.User u = user(req);
        if (u == null) return denied();
        Map<Map<String, Object>, Integer> picked = pick(u, req.get("good_arr"), true);
        if (picked == null) return Api.fail(1, "these dolls cannot be exchanged");
        for (Map.Entry<Map<String, Object>, Integer> e : picked.entrySet()) {
            int value = (int) e.getKey().get(price) * e.getValue();
            if (price.equals("change_coins")) u.coins += value;
            else {
                u.score += value;
                bill(scoreBills, u, value, "Dolls exchanged for points", e.getKey().get("good_id"), e.getKey().get("name"), e.getKey().get("img"));
            }
        }
        use(picked);
        return Api.ok(price.equals("change_coins") ? u.coins : u.score);
    }

    /** The held dolls good_arr names ([{"goodid","num"}]) with their counts, or null if one is not held or (exchange) a big doll. */
    private static Map<Map<String, Object>, Integer> pick(Store.User u, String goodArr, boolean exchange) {
        Map<Map<String, Object>, Integer> picked = new LinkedHashMap<>();
        try {
            for (JsonElement e : Api.GSON.fromJson(goodArr, JsonArray.class)) {
                JsonObject o = e.getAsJsonObject();
                Map<String, Object> d = doll(u.account, o.get("goodid").getAsString());
                int num = o.get("num").getAsInt();
                if (d == null || num < 1 || num > held(u.account, d.get("good_id")) || (exchange && (int) d.get("type") == 1)) return null;
                picked.put(d, num);
            }
        } catch (RuntimeException e) {
            return null;
        }
        return picked.isEmpty() ? null : picked;
    }

    private static void use(Map<Map<String, Object>, Integer> picked) {
        for (Map.Entry<Map<String, Object>, Integer> e : picked.entrySet()) e.getKey().put("change_num", (int) e.getKey().get("change_num") + e.getValue());
    }

    private static Object dollPage(Store.User u, Api.Req req, boolean exchangeable) {
        int sum = 0;
        List<Map<String, Object>> l = new ArrayList<>();
        for (Map<String, Object> d : list(dolls, u.account)) {
            sum += (int) d.get("total");
            if (held(u.account, d.get("good_id")) > 0 && !(exchangeable && (int) d.get("type") == 1)) l.add(d);
        }
        Map<String, Object> p = page(l, req);
        @SuppressWarnings("unchecked") List<Map<String, Object>> rows = (List<Map<String, Object>>) p.get("data");
        if (rows != null) {
            rows.set(0, new LinkedHashMap<>(rows.get(0)));
            rows.get(0).put("sum", String.valueOf(sum));
        }
        return p;
    }

    private static int held(String account, Object goodId) {
        Map<String, Object> d = doll(account, (String) goodId);
        return d == null ? 0 : (int) d.get("total") - (int) d.get("change_num");
    }

    private static int postage(int num) {
        return num >= FREE_POST ? 0 : POSTAGE;
    }

    private static Map<String, Object> order(Store.User u, Map<String, Object> a, String mark, Object... goodsRows) {
        int cnt = 0;
        for (Object g : goodsRows) cnt += (int) ((Map<?, ?>) g).get("num");
        String id = String.valueOf(++nextId);
        Map<String, Object> o = map("ord_id", id, "addr_id", a.get("addr_id"), "time", String.valueOf(System.currentTimeMillis()),
                "state", "0", "name", a.get("name"), "cnt", String.valueOf(cnt), "goods", Arrays.asList(goodsRows),
                "info", map("ord_id", id, "state", "0", "time", 0L, "tel", a.get("tel"), "mark", mark, "addr", a.get("addr"), "name", a.get("name")));
        list(orders, u.account).add(0, o);
        return o;
    }

    private static Map<String, Object> goodsRow(Object goodId, Object name, Object img, int num) {
        return map("good_id", goodId, "name", name, "img", img, "num", num);
    }

    private static Map<String, Object> bill(Map<String, List<Map<String, Object>>> bills, Store.User u, int num, String note,
                                            Object goodId, Object name, Object img) {
        Map<String, Object> b = map("user_id", u.userid, "num", String.valueOf(num), "note", note, "time", System.currentTimeMillis(),
                "good_id", goodId, "img", img, "name", name, "pay_type", 0, "cost", "0", "state", 3);
        list(bills, u.account).add(0, b);
        return b;
    }

    private static Map<String, Object> page(List<?> all, Api.Req req) {
        int from = (Math.max(1, req.getInt("page", 1)) - 1) * PAGE;
        if (from >= all.size()) return Api.fail(1, "no more data");
        return Api.ok(new ArrayList<>(all.subList(from, Math.min(all.size(), from + PAGE))));
    }

    /** The account's user; null if unknown or if the jwt it sends is not its current one. */
    private static Store.User user(Api.Req req) {
        Store.User u = Store.user(req.get("account"));
        return u == null || (req.params.containsKey("jwt") && !u.jwt.equals(req.get("jwt"))) ? null : u;
    }

    private static Map<String, Object> denied() {
        return Api.fail(1, "unknown account, please log in again");
    }

    private static Map<String, Object> good(String id) {
        for (Map<String, Object> g : goods) if (g.get("good_id").equals(id)) return g;
        return null;
    }

    private static Map<String, Object> gift(String id) {
        for (Map<String, Object> g : gifts) if (g.get("gift_id").equals(id)) return g;
        return null;
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> parts(Map<String, Object> gift) {
        return (List<Map<String, Object>>) gift.get("parts");
    }

    private static Map<String, Object> doll(String account, String goodId) {
        for (Map<String, Object> d : list(dolls, account)) if (d.get("good_id").equals(goodId)) return d;
        return null;
    }

    private static Map<String, Object> address(String account, String addrId) {
        for (Map<String, Object> a : list(addresses, account)) if (a.get("addr_id").equals(addrId)) return a;
        return null;
    }

    private static Map<String, Object> findOrder(String account, String ordId) {
        for (Map<String, Object> o : list(orders, account)) if (o.get("ord_id").equals(ordId)) return o;
        return null;
    }

    private static List<Map<String, Object>> list(Map<String, List<Map<String, Object>>> m, String account) {
        return m.computeIfAbsent(account, k -> new ArrayList<>());
    }

    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }
}
