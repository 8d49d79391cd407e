package com.ralsanex.fj.server;

import static com.ralsanex.fj.server.Json.d;
import static com.ralsanex.fj.server.Json.i;
import static com.ralsanex.fj.server.Json.list;
import static com.ralsanex.fj.server.Json.o;
import static com.ralsanex.fj.server.Json.s;
import static com.ralsanex.fj.server.Json.strings;
import static com.ralsanex.fj.server.Store.avg;
import static com.ralsanex.fj.server.Store.distance;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;

/** Cities, search options, markets, communities, their evaluations and photos, the map. */
class CommunityApi {
    private final Store st;

    CommunityApi(Store st) {
        this.st = st;
    }

    void register(Map<String, Function<Req, JsonElement>> routes) {
        routes.put("index/getcity", this::city);
        routes.put("index/getdistrict", this::districts);
        routes.put("community/optionlist", this::options);
        routes.put("index/search", this::search);
        routes.put("index/market", r -> { JsonObject c = st.city(r); return st.market(c, st.inCity(c), s(c, "name"), "", "", 5); });
        routes.put("index/marketblock", this::marketBlock);
        routes.put("index/hometop", this::homeTop);
        routes.put("index/hometradetop", this::homeTradeTop);
        routes.put("index/hotblocktop", this::hotBlockTop);
        routes.put("community/communitylist", this::communityList);
        routes.put("community/detail", r -> { st.city(r); return st.communityBean(st.community(r.need("sinaid", "小区")), r.opt("mid"), true); });
        routes.put("community/nearcommunity", this::near);
        routes.put("community/communitycompare", this::compare);
        routes.put("community/communityfx", this::roomTypes);
        routes.put("community/tradelist", this::deals);
        routes.put("community/evaluationconfig", r -> { st.city(r); return o("tag", st.data.get("community_tags")); });
        routes.put("community/evaluation", this::addEvaluation);
        routes.put("community/evaluationlist", this::evaluations);
        routes.put("community/thumbsup", this::thumbsUp);
        routes.put("community/uploadphoto", this::upload);
        routes.put("map/search", this::mapSearch);
    }

    private JsonElement city(Req r) {
        st.city(r);
        List<JsonObject> all = new ArrayList<>(), hot = new ArrayList<>();
        for (JsonObject c : st.cities) {
            JsonObject b = o("name", s(c, "name"), "code", s(c, "code"), "firstletter", s(c, "firstletter"),
                    "baidu_x", s(c, "baidu_x"), "baidu_y", s(c, "baidu_y"));
            all.add(b);
            if (c.get("hot").getAsBoolean()) hot.add(b);
        }
        all.sort(Comparator.comparing(b -> s(b, "firstletter")));
        return o("version", s(st.data, "version"), "hot_cities", hot, "letter_cities", all);
    }

    private JsonElement districts(Req r) {
        JsonObject city = st.city(r);
        List<JsonObject> all = new ArrayList<>();
        int n = 0;
        for (JsonObject d : st.districts(city))
            all.add(o("ID", ++n, "name", s(d, "name"), "code", s(d, "code"), "citycode", s(city, "code"), "orderId", n, "selected", n <= 2 ? 1 : 0));
        return o("version", Integer.parseInt(s(st.data, "version")), "focus", all.subList(0, Math.min(2, all.size())), "all", all.subList(Math.min(2, all.size()), all.size()));
    }

    private static JsonObject place(JsonObject p, String code) {
        return o("name", s(p, "name"), "code", code, "baidu_x", s(p, "baidu_x"), "baidu_y", s(p, "baidu_y"));
    }

    private JsonElement options(Req r) {
        JsonObject city = st.city(r);
        JsonObject opts = st.data.getAsJsonObject("options");
        List<JsonObject> districts = new ArrayList<>();
        JsonObject any = place(city, "");
        any.addProperty("name", "不限");
        any.add("data", o("code", "", "block", List.of()));
        districts.add(any);
        JsonObject near = place(city, "");
        near.addProperty("name", "附近");
        near.add("data", o("code", "", "block", list(opts, "distances")));
        districts.add(near);
        List<JsonObject> hot = new ArrayList<>();
        for (JsonObject d : st.districts(city))
            for (JsonObject b : list(d, "blocks"))
                if (b.has("hot") && b.get("hot").getAsBoolean()) hot.add(place(b, s(d, "code") + "-" + s(b, "code")));
        JsonObject hotEntry = place(city, "");
        hotEntry.addProperty("name", "热门商圈");
        hotEntry.add("data", o("code", "", "block", hot));
        districts.add(hotEntry);
        for (JsonObject d : st.districts(city)) {
            List<JsonObject> blocks = new ArrayList<>();
            blocks.add(place(d, ""));
            blocks.get(0).addProperty("name", "不限");
            for (JsonObject b : list(d, "blocks")) blocks.add(place(b, s(b, "code")));
            JsonObject e = place(d, s(d, "code"));
            e.add("data", o("code", s(d, "code"), "block", blocks));
            districts.add(e);
        }
        List<JsonObject> lines = new ArrayList<>();
        for (JsonObject g : list(city, "subways")) {
            List<JsonObject> stations = new ArrayList<>();
            for (JsonObject h : list(g, "stations")) stations.add(place(h, s(h, "code")));
            JsonObject e = place(g, s(g, "code"));
            e.add("data", o("code", s(g, "code"), "block", stations));
            lines.add(e);
        }
        return o("version", s(st.data, "version"), "distinct_block_option", districts, "subway_option", lines, "avgprice_option", opts.get("avgprice_option"),
                "avgprice_order", opts.get("avgprice_order"), "room_option", opts.get("room_option"),
                "area_order", opts.get("area_order"), "price_order", opts.get("price_order"));
    }

    /** Keyword search over district, block and community names (onlyhome=1: communities only). */
    private JsonElement search(Req r) {
        String kw = r.need("keywords", "搜索关键字");
        JsonObject city = st.city(r);
        boolean onlyHome = "1".equals(r.opt("onlyhome"));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject d : st.districts(city)) {
            if (!onlyHome && s(d, "name").contains(kw))
                out.add(o("type", "district", "districtid", s(d, "code").substring(1), "districtname", s(d, "name"), "cityCode", s(city, "code"),
                        "msg", String.valueOf(st.scope(city, s(d, "code"), "").size()), "mark", s(d, "code").substring(1)));
            for (JsonObject b : list(d, "blocks"))
                if (!onlyHome && s(b, "name").contains(kw))
                    out.add(o("type", "block", "districtid", s(d, "code").substring(1), "districtname", s(d, "name"), "blockid", s(b, "code").substring(1),
                            "blockname", s(b, "name"), "cityCode", s(city, "code"),
                            "msg", String.valueOf(st.scope(city, s(d, "code"), s(b, "code")).size()),
                            "districtmark", s(d, "code").substring(1), "mark", s(b, "code").substring(1)));
        }
        for (JsonObject c : st.inCity(city))
            if ((s(c, "communityname") + s(c, "address") + st.districtName(c) + st.blockName(c)).contains(kw))
                out.add(o("type", "community", "sina_id", s(c, "sinaid"), "communityname", s(c, "communityname"),
                        "addressname", s(c, "address"), "districtid", s(c, "district"), "districtname", st.districtName(c),
                        "blockid", s(c, "block"), "blockname", st.blockName(c), "cityCode", s(city, "code"),
                        "msg", String.valueOf(avg(c)), "mark", "3"));
        return Json.arr(out);
    }

    private JsonElement marketBlock(Req r) {
        JsonObject city = st.city(r);
        String district = r.opt("district"), block = r.opt("block");
        JsonObject d = st.district(city, district), b = st.block(city, block);
        String name = b != null ? s(b, "name") : d != null ? s(d, "name") : s(city, "name");
        return st.market(city, st.scope(city, district, block), name, d == null ? "" : s(d, "code"), b == null ? "" : s(b, "code"), 5);
    }

    /** Rise/fall lists of a city, district or block; the district may also be a community's sinaid. */
    private JsonElement homeTop(Req r) {
        JsonObject city = st.city(r);
        int limit = r.num("limit", 5);
        if (limit < 1) throw new ApiError(1003, "参数错误：limit");
        String district = r.opt("district");
        for (JsonObject c : st.inCity(city))
            if (s(c, "sinaid").equals(district)) {
                List<JsonObject> sameBlock = st.scope(city, s(c, "district"), s(c, "block"));
                return st.market(city, sameBlock, s(c, "communityname"), s(c, "district"), s(c, "block"), limit);
            }
        JsonObject d = st.district(city, district), b = st.block(city, r.opt("block"));
        String name = b != null ? s(b, "name") : d != null ? s(d, "name") : s(city, "name");
        return st.market(city, st.scope(city, district, r.opt("block")), name, d == null ? "" : s(d, "code"), b == null ? "" : s(b, "code"), limit);
    }

    private JsonElement homeTradeTop(Req r) {
        JsonObject city = st.city(r);
        List<JsonObject> cs = st.scope(city, r.opt("district"), r.opt("block"));
        cs.sort(Comparator.comparingInt(c -> -Store.tradeCount(c)));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : cs)
            out.add(o("communityname", s(c, "communityname"), "trade_count", String.valueOf(Store.tradeCount(c)),
                    "dealavgprice", String.valueOf(Store.dealAvg(c)), "sinaid", s(c, "sinaid")));
        return Json.arr(out.subList(0, Math.min(10, out.size())));
    }

    private JsonElement hotBlockTop(Req r) {
        JsonObject city = st.city(r);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject d : st.districts(city))
            for (JsonObject b : list(d, "blocks"))
                if (!st.scope(city, s(d, "code"), s(b, "code")).isEmpty()) out.add(st.blockTop(city, d, b));
        out.sort(Comparator.comparingInt(b -> -Integer.parseInt(s(b, "dealavgprice"))));
        return Json.arr(out);
    }

    /**
     * Communities matching a SearchParams string: a district, b block, g line, h station,
     * c min,max average price, e rooms, o keyword, dtn distance from p ("lat,lng"), mi sinaid,
     * k1/k2 price order; n page is taken apart by the caller. Other tokens (the menus' "allprice"
     * for any price, "+" for any district) filter nothing.
     */
    List<JsonObject> filter(JsonObject city, String q, String p) {
        List<JsonObject> cs = st.inCity(city);
        String order = "";
        for (String t : q.split("-")) {
            if (t.isEmpty() || t.startsWith("n") || t.equals("i1")) continue;
            final String v;
            if (t.startsWith("dtn")) {
                int meters = Integer.parseInt(t.substring(3).replaceAll("\\D", "").isEmpty() ? "0" : t.substring(3).replaceAll("\\D", ""));
                String[] ll = p.split(",");
                if (ll.length != 2) throw new ApiError(1001, "缺少参数：当前位置");
                double lat = Double.parseDouble(ll[0]), lng = Double.parseDouble(ll[1]);
                cs.removeIf(c -> distance(lat, lng, d(c, "baidu_y"), d(c, "baidu_x")) > meters);
            } else if (t.startsWith("mi")) {
                v = t.substring(2);
                cs.removeIf(c -> !s(c, "sinaid").equals(v));
            } else if (t.startsWith("k")) {
                order = t;
            } else if (t.contains("e") && t.matches("e\\d+")) {
                int room = Integer.parseInt(t.substring(1));
                cs.removeIf(c -> !Store.hasRoom(c, room));
            } else if (t.matches("[ab]k\\d+")) {
                // a district or block by its id (search results on the map): ak1 is a1, bk101 is b101
                String code = t.charAt(0) + t.substring(2);
                if (t.startsWith("a")) st.district(city, code);
                else st.block(city, code);
                cs.removeIf(c -> !s(c, t.startsWith("a") ? "district" : "block").equals(code));
            } else if (t.matches("a\\d+")) {
                st.district(city, t);
                cs.removeIf(c -> !s(c, "district").equals(t));
            } else if (t.matches("b\\d+")) {
                st.block(city, t);
                cs.removeIf(c -> !s(c, "block").equals(t));
            } else if (t.startsWith("g")) {
                List<String> stations = new ArrayList<>();
                for (JsonObject g : list(city, "subways"))
                    if (s(g, "code").equals(t)) for (JsonObject h : list(g, "stations")) stations.add(s(h, "code"));
                if (stations.isEmpty()) throw new ApiError(1002, "地铁线路不存在");
                cs.removeIf(c -> strings(c, "stations").stream().noneMatch(stations::contains));
            } else if (t.startsWith("h")) {
                cs.removeIf(c -> !strings(c, "stations").contains(t));
            } else if (t.startsWith("c")) {
                String[] mm = t.substring(1).split(",");
                try {
                    int min = Integer.parseInt(mm[0].trim()), max = mm.length > 1 && !mm[1].trim().isEmpty() ? Integer.parseInt(mm[1].trim()) : 0;
                    cs.removeIf(c -> avg(c) < min || (max > 0 && avg(c) > max));
                } catch (NumberFormatException e) {
                    throw new ApiError(1003, "价格区间格式错误");
                }
            } else if (t.startsWith("o")) {
                v = t.substring(1);
                cs.removeIf(c -> !(s(c, "communityname") + s(c, "address") + st.districtName(c) + st.blockName(c)).contains(v));
            }
        }
        if (order.equals("k1")) cs.sort(Comparator.comparingInt(Store::avg));
        if (order.equals("k2")) cs.sort(Comparator.comparingInt(c -> -avg(c)));
        if (q.contains("dtn") && order.isEmpty()) {
            String[] ll = p.split(",");
            double lat = Double.parseDouble(ll[0]), lng = Double.parseDouble(ll[1]);
            cs.sort(Comparator.comparingDouble(c -> distance(lat, lng, d(c, "baidu_y"), d(c, "baidu_x"))));
        }
        return cs;
    }

    static int pageOf(String q) {
        for (String t : q.split("-"))
            if (t.matches("n\\d+")) {
                int p = Integer.parseInt(t.substring(1));
                if (p < 1) throw new ApiError(1003, "页码错误");
                return p;
            }
        return 1;
    }

    private JsonElement communityList(Req r) {
        JsonObject city = st.city(r);
        String q = r.opt("q");
        List<JsonObject> cs = filter(city, q, r.opt("p"));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : Json.page(cs, pageOf(q), 5)) out.add(st.communityBean(c, r.opt("mid"), false));
        return o("total_rows", cs.size(), "list", out);
    }

    /** Communities nearest to one, sorted by distance; district/block narrow when given. */
    private JsonElement near(Req r) {
        JsonObject city = st.city(r);
        JsonObject c = st.community(r.need("sinaid", "小区"));
        List<JsonObject> cs = st.inCity(city);
        cs.remove(c);
        cs.sort(Comparator.comparingDouble(x -> distance(c, x)));
        int page = r.page("current_page");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject x : Json.page(cs, page, 4)) {
            JsonObject b = st.communityBean(x, "", false);
            b.addProperty("distance", String.valueOf(Math.round(distance(c, x))));
            out.add(b);
        }
        return o("total_rows", cs.size(), "list", out);
    }

    private JsonElement compare(Req r) {
        st.city(r);
        String ids = r.need("sinaids", "对比小区");
        List<JsonObject> out = new ArrayList<>();
        for (String id : ids.split("[,-]")) { // the app joins them with "-"
            if (id.trim().isEmpty()) continue;
            JsonObject c = st.community(id.trim());
            double rate = Store.rate(avg(c), Store.prevAvg(c));
            JsonObject b = o("sinaid", s(c, "sinaid"), "communityname", s(c, "communityname"),
                    "communityname_short", s(c, "communityname_short"), "defpic", Store.pic(c),
                    "baidu_x", d(c, "baidu_x"), "baidu_y", d(c, "baidu_y"), "education", s(c, "education"),
                    "traffic", s(c, "traffic"), "shopping", s(c, "shopping"), "medical", s(c, "medical"),
                    "subWay", strings(c, "stations").size());
            String[][] values = {{"avgprice", String.valueOf(avg(c))}, {"gouprate", Store.pct(rate)}, {"ratesign", Store.sign(rate)},
                    {"deliverdate", s(c, "deliverdate")}, {"greeningrate", s(c, "greeningrate")}, {"plotratio", s(c, "plotratio")},
                    {"housetype", s(c, "housetype")}, {"developername", s(c, "developername")},
                    {"propertymanagement", s(c, "propertymanagement")}};
            for (String[] kv : values) b.add(kv[0], o("value", kv[1], "iscolor", "0"));
            out.add(b);
        }
        if (out.size() < 2) throw new ApiError(1003, "请至少选择两个小区对比");
        // the highest average price is marked
        JsonObject top = out.stream().max(Comparator.comparingInt(b -> Integer.parseInt(s(b.getAsJsonObject("avgprice"), "value")))).get();
        top.getAsJsonObject("avgprice").addProperty("iscolor", "1");
        return o("data", out);
    }

    private JsonElement roomTypes(Req r) {
        st.city(r);
        JsonObject c = st.community(r.need("sinaid", "小区"));
        int room = r.num("room", 0);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject x : list(c, "rooms"))
            if (room == 0 || i(x, "room") == room || (room >= 4 && i(x, "room") >= 4))
                out.add(o("direction", s(x, "direction"), "buildingarea", s(x, "buildingarea"), "url", s(x, "url"),
                        "name", s(x, "name"), "price", s(x, "price")));
        return Json.arr(out);
    }

    private JsonElement deals(Req r) {
        st.city(r);
        String sinaid = s(st.community(r.need("sinaid", "小区")), "sinaid");
        List<JsonObject> ds = st.deals.stream().filter(x -> s(x, "sinaid").equals(sinaid))
                .sorted(Comparator.comparing((JsonObject x) -> s(x, "sign_date")).reversed()).collect(Collectors.toList());
        List<JsonObject> beans = new ArrayList<>();
        for (JsonObject x : ds) {
            JsonObject b = x.deepCopy();
            b.remove("sinaid");
            b.addProperty("sign_date", s(x, "sign_date").replace("-", "")); // the app reads yyyyMMdd
            beans.add(b);
        }
        return o("show_data", beans.subList(0, Math.min(3, beans.size())), "more_data", beans.subList(Math.min(3, beans.size()), beans.size()));
    }

    private JsonElement addEvaluation(Req r) {
        st.city(r);
        String uid = r.need("uid", "用户");
        JsonObject c = st.community(r.need("sinaid", "小区"));
        int mark = r.num("mark", 0);
        if (mark < 1 || mark > 5) throw new ApiError(1003, "请为小区打分");
        String text = r.need("description", "点评内容");
        if (text.length() < 5) throw new ApiError(1003, "点评内容至少5个字");
        List<String> tags = new ArrayList<>();
        // tags and photos come joined with "-" by the app
        for (String t : r.opt("tags").split("[,-]"))
            if (!t.trim().isEmpty()) {
                if (st.tagNames(List.of(t.trim()), "community_tags").isEmpty()) throw new ApiError(1002, "点评标签不存在");
                tags.add(t.trim());
            }
        synchronized (st) {
            st.communityEvals.add(0, o("uuid", st.nextId("e"), "sinaid", s(c, "sinaid"), "uid", uid, "mark", String.valueOf(mark),
                    "description", text, "tags", tags, "cdate", java.time.LocalDate.now().toString(),
                    "picurl", st.photoUrls(r.opt("picurls").replace('-', ',')), "thumbs", 0));
        }
        return new JsonObject();
    }

    private static int level(JsonObject e) {
        int m = i(e, "mark");
        return m >= 4 ? 1 : m == 3 ? 2 : 3;
    }

    /** marklevel 1 high (4-5), 2 middle (3), 3 low (1-2); tags a tag id. */
    private JsonElement evaluations(Req r) {
        st.city(r);
        String sinaid = s(st.community(r.need("sinaid", "小区")), "sinaid");
        String level = r.opt("marklevel"), tag = r.opt("tags");
        if (!level.isEmpty() && !level.matches("[123]|high|middle|low")) throw new ApiError(1003, "评价等级错误");
        int page = r.page("currpage"), size = r.num("pagesize", 5);
        if (size < 1) throw new ApiError(1003, "参数错误：pagesize");
        List<JsonObject> all;
        synchronized (st) {
            all = st.communityEvals.stream().filter(e -> s(e, "sinaid").equals(sinaid)).collect(Collectors.toList());
        }
        List<JsonObject> sel = all.stream()
                .filter(e -> level.isEmpty() || String.valueOf(level(e)).equals(level.replace("high", "1").replace("middle", "2").replace("low", "3")))
                .filter(e -> tag.isEmpty() || strings(e, "tags").contains(tag)).collect(Collectors.toList());
        List<JsonObject> tagsInfo = new ArrayList<>();
        for (JsonObject t : list(st.data, "community_tags")) {
            long n = all.stream().filter(e -> strings(e, "tags").contains(s(t, "key"))).count();
            if (n > 0) tagsInfo.add(o("tag_id", s(t, "key"), "tag_name", s(t, "value"), "tag_count", String.valueOf(n)));
        }
        double mean = all.stream().mapToInt(e -> i(e, "mark")).average().orElse(0);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject e : Json.page(sel, page, size))
            out.add(o("uuid", s(e, "uuid"), "user", st.nickname(s(e, "uid")), "photourl", st.userPhoto(s(e, "uid")),
                    "mark", s(e, "mark"), "cdate", s(e, "cdate"), "description", s(e, "description"), "picurl", e.get("picurl"),
                    "tags", st.tagNames(strings(e, "tags"), "community_tags"), "thumbs", i(e, "thumbs")));
        return o("avgmark", String.format(java.util.Locale.ROOT, "%.1f", mean), "row_count", sel.size(),
                "page_count", (sel.size() + size - 1) / size,
                "highCount", o("value", String.valueOf(all.stream().filter(e -> level(e) == 1).count())),
                "middleCount", o("value", String.valueOf(all.stream().filter(e -> level(e) == 2).count())),
                "lowCount", o("value", String.valueOf(all.stream().filter(e -> level(e) == 3).count())),
                "tagsinfo", tagsInfo, "list", out);
    }

    private JsonElement thumbsUp(Req r) {
        st.city(r);
        String uuid = r.need("uuid", "点评");
        // the app sends 1 (like) and 0 (cancel)
        String status = r.need("status", "点赞状态").replace("1", "like").replace("0", "cancel");
        if (!status.equals("like") && !status.equals("cancel")) throw new ApiError(1003, "点赞状态错误");
        synchronized (st) {
            for (JsonObject e : st.communityEvals)
                if (s(e, "uuid").equals(uuid)) {
                    e.addProperty("thumbs", Math.max(0, i(e, "thumbs") + (status.equals("like") ? 1 : -1)));
                    return o("thumbs", i(e, "thumbs"));
                }
        }
        throw new ApiError(1002, "点评不存在");
    }

    private JsonElement upload(Req r) {
        st.city(r);
        byte[] file = r.files.get("filedata");
        if (file == null || file.length == 0) throw new ApiError(1001, "缺少参数：图片");
        String md5;
        try {
            md5 = String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(file)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        synchronized (st) {
            st.photos.put(md5, Arrays.copyOf(file, file.length));
        }
        return o("midd_url", st.photoUrl(md5), "md5", md5, "type", "jpg");
    }

    /**
     * Zoom up to 12: districts; 13-14: blocks; 15 and up: communities inside bounds
     * ("swLng-swLat-neLng-neLat"), each with a count and average price. type "agent" adds agents.
     * The position is the community (mi), block or district (b/bk, a/ak) asked for; none when the
     * search names no place (the app then keeps the map where it is).
     */
    private JsonElement mapSearch(Req r) {
        JsonObject city = st.city(r);
        String type = r.opt("type").isEmpty() ? "price" : r.opt("type");
        if (!type.equals("price") && !type.equals("agent")) throw new ApiError(1003, "搜索类型错误");
        int zoom = (int) Math.round(Double.parseDouble(r.need("zoom", "地图级别")));
        String q = r.opt("q");
        List<JsonObject> cs = filter(city, q, "");
        if (type.equals("agent")) cs.removeIf(c -> st.agents.stream().noneMatch(a -> strings(a, "communities").contains(s(c, "sinaid"))));
        String bounds = r.opt("bounds");
        if (!bounds.isEmpty()) {
            String[] b = bounds.split("-");
            if (b.length != 4) throw new ApiError(1003, "地图范围格式错误");
            double x1 = Double.parseDouble(b[0]), y1 = Double.parseDouble(b[1]), x2 = Double.parseDouble(b[2]), y2 = Double.parseDouble(b[3]);
            cs.removeIf(c -> d(c, "baidu_x") < x1 || d(c, "baidu_x") > x2 || d(c, "baidu_y") < y1 || d(c, "baidu_y") > y2);
        }
        JsonObject out = o("district", List.of(), "block", List.of(), "sinaid", List.of());
        if (zoom <= 12) {
            List<JsonObject> ds = new ArrayList<>();
            for (JsonObject d : st.districts(city)) {
                List<JsonObject> in = cs.stream().filter(c -> s(c, "district").equals(s(d, "code"))).collect(Collectors.toList());
                if (!in.isEmpty())
                    ds.add(o("name", s(d, "name"), "code", s(d, "code"), "avgprice", Store.meanAvg(in, false), "count", in.size(),
                            "baidu_x", d(d, "baidu_x"), "baidu_y", d(d, "baidu_y")));
            }
            out.add("district", Json.arr(ds));
        } else if (zoom <= 14) {
            List<JsonObject> bs = new ArrayList<>();
            for (JsonObject d : st.districts(city))
                for (JsonObject b : list(d, "blocks")) {
                    List<JsonObject> in = cs.stream().filter(c -> s(c, "block").equals(s(b, "code"))).collect(Collectors.toList());
                    if (!in.isEmpty())
                        bs.add(o("name", s(b, "name"), "code", s(b, "code"), "avgprice", Store.meanAvg(in, false), "count", in.size(),
                                "baidu_x", d(b, "baidu_x"), "baidu_y", d(b, "baidu_y")));
                }
            out.add("block", Json.arr(bs));
        } else {
            List<JsonObject> ss = new ArrayList<>();
            for (JsonObject c : cs) {
                JsonObject bean = st.communityBean(c, r.opt("mid"), false);
                List<JsonObject> roomPrices = new ArrayList<>();
                for (JsonObject x : list(c, "rooms"))
                    roomPrices.add(o("name", s(x, "name"), "room", s(x, "room"), "price", s(x, "price"), "unitprice", s(x, "unitprice")));
                List<JsonObject> ds = st.deals.stream().filter(x -> s(x, "sinaid").equals(s(c, "sinaid"))).collect(Collectors.toList());
                int dmin = ds.stream().mapToInt(x -> Integer.parseInt(s(x, "union_price"))).min().orElse(0);
                int dmax = ds.stream().mapToInt(x -> Integer.parseInt(s(x, "union_price"))).max().orElse(0);
                JsonObject price = o("avgprice", s(bean, "avgprice"), "ratesign", s(bean, "ratesign"), "gouprate", s(bean, "gouprate"),
                        "dealavgprice_min", String.valueOf(dmin), "dealavgprice_max", String.valueOf(dmax),
                        "tagavgprice_min", s(bean, "tagavgprice_min"), "tagavgprice_max", s(bean, "tagavgprice_max"), "room_price", roomPrices);
                List<JsonObject> ags = new ArrayList<>();
                if (type.equals("agent"))
                    for (JsonObject a : st.agents)
                        if (strings(a, "communities").contains(s(c, "sinaid"))) {
                            JsonObject ag = st.agentBean(a, r.opt("mid"), false);
                            // drawn at the community it is listed under
                            ag.add("baidu_x", c.get("baidu_x"));
                            ag.add("baidu_y", c.get("baidu_y"));
                            ags.add(ag);
                        }
                JsonObject one = o("sinaid", s(c, "sinaid"), "communityname", s(c, "communityname"), "price_info", price,
                        "count", st.houses.stream().filter(h -> s(h, "sinaid").equals(s(c, "sinaid"))).count(),
                        "baidu_x", d(c, "baidu_x"), "baidu_y", d(c, "baidu_y"));
                // agents only for an agent search: the app draws a community's agents instead of it when they come
                if (type.equals("agent")) one.add("agent_info", Json.arr(ags));
                ss.add(one);
            }
            out.add("sinaid", Json.arr(ss));
        }
        for (String t : q.split("-"))
            if (t.startsWith("mi")) {
                JsonObject c = st.community(t.substring(2));
                out.add("position", o("baidu_x", d(c, "baidu_x"), "baidu_y", d(c, "baidu_y")));
            }
        if (!out.has("position"))
            for (String t : q.split("-"))
                if (t.matches("[ab]k?\\d+")) {
                    String code = t.charAt(0) + t.replaceAll("\\D", "");
                    JsonObject place = t.startsWith("a") ? st.district(city, code) : st.block(city, code);
                    out.add("position", o("baidu_x", d(place, "baidu_x"), "baidu_y", d(place, "baidu_y")));
                }
        return out;
    }
}
