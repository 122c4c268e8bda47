// Stand-in for the app's backend: home page, city and region lists, banners, red packets, search, rank lists,
// describe, share, and the web pages the app opens (/phone/...).
package stub.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

class HomeRoutes extends Routes {
    HomeRoutes(State st) {
        super(st);
    }

    @Override
    void register(Map<String, Handler> m) {
        m.put("/home/index/index", q -> {
            JsonObject u = q.user();
            JsonObject region = st.get("regions", q.p("region_id"));
            String city = region == null ? q.p("city_id") : s(region, "city_id");
            JsonObject d = obj("type", s(u, "type"), "jiameng_msg", s(st.config, "jiameng_msg"),
                    "index_banner", banners("index", city), "hongbao_strategy", st.config.get("hongbao_strategy"));
            boolean joined = !st.where("shops", "city_id", city).isEmpty();
            d.addProperty("is_jiameng", joined ? "1" : "0");
            if (joined) {
                d.add("jiazheng", json(top(serves("1", city, q.p("region_id")), 6)));
                d.add("weixiu", json(top(serves("2", city, q.p("region_id")), 6)));
                d.add("duanzu", json(top(rentals(city, q.p("region_id")), 5)));
            }
            return ok(d);
        });
        m.put("/home/index/city_list", q -> ok(st.rows("cities")));
        m.put("/home/index/region", q -> {
            List<JsonObject> l = st.where("regions", "city_id", q.p("city_id"));
            return l.isEmpty() ? reply("400", "该城市暂无地区", l) : ok(l);
        });
        m.put("/home/index/describe", q -> ok(pick(st.config, "jiazheng_des", "weixiu_des", "duanzu_des")));
        m.put("/home/index/unit_list", q -> ok(st.config.get("units")));
        m.put("/home/index/jiazheng_banner", q -> ok(banners("jiazheng", q.p("city_id"))));
        m.put("/home/index/weixiu_banner", q -> ok(banners("weixiu", q.p("city_id"))));
        m.put("/home/index/duanzu_banner", q -> ok(banners("duanzu", q.p("city_id"))));
        m.put("/home/index/jiazheng_rank_list", q -> ok(obj("rank_list", page(top(serves("1", q.p("region_id"), ""), 100), q))));
        m.put("/home/index/weixiu_rank_list", q -> ok(obj("rank_list", page(top(serves("2", q.p("region_id"), ""), 100), q))));
        m.put("/home/index/duanzu_rank_list", q -> {
            List<JsonObject> l = rentals(q.p("region_id"), "");
            l.sort(byNum("num", true));
            return ok(page(l, q));
        });
        m.put("/home/index/order_message", q -> {
            q.user();
            List<String> l = new ArrayList<>();
            for (JsonObject o : st.rows("orders")) {
                JsonObject buyer = st.get("users", s(o, "user_id"));
                if (s(o, "is_pay").equals("1") && s(o, "serve_type").equals(q.p("type")) && buyer != null) {
                    l.add(0, "用户" + s(buyer, "mobile").replaceAll("(\\d{3})\\d{4}(\\d*)", "$1****$2") + " 预约了" + s(o, "name"));
                }
            }
            return ok(l.subList(0, Math.min(10, l.size())));
        });
        m.put("/home/index/search", this::search);
        m.put("/home/index/hongbao", q -> ok(obj("is_give_hongbao", s(q.user(), "is_give_hongbao").equals("1") ? "1" : "0",
                "money", rule("login"))));
        m.put("/home/index/get_hongbao", q -> take(q.user(), "is_give_hongbao", "login", "首次登录奖励"));
        m.put("/home/index/one_order_money", q -> s(q.user(), "is_order_hongbao").equals("1")
                ? fail("已领取过首单红包") : ok(rule("order")));
        m.put("/home/index/get_one_order_hongbao", q -> take(q.user(), "is_order_hongbao", "order", "首次下单奖励"));
        m.put("/home/index/get_one_comment_money", q -> ok(rule("comment")));
        m.put("/home/index/one_comment_money", q -> take(q.user(), "is_comment_hongbao", "comment", "首次好评奖励"));
        m.put("/home/index/share", q -> {
            q.user();
            JsonObject t = target(q.p("type"), q.p("id"));
            if (t == null) {
                return fail("分享内容不存在");
            }
            String name = s(t, t.has("duanzu_name") ? "duanzu_name" : t.has("shop_name") ? "shop_name" : "name");
            String img = s(t, t.has("fengmian_img") ? "fengmian_img" : t.has("fengmian_url") ? "fengmian_url" : "img");
            return ok(obj("name", name, "img", img, "money", rule("share"),
                    "url", "/phone/share.html?type=" + q.p("type") + "&id=" + q.p("id")));
        });
        m.put("/home/index/share_add_hongbao", q -> {
            JsonObject u = q.user();
            String key = q.p("type") + ":" + q.p("id");
            for (JsonObject h : st.where("hongbao", "user_id", s(u, "id"))) {
                if (s(h, "share").equals(key)) {
                    return fail("已领取过该分享红包");
                }
            }
            addHongbao(u, rule("share"), "分享奖励").addProperty("share", key);
            return ok("领取成功", null);
        });
        m.put("/home/dynamic/get_title", q -> {
            JsonObject d = st.get("dynamics", q.p("id"));
            return d == null ? fail("内容不存在") : ok(s(d, "title"));
        });
        m.put("/phone/quanzi.html", q -> {
            StringBuilder b = new StringBuilder();
            for (JsonObject d : st.rows("dynamics")) {
                if (match(d, q, "region_id")) {
                    b.append("<p><a href=\"/phone/quanzidet.html?id=").append(s(d, "id")).append("&token=")
                            .append(q.p("token")).append("\">").append(s(d, "title")).append("</a> ")
                            .append(s(d, "nickname")).append("</p>");
                }
            }
            return html("社区圈子", b.length() == 0 ? "<p>暂无动态</p>" : b.toString());
        });
        m.put("/phone/quanzidet.html", q -> {
            JsonObject d = st.get("dynamics", q.p("id"));
            return d == null ? html("社区圈子", "<p>内容不存在</p>") : html(s(d, "title"), "<p>" + s(d, "content") + "</p>");
        });
        m.put("/phone/hongbao.html", q -> {
            StringBuilder b = new StringBuilder();
            String[] kinds = {"login", "首次登录", "order", "首次下单", "comment", "首次好评", "share", "分享"};
            for (int i = 0; i < kinds.length; i += 2) {
                b.append("<p>").append(kinds[i + 1]).append("红包：").append(rule(kinds[i])).append("元</p>");
            }
            return html("红包规则", b.toString());
        });
        m.put("/phone/baojia.html", q -> {
            StringBuilder b = new StringBuilder();
            for (JsonObject c : st.rows("cats")) {
                b.append("<h4>").append(s(c, "name")).append("</h4>");
                for (JsonObject sv : st.where("serves", "type_id", s(c, "type_id"))) {
                    b.append("<p>").append(s(sv, "name")).append("：").append(s(sv, "price")).append("元/").append(s(sv, "unit")).append("</p>");
                }
            }
            return html("价格指导", b.toString());
        });
        m.put("/phone/weizhang.html", q -> html("违章查询", "<form><p>车牌号 <input name=\"plate\"></p><p>发动机号 <input name=\"engine\"></p>"
                + "<p><input type=\"submit\" value=\"查询\"></p></form>" + (q.has("plate") ? "<p>" + q.p("plate") + " 暂无违章记录</p>" : "")));
        m.put("/phone/chongzhi.html", q -> {
            JsonObject u = q.userOrNull();
            return html("缴纳话费", "<form><p>手机号 <input name=\"mobile\" value=\"" + s(u, "mobile") + "\"></p>"
                    + "<p>金额 <select name=\"money\"><option>30</option><option>50</option><option>100</option></select></p>"
                    + "<p><input type=\"submit\" value=\"充值\"></p></form>");
        });
    }

    /** Services of one kind ("1" housekeeping, "2" repair) in the city, and in the region when one is given. */
    private List<JsonObject> serves(String serveType, String city, String region) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject sv : open(st.where("serves", "serve_type", serveType), city, region)) {
            l.add(serveItem(sv));
        }
        return l;
    }

    private List<JsonObject> rentals(String city, String region) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject r : open(st.rows("duanzu"), city, region)) {
            l.add(duanzuItem(r));
        }
        return l;
    }

    /** The rows on sale in the city (or the region given as city), and in the region when one is given. */
    private static List<JsonObject> open(List<JsonObject> rows, String city, String region) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject r : rows) {
            if (!s(r, "status").equals("0") && (city.isEmpty() || s(r, "city_id").equals(city) || s(r, "region_id").equals(city))
                    && (region.isEmpty() || s(r, "region_id").equals(region))) {
                l.add(r);
            }
        }
        return l;
    }

    private List<JsonObject> top(List<JsonObject> l, int n) {
        l.sort(byNum(l.isEmpty() || l.get(0).has("serve_num") ? "serve_num" : "num", true));
        return new ArrayList<>(l.subList(0, Math.min(n, l.size())));
    }

    private static Comparator<JsonObject> byNum(String key, boolean desc) {
        Comparator<JsonObject> c = Comparator.comparingDouble(o -> n(o, key));
        return desc ? c.reversed() : c;
    }

    private List<JsonObject> banners(String place, String city) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject b : st.where("banners", "place", place)) {
            if (s(b, "city_id").isEmpty() || s(b, "city_id").equals(city)) {
                l.add(b);
            }
        }
        return l;
    }

    private String rule(String kind) {
        return s(st.config.getAsJsonObject("hongbao_rule"), kind);
    }

    /** Gives the user the red packet of the kind once, marking it taken under the flag. */
    private JsonObject take(JsonObject u, String flag, String kind, String text) {
        if (s(u, flag).equals("1")) {
            return fail("您已领取过该红包");
        }
        u.addProperty(flag, "1");
        addHongbao(u, rule(kind), text);
        return ok("领取成功", rule(kind));
    }

    private JsonObject addHongbao(JsonObject u, String money, String text) {
        long now = System.currentTimeMillis() / 1000;
        JsonObject h = st.add("hongbao", obj("user_id", s(u, "id"), "money", money, "shuoming", text, "status", "0",
                "add_time", String.valueOf(now), "end_time", String.valueOf(now + 30 * 86400L)));
        h.addProperty("hongbao_id", s(h, "id"));
        return h;
    }

    /** What a share or search result points at: type "1"/"2" a service, "3" a shop, "4" a rental. */
    private JsonObject target(String type, String id) {
        return st.get(type.equals("4") ? "duanzu" : type.equals("3") ? "shops" : "serves", id);
    }

    private Object search(Req q) {
        String title = q.p("title").trim();
        String city = q.p("city_id");
        List<JsonObject> hits = new ArrayList<>();
        List<JsonObject> all = new ArrayList<>();
        if (q.p("type").equals("2")) {
            for (JsonObject sh : st.rows("shops")) {
                if (!city.isEmpty() && !s(sh, "city_id").equals(city)) {
                    continue;
                }
                double sold = 0;
                boolean match = s(sh, "shop_name").contains(title);
                for (JsonObject sv : st.where("serves", "shop_id", s(sh, "id"))) {
                    sold += n(sv, "serve_num");
                    match |= s(sv, "name").contains(title);
                }
                JsonObject r = obj("id", s(sh, "id"), "type", "3", "name", s(sh, "shop_name"), "img", s(sh, "img"),
                        "num", String.valueOf((long) sold), "price", "0");
                all.add(r);
                if (match) {
                    hits.add(r);
                }
            }
        } else {
            for (JsonObject sv : st.rows("serves")) {
                if (s(sv, "status").equals("0") || !city.isEmpty() && !s(sv, "city_id").equals(city)) {
                    continue;
                }
                JsonObject r = obj("id", s(sv, "id"), "type", s(sv, "serve_type").equals("1") ? "4" : "1", "name", s(sv, "name"),
                        "img", s(sv, "fengmian_url"), "num", s(sv, "price"), "price", s(sv, "price"), "sales", s(sv, "serve_num"));
                all.add(r);
                if (s(sv, "name").contains(title) || s(sv, "serve_des").contains(title)) {
                    hits.add(r);
                }
            }
            for (JsonObject d : rentals(city, "")) {
                JsonObject r = obj("id", s(d, "id"), "type", "2", "name", s(d, "duanzu_name"), "img", s(d, "fengmian_img"),
                        "num", s(d, "price"), "price", s(d, "price"), "sales", s(d, "num"));
                all.add(r);
                if (s(d, "duanzu_name").contains(title) || s(d, "address").contains(title)) {
                    hits.add(r);
                }
            }
        }
        List<JsonObject> l = hits.isEmpty() ? all : hits;
        String salesKey = q.p("type").equals("2") ? "num" : "sales";
        if (!q.p("price").isEmpty()) {
            l.sort(byNum("price", q.p("price").equals("2")));
        } else if (!q.p("sales").isEmpty()) {
            l.sort(byNum(salesKey, q.p("sales").equals("1")));
        }
        JsonObject r = ok(l);
        r.addProperty("is_value", hits.isEmpty() ? 1 : 0);
        return r;
    }
}
