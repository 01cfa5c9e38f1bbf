/* Stand-in server: the account routes (phone login, codes, register, password, social sign-in, tokens, user info). */
package server;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;

public final class CoreRoutes {
    /** The last code sent to each phone; there is no SMS here, tests read it through lastCode. */
    private static final Map<String, String> codes = new HashMap<>();
    private static final Random random = new Random();

    private CoreRoutes() {
    }

    public static String lastCode(String phone) {
        synchronized (Store.class) {
            return codes.get(phone);
        }
    }

    /** The jwt the device holds stops being valid (it has expired); its refresh token still works. */
    public static void expireJwt(String account) {
        synchronized (Store.class) {
            Store.user(account).jwt = "jwt-expired-" + random.nextInt();
        }
    }

    static void register() {
        Api.on("phone_user_login", req -> {
            Store.User u = req.get("mobile").isEmpty() ? null : Store.byPhone(req.get("mobile"));
            if (u == null) return raw(1, "this phone number is not registered");
            if (!u.password.equalsIgnoreCase(req.get("password"))) return raw(1, "wrong password");
            Store.newTokens(u);
            Map<String, Object> m = raw(0, "ok");
            m.put("account", u.account);
            m.put("jwt", u.jwt);
            m.put("refresh_token", u.refreshToken);
            return m;
        });
        Api.on("sendCode", req -> {
            String phone = req.get("mobile");
            int type = req.getInt("type", 0);
            if (phone.isEmpty()) return raw(1, "phone number missing");
            if (type == 1 && Store.byPhone(phone) != null) return raw(1, "该手机号已经注册");
            if (type == 2 && Store.byPhone(phone) == null) return raw(1, "this phone number is not registered");
            if (type != 1 && type != 2) return raw(1, "unknown code type");
            codes.put(phone, String.format("%06d", random.nextInt(1000000)));
            return raw(0, "ok");
        });
        Api.on("create_phone_user", req -> {
            String phone = req.get("mobile");
            if (Store.byPhone(phone) != null) return raw(1, "该手机号已经注册");
            if (req.get("password").isEmpty() || req.get("name").isEmpty()) return raw(1, "password and name are required");
            if (!useCode(phone, req.get("code"))) return raw(1, "验证码错误或已经过期");
            Store.User u = Store.addUser(req.get("name"), 0, 0, 0);
            u.phone = phone;
            u.password = req.get("password");
            u.sex = req.getInt("sex", 0);
            return raw(0, "registered, please log in");
        });
        Api.on("change_password", req -> {
            Store.User u = req.get("mobile").isEmpty() ? null : Store.byPhone(req.get("mobile"));
            if (u == null) return raw(1, "this phone number is not registered");
            if (req.get("password").isEmpty()) return raw(1, "password is required");
            if (!useCode(u.phone, req.get("code"))) return raw(1, "验证码错误或已经过期");
            u.password = req.get("password");
            return raw(0, "ok");
        });
        Api.on("thai_create_user_post", req -> {
            String unionid = req.get("unionid");
            if (unionid.isEmpty()) return raw(1, "unionid missing");
            Store.User u = null;
            for (Store.User x : Store.users.values()) if (x.unionid.equals(unionid)) u = x;
            if (u == null) {
                u = Store.addUser(req.get("name"), 0, 0, 0);
                u.unionid = unionid;
            }
            if (!req.get("name").isEmpty()) u.name = req.get("name");
            if (!req.get("headImg").isEmpty()) u.headimg = req.get("headImg");
            Store.newTokens(u);
            Map<String, Object> m = raw(0, "ok");
            m.put("account", u.account);
            m.put("jwt", u.jwt);
            m.put("refresh_token", u.refreshToken);
            return m;
        });
        Api.on("refreshToken", req -> {
            Store.User u = null;
            for (Store.User x : Store.users.values()) if (x.refreshToken.equals(req.get("refreshToken"))) u = x;
            if (u == null || req.get("jwt").isEmpty()) return raw(1, "refresh token fail,please login again");
            Store.newTokens(u);
            Map<String, Object> m = raw(0, "ok");
            m.put("jwt", u.jwt);
            m.put("refreshToken", u.refreshToken);
            return m;
        });
        // Two callers: UserApi (account only, every value read as a string) and MyApi (account and jwt).
        Api.on("get_user_info", req -> {
            Store.User u = Store.user(req.get("account"));
            if (u == null) return Api.fail(1, "unknown account");
            if (req.params.containsKey("jwt") && !u.jwt.equals(req.get("jwt"))) return Api.fail(1, "invalid jwt");
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("account", u.account);
            d.put("userid", u.userid);
            d.put("name", u.name);
            d.put("true_coins", u.true_coins);
            d.put("coins", u.coins);
            d.put("lv", "1");
            d.put("score", u.score);
            d.put("sex", u.sex);
            d.put("invitor_msg", u.invitor);
            return Api.ok(d);
        });
        Api.on("set_token_by_userid", req -> {
            Store.User u = Store.byUserid(req.get("userid"));
            if (u == null) return Api.fail(1, "unknown user");
            if (!u.jwt.equals(req.get("jwt"))) return Api.fail(1, "invalid jwt");
            u.deviceToken = req.get("deviceToken");
            return Api.ok(new HashMap<>());
        });
    }

    static void reset() {
        codes.clear();
    }

    private static boolean useCode(String phone, String code) {
        if (code.isEmpty() || !code.equals(codes.get(phone))) return false;
        codes.remove(phone);
        return true;
    }

    /** A top-level answer the app parses itself: {errcode, errmsg, ...}. */
    private static Map<String, Object> raw(int errcode, String errmsg) {
        return Api.envelope(errcode, errmsg, null);
    }
}
