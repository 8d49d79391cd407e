package com.ralsanex.fj.server;

import static com.ralsanex.fj.server.Json.d;
import static com.ralsanex.fj.server.Json.i;
import static com.ralsanex.fj.server.Json.list;
import static com.ralsanex.fj.server.Json.o;
import static com.ralsanex.fj.server.Json.s;
import static com.ralsanex.fj.server.Json.strings;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/**
 * The data set (stubs/server/data/backend-data.json, read from the class path) and everything
 * written since start, with the lookups and bean builders the endpoints share.
 */
class Store {
    final JsonObject data;
    final List<JsonObject> cities, communities, houses, deals, agents, agentEvals, communityEvals, users, news, topics, replies;
    final List<String> months;
    /** mid -> kind ("0" house, "1" community, "2" agent) -> id -> extra fields (role, price). */
    final Map<String, Map<String, LinkedHashMap<String, JsonObject>>> collections = new HashMap<>();
    final List<JsonObject> reports = new ArrayList<>();
    /** md5 -> uploaded bytes. */
    final Map<String, byte[]> photos = new HashMap<>();
    /** news id -> devices (eq_id) that voted. */
    final Map<String, List<String>> votes = new HashMap<>();
    /** uid -> reply ids already shown by bbs/getreplymsg. */
    final Map<String, List<String>> readReplies = new HashMap<>();
    final Map<String, String> imTokens = new HashMap<>();
    String baseUrl = "";
    int seq = 1;

    Store(String resource) {
        InputStream in = Store.class.getResourceAsStream(resource);
        if (in == null) throw new IllegalStateException("data set not on the class path: " + resource);
        data = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        cities = list(data, "cities");
        communities = list(data, "communities");
        houses = list(data, "houses");
        deals = list(data, "deals");
        agents = list(data, "agents");
        agentEvals = list(data, "agent_evaluations");
        communityEvals = list(data, "community_evaluations");
        users = list(data, "users");
        news = list(data, "news");
        topics = list(data.getAsJsonObject("bbs"), "topics");
        replies = list(data.getAsJsonObject("bbs"), "replies");
        months = strings(data, "months");
    }

    synchronized String nextId(String prefix) {
        return prefix + (9000 + seq++);
    }

    // ---- lookups; each throws the app's error message when the id is unknown ----

    JsonObject city(Req r) {
        String code = r.need("citycode", "城市");
        for (JsonObject c : cities) if (s(c, "code").equals(code)) return c;
        throw new ApiError(1002, "暂不支持该城市");
    }

    JsonObject community(String sinaid) {
        for (JsonObject c : communities) if (s(c, "sinaid").equals(sinaid)) return c;
        throw new ApiError(1002, "小区不存在");
    }

    JsonObject house(String id) {
        for (JsonObject h : houses) if (s(h, "id").equals(id)) return h;
        throw new ApiError(1002, "房源不存在或已下架");
    }

    JsonObject agent(String id) {
        for (JsonObject a : agents) if (s(a, "agentid").equals(id)) return a;
        throw new ApiError(1002, "经纪人不存在");
    }

    JsonObject user(String uid) {
        for (JsonObject u : users) if (s(u, "uid").equals(uid)) return u;
        return null;
    }

    String nickname(String uid) {
        JsonObject u = user(uid);
        if (u != null) return s(u, "nickname");
        return "网友" + (uid.length() > 4 ? uid.substring(uid.length() - 4) : uid);
    }

    String userPhoto(String uid) {
        JsonObject u = user(uid);
        return u == null ? "" : s(u, "photo");
    }

    List<JsonObject> districts(JsonObject city) {
        return list(city, "districts");
    }

    /** A district of the city by code or name; null for "" and an error for an unknown one. */
    JsonObject district(JsonObject city, String key) {
        if (key.isEmpty()) return null;
        for (JsonObject d : districts(city)) if (s(d, "code").equals(key) || s(d, "name").equals(key)) return d;
        throw new ApiError(1002, "区域不存在");
    }

    JsonObject block(JsonObject city, String key) {
        if (key.isEmpty()) return null;
        for (JsonObject d : districts(city))
            for (JsonObject b : list(d, "blocks")) if (s(b, "code").equals(key) || s(b, "name").equals(key)) return b;
        throw new ApiError(1002, "商圈不存在");
    }

    String districtName(JsonObject c) {
        for (JsonObject city : cities)
            for (JsonObject d : districts(city)) if (s(d, "code").equals(s(c, "district"))) return s(d, "name");
        return "";
    }

    String blockName(JsonObject c) {
        for (JsonObject city : cities)
            for (JsonObject d : districts(city))
                for (JsonObject b : list(d, "blocks")) if (s(b, "code").equals(s(c, "block"))) return s(b, "name");
        return "";
    }

    List<JsonObject> inCity(JsonObject city) {
        return communities.stream().filter(c -> s(c, "citycode").equals(s(city, "code"))).collect(Collectors.toList());
    }

    /** Communities of the city, narrowed to a district and a block given by code or name. */
    List<JsonObject> scope(JsonObject city, String district, String block) {
        JsonObject d = district(city, district);
        JsonObject b = block(city, block);
        return inCity(city).stream()
                .filter(c -> d == null || s(c, "district").equals(s(d, "code")))
                .filter(c -> b == null || s(c, "block").equals(s(b, "code")))
                .collect(Collectors.toList());
    }

    // ---- prices ----

    static List<JsonObject> history(JsonObject c) {
        return list(c, "history");
    }

    static int avg(JsonObject c) {
        List<JsonObject> h = history(c);
        return i(h.get(h.size() - 1), "avgprice");
    }

    static int prevAvg(JsonObject c) {
        List<JsonObject> h = history(c);
        return i(h.get(h.size() - 2), "avgprice");
    }

    /** Month-on-month change in percent. */
    static double rate(double now, double before) {
        return before == 0 ? 0 : (now - before) * 100.0 / before;
    }

    static String pct(double rate) {
        return String.format(Locale.ROOT, "%.2f", Math.abs(rate));
    }

    static String sign(double rate) {
        return rate >= 0 ? "1" : "-1";
    }

    /** Monthly series of a set of communities: all, by room count and other (4 rooms and up). */
    JsonObject marketInfo(List<JsonObject> cs) {
        JsonObject info = new JsonObject();
        info.add("all", series(cs, c -> true));
        info.add("room1", series(cs, c -> hasRoom(c, 1)));
        info.add("room2", series(cs, c -> hasRoom(c, 2)));
        info.add("room3", series(cs, c -> hasRoom(c, 3)));
        info.add("other", series(cs, c -> hasRoom(c, 4)));
        return info;
    }

    static boolean hasRoom(JsonObject c, int room) {
        for (JsonObject r : list(c, "rooms")) if (room >= 4 ? i(r, "room") >= 4 : i(r, "room") == room) return true;
        return false;
    }

    private JsonArray series(List<JsonObject> cs, Predicate<JsonObject> which) {
        List<JsonObject> sel = cs.stream().filter(which).collect(Collectors.toList());
        JsonArray out = new JsonArray();
        if (sel.isEmpty()) return out;
        for (int m = 0; m < months.size(); m++) {
            long avg = 0, deal = 0, count = 0;
            for (JsonObject c : sel) {
                JsonObject h = history(c).get(m);
                avg += i(h, "avgprice");
                deal += i(h, "dealavgprice");
                count += i(h, "tradecount");
            }
            String month = months.get(m);
            out.add(o("tradecount", String.valueOf(count), "dealavgprice", String.valueOf(deal / sel.size()),
                    "avgprice", String.valueOf(avg / sel.size()), "month", Integer.parseInt(month.substring(5)) + "月",
                    "monthyear", month));
        }
        return out;
    }

    static int meanAvg(List<JsonObject> cs, boolean previous) {
        if (cs.isEmpty()) return 0;
        long sum = 0;
        for (JsonObject c : cs) sum += previous ? prevAvg(c) : avg(c);
        return (int) (sum / cs.size());
    }

    static int tradeCount(JsonObject c) {
        List<JsonObject> h = history(c);
        return i(h.get(h.size() - 1), "tradecount");
    }

    static int dealAvg(JsonObject c) {
        List<JsonObject> h = history(c);
        return i(h.get(h.size() - 1), "dealavgprice");
    }

    /** MarketBean.RateRise of a community. */
    JsonObject rateRise(JsonObject c) {
        double r = rate(avg(c), prevAvg(c));
        return o("dealavgprice", String.valueOf(dealAvg(c)), "communityname", s(c, "communityname"),
                "trade_count", String.valueOf(tradeCount(c)), "rate", pct(r), "ratesign", sign(r),
                "sinaid", s(c, "sinaid"), "picurl", pic(c));
    }

    /** MarketBean.HotDct / HotBlocktop of a block. */
    JsonObject blockTop(JsonObject city, JsonObject district, JsonObject block) {
        List<JsonObject> cs = scope(city, s(district, "code"), s(block, "code"));
        int now = meanAvg(cs, false), before = meanAvg(cs, true);
        double r = rate(now, before);
        String month = months.get(months.size() - 1);
        return o("block", s(block, "name"), "blockid", s(block, "code"), "district", s(district, "name"),
                "districtid", s(district, "code"), "dealavgprice", String.valueOf(now), "lastprice", String.valueOf(before),
                "rate", pct(r), "ratesign", r < 0 ? "-1" : sign(r), "month", month, "count", cs.size()); // hot lists read -1 as a fall
    }

    /** MarketBean for communities of a city, district or block (or one community). */
    JsonObject market(JsonObject city, List<JsonObject> cs, String name, String district, String block, int limit) {
        int now = meanAvg(cs, false), before = meanAvg(cs, true);
        double r = rate(now, before);
        List<JsonObject> byRate = new ArrayList<>(cs);
        byRate.sort(Comparator.comparingDouble(c -> -rate(avg(c), prevAvg(c))));
        List<JsonObject> up = byRate.stream().filter(c -> avg(c) >= prevAvg(c)).limit(limit).map(this::rateRise).collect(Collectors.toList());
        List<JsonObject> down = new ArrayList<>(byRate);
        java.util.Collections.reverse(down);
        List<JsonObject> dn = down.stream().filter(c -> avg(c) < prevAvg(c)).limit(limit).map(this::rateRise).collect(Collectors.toList());
        List<JsonObject> deal = new ArrayList<>(cs);
        deal.sort(Comparator.comparingInt(c -> -tradeCount(c)));
        List<JsonObject> hot = new ArrayList<>();
        for (JsonObject d : districts(city))
            for (JsonObject b : list(d, "blocks"))
                if ((district.isEmpty() || s(d, "code").equals(district)) && !scope(city, s(d, "code"), s(b, "code")).isEmpty())
                    hot.add(blockTop(city, d, b));
        hot.sort(Comparator.comparingDouble(h -> -Double.parseDouble(s(h, "rate")) * (s(h, "ratesign").equals("1") ? 1 : -1)));
        int deals = 0;
        for (JsonObject c : cs) deals += tradeCount(c);
        return o("cityavgprice", String.valueOf(now), "marketname", name, "montavg", String.valueOf(now),
                "ratesign", sign(r), "monthrate", pct(r), "monthavgprice", marketInfo(cs),
                "homeDealTop", deal.stream().limit(limit).map(this::rateRise).collect(Collectors.toList()),
                "rateRise", up, "rateDown", dn, "hotDct", hot.stream().limit(limit).collect(Collectors.toList()),
                "district", district, "block", block, "tradecount", String.valueOf(deals));
    }

    // ---- beans ----

    static String pic(JsonObject c) {
        List<JsonObject> p = list(c, "photos");
        return p.isEmpty() ? "" : s(p.get(0), "url");
    }

    static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dy = (lat1 - lat2) * 111_000, dx = (lng1 - lng2) * 111_000 * Math.cos(Math.toRadians(lat1));
        return Math.sqrt(dx * dx + dy * dy);
    }

    static double distance(JsonObject a, JsonObject b) {
        return distance(d(a, "baidu_y"), d(a, "baidu_x"), d(b, "baidu_y"), d(b, "baidu_x"));
    }

    Map<String, LinkedHashMap<String, JsonObject>> collectionsOf(String mid) {
        return collections.computeIfAbsent(mid, k -> new HashMap<>());
    }

    LinkedHashMap<String, JsonObject> collected(String mid, String kind) {
        if (mid.isEmpty()) return new LinkedHashMap<>();
        return collectionsOf(mid).computeIfAbsent(kind, k -> new LinkedHashMap<>());
    }

    int focusCount(String kind, String id) {
        int n = 0;
        for (Map<String, LinkedHashMap<String, JsonObject>> m : collections.values())
            if (m.containsKey(kind) && m.get(kind).containsKey(id)) n++;
        return n;
    }

    /** CommunityBean; full adds the detail-only fields. */
    JsonObject communityBean(JsonObject c, String mid, boolean full) {
        String sinaid = s(c, "sinaid");
        List<JsonObject> rooms = list(c, "rooms");
        int minUnit = Integer.MAX_VALUE, maxUnit = 0, minPrice = Integer.MAX_VALUE, maxPrice = 0;
        List<JsonObject> taginfo = new ArrayList<>();
        for (JsonObject r : rooms) {
            minUnit = Math.min(minUnit, i(r, "unitprice"));
            maxUnit = Math.max(maxUnit, i(r, "unitprice"));
            minPrice = Math.min(minPrice, i(r, "price"));
            maxPrice = Math.max(maxPrice, i(r, "price"));
            taginfo.add(o("name", s(r, "name"), "code", "e" + s(r, "room"), "price", s(r, "price"), "unitprice", s(r, "unitprice")));
        }
        double r = rate(avg(c), prevAvg(c));
        JsonObject focus = collected(mid, "1").get(sinaid);
        long sale = houses.stream().filter(h -> s(h, "sinaid").equals(sinaid)).count();
        long trades = deals.stream().filter(h -> s(h, "sinaid").equals(sinaid)).count();
        boolean agent = agents.stream().anyMatch(a -> strings(a, "communities").contains(sinaid));
        JsonObject b = o("sinaid", sinaid, "communityname", s(c, "communityname"), "communityaddress", s(c, "address"),
                "district", districtName(c), "block", blockName(c), "showtext", districtName(c) + " " + blockName(c),
                "picurl", pic(c), "touchurl", baseUrl + "m/community/" + sinaid, "baidu_x", s(c, "baidu_x"), "baidu_y", s(c, "baidu_y"),
                "avgprice", String.valueOf(avg(c)), "priceunit", "元/平米", "gouprate", pct(r), "ratesign", sign(r),
                "tagavgprice_min", String.valueOf(minUnit), "tagavgprice_max", String.valueOf(maxUnit),
                "tagprice_min", String.valueOf(minPrice), "tagprice_max", String.valueOf(maxPrice),
                "deliverdate", s(c, "deliverdate"), "propertytype", s(c, "propertytype"), "housetype", s(c, "housetype"),
                "salecount", String.valueOf(sale), "trade_count", String.valueOf(trades), "focus_count", String.valueOf(focusCount("1", sinaid)),
                "have_agent", agent ? "1" : "0", "iscollection", focus == null ? "0" : "1", "arr_tags", arrTags(c));
        if (focus != null) {
            b.addProperty("focus_role", s(focus, "role"));
            b.addProperty("focus_price", s(focus, "price"));
            b.addProperty("focus_priceunit", "元/平米");
        }
        if (full) {
            for (String k : new String[]{"greeningrate", "plotratio", "developername", "developer_level", "propertymanagement",
                    "propertymanagement_level", "propertymanagementfee"})
                b.addProperty(k, s(c, k));
            b.add("taginfo", Json.arr(taginfo));
            b.add("piclist", c.get("photos"));
            b.add("marketinfo", marketInfo(List.of(c)));
            // the header of the detail page: picture and price, with the follow's role and price when followed
            JsonObject head = o("sinaid", sinaid, "communityname", s(c, "communityname"), "picurl", pic(c),
                    "avgprice", String.valueOf(avg(c)), "gouprate", pct(r), "ratesign", sign(r));
            if (focus != null) {
                head.addProperty("focus_role", s(focus, "role"));
                head.addProperty("focus_price", s(focus, "price"));
            }
            b.add("community_focus", head);
            List<JsonObject> near = communities.stream().filter(x -> s(x, "citycode").equals(s(c, "citycode")) && x != c)
                    .sorted(Comparator.comparingDouble(x -> distance(c, x))).limit(3).collect(Collectors.toList());
            List<JsonObject> nearBeans = new ArrayList<>();
            for (JsonObject x : near) nearBeans.add(communityBean(x, mid, false));
            b.add("nearbycommunity", Json.arr(nearBeans));
        }
        return b;
    }

    /** The detail page shows each tag as "badge-name" (the badge is the tag's first character). */
    static List<String> arrTags(JsonObject c) {
        List<String> out = new ArrayList<>();
        for (String t : strings(c, "tags")) out.add(t.substring(0, 1) + "-" + t);
        return out;
    }

    JsonObject agentInfo(JsonObject a) {
        return o("agentid", s(a, "agentid"), "username", s(a, "realname"), "phone", s(a, "mobile"),
                "comments", String.valueOf(agentEvals.stream().filter(e -> s(e, "agentid").equals(s(a, "agentid"))).count()),
                "im_id", s(a, "imid"), "im_status", "1", "companyname", s(a, "company"), "shop_year", s(a, "shop_year"),
                "ask_count", s(a, "ask_count"), "picurl", s(a, "picurl"), "level", s(a, "agent_level"));
    }

    /** HouseBean; full adds the community, agents and the other houses of the community. */
    JsonObject houseBean(JsonObject h, String mid, boolean full) {
        JsonObject c = community(s(h, "sinaid"));
        String rooms = s(h, "room") + "室" + s(h, "hall") + "厅";
        int unit = i(h, "unitprice");
        int price = i(h, "price");
        JsonObject b = o("id", s(h, "id"), "tradetype", "二手房", "communityname", s(c, "communityname"),
                "district", districtName(c), "block", blockName(c),
                "house_desc", rooms + " " + s(h, "buildingarea") + "平米 " + s(h, "direction"),
                "model_room", s(h, "room"), "model_hall", s(h, "hall"),
                "housetitle", s(c, "communityname_short") + " " + rooms + " " + s(h, "fitment"), "propertype", s(c, "propertytype"),
                "is_rec", i(h, "room") == 2 ? 1 : 0, "is_trade", 0, "iscollection", collected(mid, "0").containsKey(s(h, "id")) ? "1" : "0",
                "picshows", h.get("pics"), "roomtype", rooms, "roomtypemiddle", rooms, "roomtypelong", rooms + "1卫",
                "fitment", s(h, "fitment"), "office_level", "", "floor", s(h, "floor"), "total_floor", s(h, "total_floor"),
                "buildingarea", s(h, "buildingarea"), "direction", s(h, "direction"), "price", String.valueOf(price),
                "unitprice", unit, "priceunit", "万", "firstpay", String.valueOf(Math.round(price * 0.35)),
                "monthpay", String.valueOf(Math.round(price * 0.65 * 10000 * 0.00424)), "deliverage", s(c, "deliverdate"),
                "short_name", s(c, "communityname_short"), "touchurl", baseUrl + "m/house/" + s(h, "id"), "tagnames", h.get("tags"));
        if (!s(h, "agentid").isEmpty()) b.addProperty("companyname", s(agent(s(h, "agentid")), "company"));
        if (full) {
            b.add("communityinfo", communityBean(c, mid, false));
            List<JsonObject> pics = new ArrayList<>();
            for (String url : strings(h, "pics")) pics.add(o("midd_url", url, "md5", "", "type", "jpg"));
            b.add("rollpic", Json.arr(pics));
            List<JsonObject> ags = new ArrayList<>();
            for (JsonObject a : agents) if (strings(a, "communities").contains(s(c, "sinaid"))) ags.add(agentInfo(a));
            b.add("agentinfo", Json.arr(ags));
            List<JsonObject> others = new ArrayList<>();
            for (JsonObject x : houses)
                if (s(x, "sinaid").equals(s(h, "sinaid")) && x != h) others.add(houseBean(x, mid, false));
            b.add("matehouse_list", o("total", String.valueOf(others.size()), "data", others));
            b.addProperty("more_matehouse", others.size() > 3 ? "1" : "0");
        }
        return b;
    }

    /** AgentDetailBean (list fields; full adds communities and evaluations). */
    JsonObject agentBean(JsonObject a, String mid, boolean full) {
        String id = s(a, "agentid");
        JsonObject b = o("agentid", id, "realname", s(a, "realname"), "picurl", s(a, "picurl"), "mobile", s(a, "mobile"),
                "imid", s(a, "imid"), "company", s(a, "company"), "shop", s(a, "shop"),
                "district", districtName(a), "block", blockName(a), "agent_level", s(a, "agent_level"),
                "idcard_flag", s(a, "idcard_flag"), "license_flag", s(a, "license_flag"), "shop_year", s(a, "shop_year"),
                "mark", s(a, "mark"), "introduction", s(a, "introduction"), "ask_count", s(a, "ask_count"),
                "reply_rate", s(a, "reply_rate").replace("%", ""), "trade_count", agentDeals(a),
                "new_house", String.valueOf(houses.stream().filter(h -> s(h, "agentid").equals(id)).count()), "iscollection", collected(mid, "2").containsKey(id) ? "1" : "0");
        JsonObject any = community(strings(a, "communities").get(0));
        b.add("baidu_x", any.get("baidu_x"));
        b.add("baidu_y", any.get("baidu_y"));
        if (full) {
            List<JsonObject> cs = new ArrayList<>();
            for (String sid : strings(a, "communities")) cs.add(o("name", s(community(sid), "communityname"), "sinaid", sid));
            b.add("communitys", Json.arr(cs));
            List<JsonObject> ev = new ArrayList<>();
            for (JsonObject e : agentEvals)
                if (s(e, "agentid").equals(id))
                    ev.add(o("user", nickname(s(e, "uid")), "mark", d(e, "mark"), "description", s(e, "description"),
                            "tags", tagNames(strings(e, "tags"), "agent_tags"), "reply", s(e, "reply"), "ctime", s(e, "ctime")));
            b.add("evaluation", Json.arr(ev));
        }
        return b;
    }

    /** The deals made in the agent's communities, as the agent's trade_count. */
    private String agentDeals(JsonObject a) {
        return String.valueOf(deals.stream().filter(x -> strings(a, "communities").contains(s(x, "sinaid"))).count());
    }

    /** AgentDetailBean.Focus. */
    JsonObject agentFocus(JsonObject a) {
        return o("agentid", s(a, "agentid"), "realname", s(a, "realname"), "picurl", s(a, "picurl"), "company", s(a, "company"),
                "mobile", s(a, "mobile"), "imid", s(a, "imid"), "idcard_flag", i(a, "idcard_flag"), "license_flag", i(a, "license_flag"),
                "mark", s(a, "mark"), "ask_count", s(a, "ask_count"), "reply_rate", s(a, "reply_rate"), "trade_count", agentDeals(a));
    }

    List<String> tagNames(List<String> ids, String table) {
        List<String> out = new ArrayList<>();
        for (String id : ids)
            for (JsonObject t : list(data, table)) if (s(t, "key").equals(id)) out.add(s(t, "value"));
        return out;
    }

    /** The URL of an uploaded photo (by md5) or of a URL given as is. */
    String photoUrl(String md5OrUrl) {
        if (md5OrUrl.startsWith("http")) return md5OrUrl;
        if (!photos.containsKey(md5OrUrl)) throw new ApiError(1002, "图片不存在，请重新上传");
        return baseUrl + "photo/" + md5OrUrl + ".jpg";
    }

    List<String> photoUrls(String csv) {
        List<String> out = new ArrayList<>();
        for (String p : csv.split(",")) if (!p.trim().isEmpty()) out.add(photoUrl(p.trim()));
        return out;
    }
}
