// Stand-in for the app's backend: housekeeping and repair services, their booking and payment.
// "orders" rows made by make_order (the order area reads them and sets the later flags):
//   id, order_sn, user_id, shop_id, serve_id, serve_type ("1" housekeeping, "2" repair), type ("1" single, "2" period
//   booking), name, price (total of all times, "158.00"), address (district), doorplate, mobile, remark, city_id, lat,
//   lng, fuwu_time [{order_time_id, start_time}], is_pay "0" ("1" once paid), add_time (unix seconds).
// "comments" rows read here (the order area writes them): type "1" (a service's), serve_id, user_id, content,
//   pingfen, comment_img [paths], comment_time.
// Payment reads the amount of: 1 orders.price, 2 duanzu_orders.price, 3 xuqiu.money, 4 peisong.paotui_cost, 5 the
// merchant's deposit shortfall; each request is kept in "payments" (status "0": the stand-ins never pay).
// Also here: /home/user/add_collect_serve, add_collect_dianpu; /home/duanzu/merchant_duanzu_list.
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

class ServiceRoutes extends Routes {
    ServiceRoutes(State st) {
        super(st);
    }

    @Override
    void register(Map<String, Handler> m) {
        m.put("/home/index/get_cat", q -> ok(cats(q.p("type"), false)));
        m.put("/home/index/get_cat5", q -> ok(cats(q.p("type"), true)));
        m.put("/home/index/android_jiazheng_list", q -> list(q, false));
        m.put("/home/index/jiazheng_list", q -> list(q, true));
        m.put("/home/index/detail", q -> {
            JsonObject u = q.user();
            JsonObject sv = st.get("serves", q.p("serve_id"));
            if (sv == null) {
                return fail("该服务不存在");
            }
            JsonObject shop = st.get("shops", s(sv, "shop_id"));
            List<JsonObject> cs = comments(s(sv, "id"), "1");
            JsonObject d = pick(sv, "shop_id", "name", "price", "discount_price", "unit", "is_admin_tuiguang", "quyu", "serve_des");
            d.addProperty("is_shop", shop == null ? "0" : "1");
            d.addProperty("mobile", s(shop, "mobile"));
            d.addProperty("address", s(shop, "address"));
            d.addProperty("type", s(st.first("cats", "type_id", s(sv, "type_id")), "name"));
            d.addProperty("is_coll", isColl(u, "serve", s(sv, "id")));
            d.addProperty("comment_sum", String.valueOf(cs.size()));
            double sum = 0;
            for (JsonObject c : cs) {
                sum += n(c, "pingfen");
            }
            d.addProperty("pingfen", cs.isEmpty() ? s(shop, "level") : String.format("%.1f", sum / cs.size()));
            JsonObject last = cs.isEmpty() ? null : cs.get(cs.size() - 1);
            JsonObject by = last == null ? null : st.get("users", s(last, "user_id"));
            d.addProperty("face", s(by, "face"));
            d.addProperty("nickname", s(by, "nickname"));
            d.addProperty("comment_one", s(last, "content"));
            JsonArray imgs = new JsonArray();
            for (JsonElement e : sv.has("imgs") ? sv.getAsJsonArray("imgs") : new JsonArray()) {
                imgs.add(obj("serve_img_url", e.getAsString()));
            }
            d.add("images", imgs);
            return ok(d);
        });
        m.put("/home/user/serve_comment", q -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject c : comments(q.p("serve_id"), q.p("type"))) {
                l.add(0, commentItem(c));
            }
            l = page(l, q);
            if (l.isEmpty()) {
                return reply("200", q.i("p") > 0 ? "没有更多评论" : "暂无评论", q.i("p") > 0 ? null : l);
            }
            return ok(l);
        });
        m.put("/home/index/make_order", q -> {
            JsonObject u = q.user();
            JsonObject sv = st.get("serves", q.p("serve_id"));
            JsonObject shop = sv == null ? null : st.get("shops", s(sv, "shop_id"));
            List<String> times = q.all("start_time[]");
            if (shop == null || s(sv, "status").equals("0")) {
                return fail("该服务已下架");
            } else if (q.p("address").isEmpty() || q.p("doorplate").isEmpty() || q.p("mobile").isEmpty()) {
                return fail("请填写服务地址和手机号码");
            } else if (times.isEmpty()) {
                return fail("请选择服务日期");
            }
            double unit = n(sv, s(sv, "is_admin_tuiguang").equals("1") ? "discount_price" : "price");
            JsonObject o = st.add("orders", copy(q, obj("user_id", s(u, "id"), "shop_id", s(shop, "id"), "serve_id", s(sv, "id"),
                    "serve_type", s(sv, "serve_type"), "name", s(sv, "name"), "price", money(unit * times.size()), "is_pay", "0",
                    "order_type", q.p("type"), "add_time", st.stamp()),
                    "address", "doorplate", "mobile", "remark", "city_id", "lat", "lng"));
            o.addProperty("order_sn", s(o, "add_time") + s(o, "id"));
            JsonArray ts = new JsonArray();
            for (String t : times) {
                ts.add(obj("order_time_id", st.newId(), "start_time", t));
            }
            o.add("fuwu_time", ts);
            return ok(s(o, "price"), obj("id", s(o, "id"), "is_one_order", s(u, "is_order_hongbao").equals("1") ? "1" : "0"));
        });
        m.put("/home/payment/alipay_payment", q -> {
            JsonObject p = payment(q);
            return ok(obj("payinfo", "out_trade_no=" + s(p, "out_trade_no") + "&total_amount=" + s(p, "money") + "&subject=社区服务"));
        });
        m.put("/home/payment/weixin_payment", q -> {
            JsonObject p = payment(q);
            return ok(obj("appid", "WECHAT_APP_ID_PLACEHOLDER", "mch_id", "1000000001", "prepay_id", "wx" + s(p, "out_trade_no"),
                    "nonce_str", Long.toHexString(System.nanoTime()), "timestamp", st.stamp(), "sign", s(p, "out_trade_no")));
        });
        m.put("/home/user/add_collect_serve", q -> collect(q, "serve", "serves", q.p("serve_id"), "收藏内容不存在"));
        m.put("/home/user/add_collect_dianpu", q -> collect(q, "shop", "shops", q.p("shop_id"), "收藏内容不存在"));
        m.put("/home/duanzu/merchant_duanzu_list", q -> {
            q.user();
            JsonObject d = st.get("duanzu", q.p("duanzu_id"));
            if (d == null) {
                return fail("房源不存在");
            }
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject r : live("duanzu", s(d, "shop_id"))) {
                l.add(duanzuItem(r));
            }
            return ok(l);
        });
    }

    /** The categories of one kind ("1" housekeeping, "2" repair); only the five picked ones when five. */
    private List<JsonObject> cats(String serveType, boolean five) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject c : st.where("cats", "serve_type", serveType)) {
            if (!five || s(c, "is_five").equals("1")) {
                l.add(c);
            }
        }
        return l;
    }

    /** Services on sale of a kind, category, city and district (each when given): promoted first, then by sales. */
    private JsonObject list(Req q, boolean paged) {
        q.user();
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject sv : st.where("serves", "serve_type", q.p("serve_type"))) {
            if (!s(sv, "status").equals("0") && match(sv, q, "type_id") && match(sv, q, "city_id") && match(sv, q, "region_id")) {
                l.add(serveItem(sv));
            }
        }
        l.sort(Comparator.comparing((JsonObject o) -> s(o, "is_admin_tuiguang").equals("1"))
                .thenComparingDouble(o -> n(o, "serve_num")).reversed());
        if (paged) {
            l = page(l, q);
        }
        return ok(obj("serve_list", l.isEmpty() ? null : l, "type_list", cats(q.p("serve_type"), false)));
    }

    /** The reviews of a service (type "1") or rental ("2"), oldest first. */
    private List<JsonObject> comments(String id, String type) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject c : st.where("comments", "serve_id", id)) {
            if (s(c, "type").equals(type)) {
                l.add(c);
            }
        }
        return l;
    }

    /** Records a payment request for the thing of the type, less the user's unused red packet when one is named. */
    private JsonObject payment(Req q) {
        JsonObject u = q.user();
        String type = q.p("type");
        double amount;
        if (type.equals("5")) {
            amount = n(st.config, "deposit") - n(st.get("shops", s(u, "shop_id")), "bond");
        } else {
            int t = "1234".indexOf(type);
            if (t < 0) {
                throw stop("400", "支付类型有误");
            }
            JsonObject o = st.get(new String[]{"orders", "duanzu_orders", "xuqiu", "peisong"}[t], q.p("id"));
            if (o == null || s(o, "is_pay").equals("1")) {
                throw stop("400", "订单不存在或已支付");
            }
            amount = n(o, new String[]{"price", "price", "money", "paotui_cost"}[t]);
        }
        JsonObject h = st.get("hongbao", q.p("hongbao_id"));
        if (h != null && s(h, "user_id").equals(s(u, "id")) && s(h, "status").equals("0")) {
            amount -= n(h, "money");
        }
        return st.add("payments", obj("user_id", s(u, "id"), "type", type, "target_id", q.p("id"),
                "hongbao_id", h == null ? "" : s(h, "id"), "money", money(Math.max(0.01, amount)),
                "out_trade_no", st.stamp() + st.newId(), "status", "0", "add_time", st.stamp()));
    }
}
