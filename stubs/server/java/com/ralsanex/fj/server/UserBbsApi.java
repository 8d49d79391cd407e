/*
 * Stands in for the server's user, forum, news and IM routes: register puts one handler per path
 * into the routes map, and each handler first calls st.city on the request, then reads or changes
 * the shared Store, mostly while locked on it. Replies sit in one flat list, where an empty
 * replyid marks a top-level reply and an answer to a reply is filed under its top-level reply, so
 * floors and child lists are rebuilt by filtering on every call. Login compares the token with
 * loginKey, a chain of Base64 and MD5 over the id, and creates the user the first time that id is
 * seen. Read reply ids are kept per user and news likes per news id by device id.
 */
package com.ralsanex.fj.server;

import static com.ralsanex.fj.server.Json.list;
import static com.ralsanex.fj.server.Json.o;
import static com.ralsanex.fj.server.Json.s;
import static com.ralsanex.fj.server.Json.strings;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.Function;
import java.util.stream.Collectors;

/** Sign-in and user info, the forum, news, loan rates and the IM token and message check. */
class UserBbsApi {
    private final Store st;

    UserBbsApi(Store st) {
        this.st = st;
    }

    void register(Map<String, Function<Req, JsonElement>> routes) {
        routes.put("user/authlogin", this::login);
        routes.put("user/updateinfo", this::updateInfo);
        routes.put("bbs/bbsconfig", r -> { st.city(r); JsonObject b = st.data.getAsJsonObject("bbs");
            return o("header", b.get("header"), "sorts", b.get("sorts")); });
        routes.put("bbs/topiclist", this::topicList);
        routes.put("bbs/mytopic", this::myTopics);
        routes.put("bbs/topicdetail", r -> { st.city(r); synchronized (st) { return topicBean(topic(r.need("topicid", "话题"))); } });
        routes.put("bbs/addtopic", this::addTopic);
        routes.put("bbs/replylist", this::replyList);
        routes.put("bbs/replydetail", this::replyDetail);
        routes.put("bbs/addreply", this::addReply);
        routes.put("bbs/myreply", this::myReplies);
        routes.put("bbs/getreplymsg", this::replyMessages);
        routes.put("bbs/havenewmsg", this::haveNew);
        routes.put("news/list", this::newsList);
        routes.put("news/detail", this::newsDetail);
        routes.put("news/vote", this::vote);
        routes.put("other/rate", r -> { JsonObject c = st.city(r); JsonObject rates = st.data.getAsJsonObject("rates");
            return rates.has(s(c, "code")) ? rates.get(s(c, "code")) : rates.get("default"); });
        routes.put("other/gettoken", this::imToken);
        routes.put("other/imsendmsg", this::imCheck);
    }

    private static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm"));
    }

    static String md5(String s) {
        try {
            return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The key AuthLoginActivity.buildLoginKey makes from the third-party id. */
    static String loginKey(String authid) {
        String b64 = Base64.getEncoder().encodeToString(authid.getBytes(StandardCharsets.UTF_8));
        String md5 = md5(md5(authid).substring(0, 8) + b64.substring(Math.max(0, b64.length() - 6)));
        return Base64.getEncoder().encodeToString(md5.getBytes(StandardCharsets.UTF_8));
    }

    private static JsonObject userBean(JsonObject u) {
        return o("uid", s(u, "uid"), "authid", s(u, "authid"), "lastlogin", s(u, "lastlogin"), "nickname", s(u, "nickname"), "photo", s(u, "photo"));
    }

    private JsonElement login(Req r) {
        st.city(r);
        String authid = r.need("authid", "登录账号");
        if (!loginKey(authid).equals(r.need("authtoken", "登录凭证"))) throw new ApiError(2001, "登录验证失败，请重新登录");
        synchronized (st) {
            JsonObject u = null;
            for (JsonObject x : st.users) if (s(x, "authid").equals(authid)) u = x;
            if (u == null) {
                u = o("uid", st.nextId("u"), "authid", authid, "nickname", "", "photo", "");
                st.users.add(u);
            }
            if (!r.opt("nickname").isEmpty()) u.addProperty("nickname", r.opt("nickname"));
            if (!r.opt("facephoto").isEmpty()) u.addProperty("photo", st.photoUrl(r.opt("facephoto")));
            if (s(u, "nickname").isEmpty()) u.addProperty("nickname", st.nickname(s(u, "uid")));
            u.addProperty("lastlogin", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
            return userBean(u);
        }
    }

    private JsonElement updateInfo(Req r) {
        st.city(r);
        synchronized (st) {
            JsonObject u = st.user(r.need("uid", "用户"));
            if (u == null) throw new ApiError(2002, "用户不存在，请重新登录");
            if (!r.opt("nickname").isEmpty()) {
                String name = r.opt("nickname");
                if (name.length() > 16) throw new ApiError(1003, "昵称不能超过16个字");
                u.addProperty("nickname", name);
            }
            if (!r.opt("facephoto").isEmpty()) u.addProperty("photo", st.photoUrl(r.opt("facephoto")));
            return userBean(u);
        }
    }

    // ---- forum ----

    private JsonObject topic(String id) {
        for (JsonObject t : st.topics) if (s(t, "topicid").equals(id)) return t;
        throw new ApiError(1002, "话题不存在或已删除");
    }

    /** picmd5 as the app builds it: "md5,WIDTHxHEIGHT" per picture, joined by "-". */
    private List<String> pics(String picmd5) {
        List<String> md5s = new ArrayList<>();
        for (String p : picmd5.split("-")) if (!p.trim().isEmpty()) md5s.add(p.split(",")[0].trim());
        return st.photoUrls(String.join(",", md5s));
    }

    private static List<JsonObject> pics(List<String> urls) {
        List<JsonObject> out = new ArrayList<>();
        for (String u : urls) out.add(o("url", u));
        return out;
    }

    private List<JsonObject> repliesOf(String topicid, String parent) {
        return st.replies.stream().filter(x -> s(x, "topicid").equals(topicid) && s(x, "replyid").equals(parent)).collect(Collectors.toList());
    }

    private JsonObject childBean(JsonObject x) {
        return o("id", s(x, "id"), "replyid", s(x, "replyid").isEmpty() ? "0" : s(x, "replyid"), "topicid", s(x, "topicid"), "nickname", st.nickname(s(x, "uid")),
                "content", s(x, "content"));
    }

    private JsonObject topicBean(JsonObject t) {
        int n = (int) st.replies.stream().filter(x -> s(x, "topicid").equals(s(t, "topicid"))).count();
        return o("id", s(t, "topicid"), "topicid", s(t, "topicid"), "uid", s(t, "uid"), "title", s(t, "title"), "content", s(t, "content"),
                "nickname", st.nickname(s(t, "uid")), "facephoto", st.userPhoto(s(t, "uid")), "showtime", s(t, "ctime"), "floor", "楼主",
                "groups", s(t, "groups"), "replycount", n, "reply_count", n, "picurl", pics(strings(t, "pics")), "showpic", pics(strings(t, "pics")),
                "reply_info", List.of());
    }

    /** A top-level reply as TopicBaseBean, with its floor and child replies. */
    private JsonObject replyBean(JsonObject x) {
        List<JsonObject> top = repliesOf(s(x, "topicid"), "");
        List<JsonObject> children = repliesOf(s(x, "topicid"), s(x, "id"));
        List<JsonObject> childBeans = children.stream().map(this::childBean).collect(Collectors.toList());
        return o("id", s(x, "id"), "topicid", s(x, "topicid"), "uid", s(x, "uid"), "title", "", "content", s(x, "content"),
                "nickname", st.nickname(s(x, "uid")), "facephoto", st.userPhoto(s(x, "uid")), "showtime", s(x, "ctime"),
                "floor", String.valueOf(top.indexOf(x) + 1), "groups", s(topic(s(x, "topicid")), "groups"),
                "replycount", children.size(), "reply_count", children.size(), "picurl", pics(strings(x, "pics")),
                "showpic", pics(strings(x, "pics")), "reply_info", childBeans.subList(0, Math.min(3, childBeans.size())));
    }

    /** Today's topic count per group code (TopicBean.header). */
    private JsonObject header() {
        String today = now().substring(0, 10);
        TreeMap<Integer, String> h = new TreeMap<>();
        for (JsonObject g : list(st.data.getAsJsonObject("bbs"), "header"))
            h.put(g.get("code").getAsInt(), String.valueOf(st.topics.stream()
                    .filter(t -> s(t, "groups").equals(s(g, "code")) && s(t, "ctime").startsWith(today)).count()));
        JsonObject o = new JsonObject();
        h.forEach((k, v) -> o.addProperty(String.valueOf(k), v));
        return o;
    }

    private String lastActivity(JsonObject t) {
        String last = s(t, "ctime");
        for (JsonObject x : st.replies) if (s(x, "topicid").equals(s(t, "topicid")) && s(x, "ctime").compareTo(last) > 0) last = s(x, "ctime");
        return last;
    }

    /** groups "" or "0" all groups; order 1 new (default), 2 reply or 3 hot (the sort codes of bbs/bbsconfig). */
    private JsonElement topicList(Req r) {
        JsonObject city = st.city(r);
        String groups = r.opt("groups"), order = r.opt("order");
        if (!groups.isEmpty() && !groups.equals("0") && list(st.data.getAsJsonObject("bbs"), "header").stream().noneMatch(g -> s(g, "code").equals(groups)))
            throw new ApiError(1002, "版块不存在");
        if (!order.isEmpty() && !order.matches("[123]")) throw new ApiError(1003, "排序方式错误");
        synchronized (st) {
            List<JsonObject> ts = st.topics.stream().filter(t -> s(t, "citycode").equals(s(city, "code")))
                    .filter(t -> groups.isEmpty() || groups.equals("0") || s(t, "groups").equals(groups)).collect(Collectors.toList());
            if (order.equals("2")) ts.sort(Comparator.comparing(this::lastActivity).reversed());
            else if (order.equals("3")) ts.sort(Comparator.comparingInt(t -> -(int) st.replies.stream().filter(x -> s(x, "topicid").equals(s(t, "topicid"))).count()));
            else ts.sort(Comparator.comparing((JsonObject t) -> s(t, "ctime")).reversed());
            List<JsonObject> out = Json.page(ts, r.page("page"), 20).stream().map(this::topicBean).collect(Collectors.toList());
            return o("header", header(), "list", out);
        }
    }

    private JsonElement myTopics(Req r) {
        st.city(r);
        String uid = r.need("uid", "用户");
        synchronized (st) {
            List<JsonObject> ts = st.topics.stream().filter(t -> s(t, "uid").equals(uid))
                    .sorted(Comparator.comparing((JsonObject t) -> s(t, "ctime")).reversed()).collect(Collectors.toList());
            return o("header", header(), "list", Json.page(ts, r.page("page"), 20).stream().map(this::topicBean).collect(Collectors.toList()));
        }
    }

    private JsonElement addTopic(Req r) {
        JsonObject city = st.city(r);
        String uid = r.need("uid", "用户");
        String groups = r.need("groups", "版块");
        if (list(st.data.getAsJsonObject("bbs"), "header").stream().noneMatch(g -> s(g, "code").equals(groups)))
            throw new ApiError(1002, "版块不存在");
        String title = r.need("title", "标题");
        String content = r.need("content", "内容");
        if (title.length() > 30) throw new ApiError(1003, "标题不能超过30个字");
        synchronized (st) {
            List<String> pics = pics(r.opt("picmd5"));
            st.topics.add(o("topicid", st.nextId("t"), "citycode", s(city, "code"), "uid", uid, "groups", groups, "title", title,
                    "content", content, "ctime", now(), "pics", pics));
        }
        return new JsonObject();
    }

    private JsonElement replyList(Req r) {
        st.city(r);
        synchronized (st) {
            JsonObject t = topic(r.need("topicid", "话题"));
            List<JsonObject> top = repliesOf(s(t, "topicid"), "");
            String uid = r.opt("uid");
            if (!uid.isEmpty()) top = top.stream().filter(x -> s(x, "uid").equals(uid)).collect(Collectors.toList());
            return Json.arr(Json.page(top, r.page("page"), 20).stream().map(this::replyBean).collect(Collectors.toList()));
        }
    }

    private JsonObject reply(String id) {
        for (JsonObject x : st.replies) if (s(x, "id").equals(id)) return x;
        throw new ApiError(1002, "回复不存在或已删除");
    }

    private JsonElement replyDetail(Req r) {
        st.city(r);
        synchronized (st) {
            JsonObject t = topic(r.need("topicid", "话题"));
            JsonObject x = reply(r.need("replyid", "回复"));
            if (!s(x, "topicid").equals(s(t, "topicid"))) throw new ApiError(1002, "回复不属于该话题");
            List<JsonObject> children = repliesOf(s(t, "topicid"), s(x, "id"));
            return o("reply", replyBean(x), "list", Json.page(children, r.page("page"), 20).stream().map(this::childBean).collect(Collectors.toList()));
        }
    }

    /** replyid "" answers the topic; otherwise it answers that reply (kept under its top-level reply). */
    private JsonElement addReply(Req r) {
        st.city(r);
        String uid = r.need("uid", "用户");
        String content = r.need("content", "回复内容");
        synchronized (st) {
            JsonObject t = topic(r.need("topicid", "话题"));
            String parent = r.opt("replyid");
            if (!parent.isEmpty()) {
                JsonObject p = reply(parent);
                if (!s(p, "topicid").equals(s(t, "topicid"))) throw new ApiError(1002, "回复不属于该话题");
                if (!s(p, "replyid").isEmpty()) parent = s(p, "replyid");
            }
            st.replies.add(o("id", st.nextId("r"), "topicid", s(t, "topicid"), "replyid", parent, "uid", uid, "content", content,
                    "ctime", now(), "pics", pics(r.opt("picmd5"))));
        }
        return new JsonObject();
    }

    private JsonElement myReplies(Req r) {
        st.city(r);
        String uid = r.need("uid", "用户");
        synchronized (st) {
            List<String> topicIds = new ArrayList<>();
            List<JsonObject> mine = st.replies.stream().filter(x -> s(x, "uid").equals(uid))
                    .sorted(Comparator.comparing((JsonObject x) -> s(x, "ctime")).reversed()).collect(Collectors.toList());
            for (JsonObject x : mine) if (!topicIds.contains(s(x, "topicid"))) topicIds.add(s(x, "topicid"));
            List<JsonObject> out = new ArrayList<>();
            for (String id : Json.page(topicIds, r.page("page"), 20)) {
                List<JsonObject> in = mine.stream().filter(x -> s(x, "topicid").equals(id)).collect(Collectors.toList());
                out.add(o("topicid", id, "list", in.stream().map(this::childBean).collect(Collectors.toList()),
                        "topicinfo", topicBean(topic(id)), "showtime", s(in.get(0), "ctime")));
            }
            return Json.arr(out);
        }
    }

    /** Replies by others to the user's topics or to the user's replies. */
    private List<JsonObject> repliesTo(String uid) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject x : st.replies) {
            if (s(x, "uid").equals(uid)) continue;
            boolean toTopic = s(topic(s(x, "topicid")), "uid").equals(uid) && s(x, "replyid").isEmpty();
            boolean toReply = !s(x, "replyid").isEmpty() && s(reply(s(x, "replyid")), "uid").equals(uid);
            if (toTopic || toReply) out.add(x);
        }
        out.sort(Comparator.comparing((JsonObject x) -> s(x, "ctime")).reversed());
        return out;
    }

    private JsonElement replyMessages(Req r) {
        st.city(r);
        String uid = r.need("uid", "用户");
        synchronized (st) {
            List<String> read = st.readReplies.computeIfAbsent(uid, k -> new ArrayList<>());
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject x : Json.page(repliesTo(uid), r.page("page"), 20)) {
                JsonObject t = topic(s(x, "topicid"));
                out.add(o("replytime", s(x, "ctime"), "topicid", s(t, "topicid"), "topicuid", s(t, "uid"), "replyid", s(x, "id"),
                        "title", s(t, "title"), "msg", st.nickname(s(x, "uid")) + "：" + s(x, "content"), "isUnread", !read.contains(s(x, "id"))));
                if (!read.contains(s(x, "id"))) read.add(s(x, "id"));
            }
            return Json.arr(out);
        }
    }

    private JsonElement haveNew(Req r) {
        st.city(r);
        String uid = r.need("uid", "用户");
        synchronized (st) {
            List<String> read = st.readReplies.getOrDefault(uid, List.of());
            long n = repliesTo(uid).stream().filter(x -> !read.contains(s(x, "id"))).count();
            return o("havenew", n > 0 ? 1 : 0, "count", n);
        }
    }

    // ---- news ----

    private JsonObject newsItem(JsonObject city, String id) {
        for (JsonObject n : st.news) if (s(n, "id").equals(id) && s(n, "citycode").equals(s(city, "code"))) return n;
        throw new ApiError(1002, "资讯不存在");
    }

    private JsonElement newsList(Req r) {
        JsonObject city = st.city(r);
        List<JsonObject> ns = st.news.stream().filter(n -> s(n, "citycode").equals(s(city, "code")))
                .sorted(Comparator.comparing((JsonObject n) -> s(n, "ctime")).reversed()).collect(Collectors.toList());
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject n : Json.page(ns, r.page("currpage"), 4))
            out.add(o("id", s(n, "id"), "title", s(n, "title"), "zhaiyao", s(n, "zhaiyao"), "img", s(n, "img"), "type", s(n, "type"),
                    "mtype", s(n, "mtype"), "media", s(n, "media"), "ctime", s(n, "ctime"), "url", st.baseUrl + "m/news/" + s(n, "id")));
        return o("list", out);
    }

    private int voteCount(JsonObject n) {
        return n.get("voteup").getAsInt() + st.votes.getOrDefault(s(n, "id"), List.of()).size();
    }

    private JsonElement newsDetail(Req r) {
        JsonObject city = st.city(r);
        JsonObject n = newsItem(city, r.need("id", "资讯"));
        String device = r.opt("eq_id");
        List<JsonObject> relate = new ArrayList<>();
        for (String id : strings(n, "relate")) relate.add(o("id", id, "title", s(newsItem(city, id), "title")));
        synchronized (st) {
            boolean voted = st.votes.getOrDefault(s(n, "id"), List.of()).contains(device);
            JsonObject info = o("id", s(n, "id"), "title", s(n, "title"), "zhaiyao", s(n, "zhaiyao"), "content", s(n, "content"),
                    "media", s(n, "media"), "createtime", s(n, "ctime"), "picurl", s(n, "img"), "shareurl", st.baseUrl + "m/news/" + s(n, "id"),
                    "vote", o("num", String.valueOf(voteCount(n)), "action", voted ? "1" : "0"));
            return o("info", info, "relate", relate);
        }
    }

    private JsonElement vote(Req r) {
        JsonObject city = st.city(r);
        String device = r.need("eq_id", "设备标识");
        JsonObject n = newsItem(city, r.need("id", "资讯"));
        r.need("vtype", "投票类型");
        synchronized (st) {
            List<String> v = st.votes.computeIfAbsent(s(n, "id"), k -> new ArrayList<>());
            if (v.contains(device)) throw new ApiError(3001, "您已经赞过");
            v.add(device);
            return o("voteup", String.valueOf(voteCount(n)), "status", "1");
        }
    }

    // ---- IM ----

    private JsonElement imToken(Req r) {
        st.city(r);
        String uid = r.need("uid", "用户");
        synchronized (st) {
            String token = st.imTokens.computeIfAbsent(uid, k -> "imtk_" + md5("im:" + k).substring(0, 24));
            return o("token", token, "sname", st.nickname(uid), "im_photo", st.userPhoto(uid));
        }
    }

    /** code "0": the message may be sent; "1": refused (contact details, banned words). */
    private JsonElement imCheck(Req r) {
        st.city(r);
        r.need("fuid", "发送人");
        r.need("tuid", "接收人");
        if (!"RC:TxtMsg".equals(r.need("msgType", "消息类型"))) throw new ApiError(1003, "不支持的消息类型");
        String text;
        try {
            text = s(JsonParser.parseString(r.need("content", "消息内容")).getAsJsonObject(), "content");
        } catch (RuntimeException e) {
            throw new ApiError(1003, "消息格式错误");
        }
        if (text.trim().isEmpty()) throw new ApiError(1001, "消息内容不能为空");
        boolean bad = text.matches(".*1\\d{10}.*");
        for (String w : strings(st.data, "im_banned_words")) bad |= text.contains(w);
        return o("code", bad ? "1" : "0");
    }
}
