/*
 * Stand-in server state, held in memory: the users every area shares. Each area's routes keep their own
 * state and seed it in their reset(), which reset() here calls.
 */
package server;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public final class Store {

    public static final class User {
        public String account;
        public String userid;
        public String name;
        public String headimg = "";
        public String phone = "";
        /** MD5 hex, as the app sends it. */
        public String password = "";
        public String unionid = "";
        public int sex;
        public int coins;
        public int true_coins;
        public int score;
        public String jwt;
        public String refreshToken;
        public String invitor = "";
        public String deviceToken = "";
    }

    /** By account. */
    public static final Map<String, User> users = new LinkedHashMap<>();
    private static int nextUserid;

    private Store() {
    }

    public static User addUser(String name, int coins, int trueCoins, int score) {
        User u = new User();
        u.userid = String.valueOf(nextUserid++);
        u.account = "acc" + u.userid;
        u.name = name;
        u.coins = coins;
        u.true_coins = trueCoins;
        u.score = score;
        newTokens(u);
        users.put(u.account, u);
        return u;
    }

    public static void newTokens(User u) {
        u.jwt = "jwt-" + UUID.randomUUID();
        u.refreshToken = "refresh-" + UUID.randomUUID();
    }

    public static User user(String account) {
        return users.get(account);
    }

    public static User byUserid(String userid) {
        for (User u : users.values()) if (u.userid.equals(userid)) return u;
        return null;
    }

    public static User byPhone(String phone) {
        for (User u : users.values()) if (u.phone.equals(phone)) return u;
        return null;
    }

    static synchronized void reset() {
        users.clear();
        nextUserid = 10001;
        // seeded player: phone 0812345678, password "123456"
        User demo = addUser("Demo player", 500, 500, 1000);
        demo.phone = "0812345678";
        demo.password = "e10adc3949ba59abbe56e057f20f883e";
        addUser("Lucky cat", 300, 300, 200);
        Routes.reset();
    }
}
