package com.ralsanex.fj.server;

import static com.ralsanex.fj.server.Json.i;
import static com.ralsanex.fj.server.Json.o;
import static com.ralsanex.fj.server.Json.s;
import static com.ralsanex.fj.server.Json.strings;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;

/** Houses for sale, agents and their evaluations, the user's collection, the home page. */
class HouseAgentApi {
    private final Store st;
    private final CommunityApi communityApi;

    HouseAgentApi(Store st, CommunityApi communityApi) {
        this.st = st;
        this.communityApi = communityApi;
    }

    void register(Map<String, Function<Req, JsonElement>> routes) {
        routes.put("house/houselist", this::houseList);
        routes.put("house/detail", r -> { st.city(r); return st.houseBean(st.house(r.need("houseid", "房源")), r.opt("mid"), true); });
        routes.put("house/report", this::report);
        routes.put("agent/list", this::agentList);
        routes.put("agent/detail", r -> { st.city(r); return st.agentBean(st.agent(r.need("agentid", "经纪人")), r.opt("mid"), true); });
        routes.put("agent/evaluationconfig", r -> { st.city(r); return o("tag", st.data.get("agent_tags")); });
        routes.put("agent/addevaluation", this::addAgentEvaluation);
        routes.put("agent/evaluationlist", this::agentEvaluations);
        routes.put("user/collection", this::collect);
        routes.put("user/collectionlist", this::collectionList);
        routes.put("user/collectioncount", this::collectionCount);
        routes.put("index/homepage", this::home);
    }

    /**
     * q: "i1-n<page>-mi<sinaid>[-filters]" or "i1-n<page>-uu<agentid>"; filters e rooms,
     * k3/k4 area and k5/k6 total price order, c min,max total price in 万.
     */
    private JsonElement houseList(Req r) {
        JsonObject city = st.city(r);
        String q = r.opt("q");
        List<JsonObject> hs = st.houses.stream().filter(h -> s(st.community(s(h, "sinaid")), "citycode").equals(s(city, "code")))
                .sorted(Comparator.comparing((JsonObject h) -> s(h, "ctime")).reversed()).collect(Collectors.toList());
        String order = "";
        for (String t : q.split("-")) {
            if (t.startsWith("mi")) {
                String sinaid = s(st.community(t.substring(2)), "sinaid");
                hs.removeIf(h -> !s(h, "sinaid").equals(sinaid));
            } else if (t.startsWith("uu")) {
                String agentid = s(st.agent(t.substring(2)), "agentid");
                hs.removeIf(h -> !s(h, "agentid").equals(agentid));
            } else if (t.matches("e\\d+")) {
                int room = Integer.parseInt(t.substring(1));
                hs.removeIf(h -> room >= 4 ? i(h, "room") < 4 : i(h, "room") != room);
            } else if (t.matches("c\\d*,\\d*")) {
                String[] mm = t.substring(1).split(",", -1);
                int min = mm[0].isEmpty() ? 0 : Integer.parseInt(mm[0]), max = mm[1].isEmpty() ? 0 : Integer.parseInt(mm[1]);
                hs.removeIf(h -> i(h, "price") < min || (max > 0 && i(h, "price") > max));
            } else if (t.startsWith("k")) {
                order = t;
            }
        }
        if (order.equals("k3")) hs.sort(Comparator.comparingInt(h -> i(h, "buildingarea")));
        if (order.equals("k4")) hs.sort(Comparator.comparingInt(h -> -i(h, "buildingarea")));
        if (order.equals("k5")) hs.sort(Comparator.comparingInt(h -> i(h, "price")));
        if (order.equals("k6")) hs.sort(Comparator.comparingInt(h -> -i(h, "price")));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject h : Json.page(hs, CommunityApi.pageOf(q), 4)) out.add(st.houseBean(h, r.opt("mid"), false));
        return o("count", hs.size(), "list", out);
    }

    private JsonElement report(Req r) {
        st.city(r);
        JsonObject h = st.house(r.need("houseid", "房源"));
        String type = r.need("type", "举报类型");
        if (!type.matches("[1-9]")) throw new ApiError(1003, "举报类型错误");
        synchronized (st) {
            st.reports.add(o("houseid", s(h, "id"), "type", type, "description", r.opt("description")));
        }
        return new JsonObject();
    }

    /** q "mi<sinaid>" lists the agents serving that community; empty q lists the city's agents. */
    private JsonElement agentList(Req r) {
        JsonObject city = st.city(r);
        String q = r.opt("q");
        List<JsonObject> as = st.agents.stream().filter(a -> s(a, "citycode").equals(s(city, "code"))).collect(Collectors.toList());
        for (String t : q.split("-"))
            if (t.startsWith("mi")) {
                String sinaid = s(st.community(t.substring(2)), "sinaid");
                as.removeIf(a -> !strings(a, "communities").contains(sinaid));
            }
        int size = r.num("pagesize", 5);
        if (size < 1) throw new ApiError(1003, "参数错误：pagesize");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : Json.page(as, r.page("currentpage"), size)) out.add(st.agentBean(a, r.opt("mid"), false));
        return o("row_count", as.size(), "list", out);
    }

    private JsonElement addAgentEvaluation(Req r) {
        st.city(r);
        String uid = r.need("uid", "用户");
        JsonObject a = st.agent(r.need("agentid", "经纪人"));
        int mark = r.num("mark", 0);
        if (mark < 1 || mark > 5) throw new ApiError(1003, "请为经纪人打分");
        String text = r.need("description", "评价内容");
        List<String> tags = new ArrayList<>();
        for (String t : r.opt("tags").split(","))
            if (!t.trim().isEmpty()) {
                if (st.tagNames(List.of(t.trim()), "agent_tags").isEmpty()) throw new ApiError(1002, "评价标签不存在");
                tags.add(t.trim());
            }
        synchronized (st) {
            st.agentEvals.add(0, o("agentid", s(a, "agentid"), "uid", uid, "mark", mark, "description", text, "tags", tags,
                    "reply", "", "ctime", System.currentTimeMillis() / 1000));
        }
        return Json.arr(List.of());
    }

    /** The evaluations a user (uid) wrote, with the agent each is about. */
    private JsonElement agentEvaluations(Req r) {
        st.city(r);
        String uid = r.need("uid", "用户");
        List<JsonObject> mine;
        synchronized (st) {
            mine = st.agentEvals.stream().filter(e -> s(e, "uid").equals(uid)).collect(Collectors.toList());
        }
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject e : Json.page(mine, r.page("currentpage"), 5)) {
            JsonObject a = st.agent(s(e, "agentid"));
            out.add(o("realname", s(a, "realname"), "company", s(a, "company"), "picurl", s(a, "picurl"),
                    "description", s(e, "description"), "reply", s(e, "reply"), "ctime", e.get("ctime").getAsLong()));
        }
        return o("row_count", mine.size(), "list", out);
    }

    /** kind 0 house, 1 community, 2 agent; type 1 add, 0 remove; role/price only for communities. */
    private JsonElement collect(Req r) {
        st.city(r);
        String mid = r.need("mid", "用户标识");
        String id = r.need("hid", "收藏对象");
        String kind = r.need("kind", "收藏类型");
        String type = r.need("type", "操作类型");
        if (!type.equals("0") && !type.equals("1")) throw new ApiError(1003, "操作类型错误");
        if (kind.equals("0")) st.house(id);
        else if (kind.equals("1")) st.community(id);
        else if (kind.equals("2")) st.agent(id);
        else throw new ApiError(1003, "收藏类型错误");
        synchronized (st) {
            LinkedHashMap<String, JsonObject> set = st.collected(mid, kind);
            if (type.equals("1")) set.put(id, o("role", r.opt("role"), "price", r.opt("price")));
            else set.remove(id);
        }
        if (kind.equals("1")) return st.communityBean(st.community(id), mid, false);
        return o("iscollection", type);
    }

    private JsonElement collectionList(Req r) {
        JsonObject city = st.city(r);
        String mid = r.need("mid", "用户标识");
        String kind = r.need("kind", "收藏类型");
        List<String> ids;
        synchronized (st) {
            ids = new ArrayList<>(st.collected(mid, kind).keySet());
        }
        java.util.Collections.reverse(ids); // newest first
        List<JsonObject> out = new ArrayList<>();
        for (String id : ids) {
            if (kind.equals("0")) {
                JsonObject h = st.house(id);
                if (s(st.community(s(h, "sinaid")), "citycode").equals(s(city, "code"))) out.add(st.houseBean(h, mid, false));
            } else if (kind.equals("1")) {
                JsonObject c = st.community(id);
                if (s(c, "citycode").equals(s(city, "code"))) out.add(st.communityBean(c, mid, false));
            } else if (kind.equals("2")) {
                JsonObject a = st.agent(id);
                if (s(a, "citycode").equals(s(city, "code"))) out.add(st.agentFocus(a));
            } else {
                throw new ApiError(1003, "收藏类型错误");
            }
        }
        if (!kind.matches("[012]")) throw new ApiError(1003, "收藏类型错误");
        return Json.arr(out);
    }

    private JsonElement collectionCount(Req r) {
        st.city(r);
        String mid = r.need("mid", "用户标识");
        synchronized (st) {
            return o("house", st.collected(mid, "0").size(), "community", st.collected(mid, "1").size(), "agent", st.collected(mid, "2").size());
        }
    }

    /** The city's market and the communities the device follows (home.bean.AttentionBean). */
    private JsonElement home(Req r) {
        JsonObject city = st.city(r);
        String mid = r.opt("mid");
        List<JsonObject> focus = new ArrayList<>();
        synchronized (st) {
            for (Map.Entry<String, JsonObject> e : st.collected(mid, "1").entrySet()) {
                JsonObject c = st.community(e.getKey());
                if (!s(c, "citycode").equals(s(city, "code"))) continue;
                double rate = Store.rate(Store.avg(c), Store.prevAvg(c));
                focus.add(o("role", s(e.getValue(), "role"), "role_price", s(e.getValue(), "price"), "sinaid", s(c, "sinaid"),
                        "communityname", s(c, "communityname"), "communityname_short", s(c, "communityname_short"),
                        "picurl", Store.pic(c), "gouprate", Store.pct(rate), "ratesign", Store.sign(rate),
                        "avgprice", String.valueOf(Store.avg(c))));
            }
        }
        String month = st.months.get(st.months.size() - 1);
        return o("month", Integer.parseInt(month.substring(5)) + "月", "market_info",
                st.market(city, st.inCity(city), s(city, "name"), "", "", 5), "focus_community", focus);
    }
}
