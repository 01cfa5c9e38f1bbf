/* Stand-in server: routes of the "my" tab - nickname, customer-service contacts, message inbox, article feed. */
package server;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class MyRoutes {
    private static final int PAGE = 10;
    private static final long HOUR = 3600000L;

    static final class Message {
        int msg_id, type;
        String state = "0", ord_id = "", title, content, msg_from = "New World Catcher";
        long time;
    }

    static final class Comment {
        long comment_id, article_id, reply_comment_id = -1, pub_time;
        String comment, userid;
    }

    static final class Article {
        long article_id, pub_time;
        String userid, content;
        int is_hot;
        List<String> imgs = new ArrayList<>();
        /** Sizes of the uploaded image files, in upload order. */
        List<Integer> uploads = new ArrayList<>();
        Set<String> likes = new HashSet<>();
        List<Comment> comments = new ArrayList<>();
    }

    /** By account, newest first. */
    static final Map<String, List<Message>> messages = new LinkedHashMap<>();
    /** Newest first. */
    static final List<Article> articles = new ArrayList<>();
    static final Map<String, String> configs = new LinkedHashMap<>();
    private static int nextId;

    private MyRoutes() {
    }

    static void register() {
        Api.on("changeNickNameBy", req -> {
            Store.User u = Store.user(req.get("account"));
            if (u == null) return Api.fail(1, "unknown account");
            if (!u.jwt.equals(req.get("jwt"))) return Api.fail(1, "invalid jwt");
            if (req.get("nickName").trim().isEmpty()) return Api.fail(1, "empty nickname");
            u.name = req.get("nickName");
            return Api.ok(null);
        });
        Api.on("get_phoneAndEmail", req -> {
            Map<String, Object> m = Api.ok(null);
            m.putAll(configs);
            return m;
        });
        Api.on("get_configs", req -> configs.containsKey(req.get("ckey"))
                ? Api.ok(configs.get(req.get("ckey"))) : Api.fail(1, "no such config"));

        Api.on("get_message_list", req -> {
            if (Store.user(req.get("account")) == null) return Api.fail(1, "unknown account");
            List<Message> all = inbox(req.get("account"));
            int from = (req.getInt("page", 1) - 1) * PAGE;
            if (from < 0 || from >= all.size()) return Api.fail(1, "no more messages");
            return Api.ok(all.subList(from, Math.min(from + PAGE, all.size())));
        });
        Api.on("update_message_state", req -> {
            if (Store.user(req.get("account")) == null) return Api.fail(1, "unknown account");
            for (Message m : inbox(req.get("account"))) {
                if (String.valueOf(m.msg_id).equals(req.get("msg_id"))) {
                    m.state = "1";
                    return Api.ok(null);
                }
            }
            return Api.fail(1, "no such message");
        });
        Api.on("delete_message", req -> {
            Store.User u = Store.user(req.get("account"));
            if (u == null) return Api.fail(1, "unknown account");
            if (!u.jwt.equals(req.get("jwt"))) return Api.fail(1, "invalid jwt");
            List<Message> all = inbox(u.account);
            if ("0".equals(req.get("msg_id"))) {
                all.clear();
                return Api.ok(null);
            }
            for (Iterator<Message> it = all.iterator(); it.hasNext(); ) {
                if (String.valueOf(it.next().msg_id).equals(req.get("msg_id"))) {
                    it.remove();
                    return Api.ok(null);
                }
            }
            return Api.fail(1, "no such message");
        });

        Api.on("get_article_list", req -> {
            if (Store.user(req.get("account")) == null) return Api.fail(1, "unknown account");
            int from = Math.max(req.getInt("page", 0), 0) * PAGE;
            List<Object> list = new ArrayList<>();
            for (int i = from; i < Math.min(from + PAGE, articles.size()); i++) list.add(json(articles.get(i)));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("list", list);
            return Api.ok(data);
        });
        Api.on("get_article", req -> {
            if (Store.user(req.get("account")) == null) return Api.fail(1, "unknown account");
            Article a = article(req.get("article_id"));
            if (a == null) return Api.fail(1, "no such article");
            List<Object> comments = new ArrayList<>();
            for (Comment c : a.comments) comments.add(json(c));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("article", json(a));
            data.put("comments", comments);
            return Api.ok(data);
        });
        Api.on("get_click_article_like", req -> {
            if (Store.user(req.get("account")) == null) return Api.fail(1, "unknown account");
            Article a = article(req.get("article_id"));
            if (a == null) return Api.fail(1, "no such article");
            a.likes.add(req.get("account"));
            return Api.ok(a.likes.size());
        });
        Api.on("get_add_comment_for_article", req -> {
            Store.User u = Store.user(req.get("account"));
            if (u == null) return Api.fail(1, "unknown account");
            Article a = article(req.get("article_id"));
            if (a == null) return Api.fail(1, "no such article");
            if (req.get("content").trim().isEmpty()) return Api.fail(1, "empty comment");
            Comment c = comment(a, u.userid, req.get("content"), System.currentTimeMillis());
            for (Comment to : a.comments) {
                if (String.valueOf(to.comment_id).equals(req.get("comment_id"))) c.reply_comment_id = to.comment_id;
            }
            return Api.ok(json(c));
        });
        Api.on("create_article", req -> {
            Store.User u = Store.user(req.get("account"));
            if (u == null) return Api.fail(1, "unknown account");
            if (req.get("content").trim().isEmpty()) return Api.fail(1, "empty content");
            Article a = article(u.userid, req.get("content"), System.currentTimeMillis());
            for (byte[] img : req.files) {
                a.imgs.add("article_imgs/" + a.article_id + "_" + a.imgs.size() + ".jpg");
                a.uploads.add(img.length);
            }
            return Api.ok(json(a));
        });
    }

    static void reset() {
        messages.clear();
        articles.clear();
        configs.clear();
        nextId = 1;
        configs.put("phone", "021234567");
        configs.put("email", "service@newworldcatcher.example");
        configs.put("line", "@newworldcatcher");
        configs.put("facebook", "New World Catcher");
        configs.put("qq", "qq not set");
        configs.put("weixin", "weixin not set");
        configs.put("version", "1");

        long now = System.currentTimeMillis();
        String[][] kinds = {
                {"1", "System notice", "Double score weekend: every catch counts twice."},
                {"2", "Delivery notice", "Your dolls are on the way."},
                {"3", "客服消息", "Your appeal was accepted and the coins returned."},
                {"4", "Feedback reply", "Thank you for your feedback."}};
        String shipped = "";
        for (Map<String, Object> o : ShopRoutes.orders("acc10001")) if ("1".equals(o.get("state"))) shipped = (String) o.get("ord_id");
        List<Message> inbox = inbox("acc10001");
        for (int i = 0; i < 12; i++) {
            Message m = new Message();
            m.msg_id = nextId++;
            m.type = Integer.parseInt(kinds[i % 4][0]);
            m.title = kinds[i % 4][1] + " " + (i / 4 + 1);
            m.content = kinds[i % 4][2];
            if (m.type == 2) m.ord_id = shipped;
            m.time = now - i * HOUR;
            inbox.add(m);
        }

        Article first = article("10002", "Caught the big bear on my third try!", now - 48 * HOUR);
        first.imgs.add("article_imgs/1_0.jpg");
        Article second = article("10001", "Which room has the best grip tonight?", now - 24 * HOUR);
        second.is_hot = 1;
        article("10002", "Morning players, good luck!", now - 2 * HOUR);
        Comment c = comment(first, "10001", "Congratulations!", now - 40 * HOUR);
        comment(first, "10002", "Thanks!", now - 39 * HOUR).reply_comment_id = c.comment_id;
        comment(second, "10002", "The panda room.", now - 20 * HOUR);
        first.likes.add("acc10001");
    }

    static List<Message> inbox(String account) {
        return messages.computeIfAbsent(account, k -> new ArrayList<>());
    }

    static Article article(String id) {
        for (Article a : articles) if (String.valueOf(a.article_id).equals(id)) return a;
        return null;
    }

    private static Article article(String userid, String content, long time) {
        Article a = new Article();
        a.article_id = nextId++;
        a.userid = userid;
        a.content = content;
        a.pub_time = time;
        articles.add(0, a);
        return a;
    }

    private static Comment comment(Article a, String userid, String text, long time) {
        Comment c = new Comment();
        c.comment_id = nextId++;
        c.article_id = a.article_id;
        c.userid = userid;
        c.comment = text;
        c.pub_time = time;
        a.comments.add(0, c);
        return c;
    }

    private static Map<String, Object> json(Article a) {
        Map<String, Object> m = publisher(a.userid);
        m.put("article_id", a.article_id);
        m.put("content", a.content);
        m.put("pub_time", a.pub_time);
        m.put("is_hot", a.is_hot);
        m.put("num_of_like", a.likes.size());
        m.put("num_of_comment", a.comments.size());
        List<Object> imgs = new ArrayList<>();
        for (int i = 0; i < a.imgs.size(); i++) {
            Map<String, Object> img = new LinkedHashMap<>();
            img.put("img_id", a.article_id * 100 + i);
            img.put("img_path", a.imgs.get(i));
            img.put("is_hide", 0);
            imgs.add(img);
        }
        m.put("imgs", imgs);
        return m;
    }

    private static Map<String, Object> json(Comment c) {
        Map<String, Object> m = publisher(c.userid);
        m.put("comment_id", c.comment_id);
        m.put("article_id", c.article_id);
        m.put("comment", c.comment);
        m.put("reply_comment_id", c.reply_comment_id);
        m.put("pub_time", c.pub_time);
        m.put("is_hidden", 0);
        return m;
    }

    /** The publisher as the app shows it: name and avatar as they are now. */
    private static Map<String, Object> publisher(String userid) {
        Store.User u = Store.byUserid(userid);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("pub_userid", Long.parseLong(userid));
        m.put("pubisher_name", u == null ? "" : u.name);
        m.put("pubisher_avatar", u == null ? "" : u.headimg);
        return m;
    }

    /** For tests: the messages of an account as maps (msg_id, type, state, title, ord_id). */
    public static List<Map<String, Object>> messagesOf(String account) {
        synchronized (Store.class) {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Message m : inbox(account)) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("msg_id", m.msg_id);
                row.put("type", m.type);
                row.put("state", m.state);
                row.put("title", m.title);
                row.put("ord_id", m.ord_id);
                out.add(row);
            }
            return out;
        }
    }

    /** For tests: an article as the feed sends it, with "uploads" (sizes of uploaded images) and comment texts. */
    public static Map<String, Object> articleOf(Integer index) {
        synchronized (Store.class) {
            Article a = articles.get(index);
            Map<String, Object> m = json(a);
            m.put("uploads", new ArrayList<>(a.uploads));
            List<String> replies = new ArrayList<>();
            for (Comment c : a.comments) replies.add(c.comment + "->" + c.reply_comment_id);
            m.put("comments", replies);
            return m;
        }
    }
}
