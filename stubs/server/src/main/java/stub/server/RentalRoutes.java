// Stand-in for the app's backend: short-term rentals (duanzu), their booking and the user's and the merchant's rental orders.
//
// duanzu_orders row: id, user_id, shop_id, duanzu_id, start_time, end_time ("yyyy-MM-dd"), day (nights), price
//   (total, "656.00"), is_pay "0"/"1", status, ask_from (status before the user's last change), is_comment ("0", "1"
//   to review, "2" reviewed), add_time. Lists send orderItem(st, row): the row plus duanzu_order_id, duanzu_name,
//   duanzu_address, biaoqian, fengmian_img, shop_name, shop_img and the user's nickname and face (what DuanOrderRes,
//   DuanOrderAdapter and ShopDuanOrderAdapter read).
// The merchant's lists leave out unpaid orders and those the shop deleted (shop_del "1": only 3 and 4 can be).
// status: "0" unpaid, "1" paid and waiting for check-in, "2" checked in, "-4" asked to leave early (ask_from "2") or
//   asked for a refund before check-in (ask_from "1"), "3" checked out, "4" early leave agreed, "8" refund agreed,
//   "6" ask refused, "5" cancelled. Merchant: affirm 1 -> 2, check out 2 -> 3, tuifang affirm -4 -> 4 or 8 (by
//   ask_from; 8 gives the price back to the user's balance), refused -4 -> 6; is_comment becomes "1" at 3 and 4.
// Other areas: payment type "2" pays a duanzu_orders id (is_pay "1", status "1"); order_comment type "1" reviews one
//   (is_comment "2") into a "comments" row with duanzu_id, which duanzu_detail counts and serve_comment type "2" lists.
// Also here for the detail screen: /home/user/add_duanzu_collect and del_collect, /home/xuqiu/near_houses.
package stub.server;

import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

class RentalRoutes extends Routes {
    private static final List<String> HOLDING = Arrays.asList("0", "1", "2", "-4", "6");

    RentalRoutes(State st) {
        super(st);
    }

    @Override
    void register(Map<String, Handler> m) {
        m.put("/home/index/duanzu_seach", q -> {
            int rooms = q.p("jushi").matches("\\d.*") ? q.p("jushi").charAt(0) - '0' : 0;
            double max = q.d("max_price") > 1000 ? 0 : q.d("max_price");
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject d : st.rows("duanzu")) {
                if (!s(d, "status").equals("0") && match(d, q, "city_id") && match(d, q, "region_id")
                        && (s(d, "duanzu_name") + s(d, "address") + s(d, "biaoqian")).contains(q.p("address").trim())
                        && (rooms == 0 || (rooms < 4 ? n(d, "jushi") == rooms : n(d, "jushi") >= 4))
                        && unit(d) >= q.d("min_price") && (max == 0 || unit(d) <= max)
                        && free(s(d, "id"), q.p("start_time"), q.p("end_time"))) {
                    l.add(duanzuItem(d));
                }
            }
            if (q.i("price") == 1 || q.i("zonghe") == 1) {
                l.sort(Comparator.comparingDouble((JsonObject d) -> -n(d, q.i("price") == 1 ? "num" : "pingfen")));
            }
            return ok(l);
        });
        m.put("/home/index/duanzu_detail", q -> {
            JsonObject u = q.user();
            JsonObject d = st.get("duanzu", q.p("duanzu_id"));
            if (d == null) {
                return fail("房源不存在");
            }
            JsonObject shop = st.get("shops", s(d, "shop_id"));
            JsonObject r = duanzuItem(d);
            r.addProperty("mobile", s(shop, "mobile"));
            r.addProperty("shop_address", s(shop, "address"));
            r.addProperty("is_coll", isColl(u, "duanzu", s(d, "id")));
            r.addProperty("is_shi", s(u, "is_shi").equals("1") ? 1 : 0);
            r.addProperty("commentCount", st.where("comments", "duanzu_id", s(d, "id")).size());
            List<JsonObject> rest = new ArrayList<>();
            for (JsonObject o : live("duanzu", s(d, "shop_id"))) {
                if (o != d) {
                    rest.add(duanzuItem(o));
                }
            }
            List<JsonObject> near = near(d);
            r.add("rest", json(rest.isEmpty() ? null : rest));
            r.add("fujin", json(near.isEmpty() ? null : near.subList(0, Math.min(5, near.size()))));
            return ok(r);
        });
        m.put("/home/xuqiu/near_houses", q -> {
            q.user();
            JsonObject d = st.get("duanzu", q.p("duanzu_id"));
            List<JsonObject> l = d == null ? new ArrayList<>() : near(d);
            int from = Math.min(q.i("p"), l.size());
            return ok(l.subList(from, Math.min(l.size(), from + 5)));
        });
        m.put("/home/index/duanzu_mark_time", q -> nights(q) < 1 ? fail("离店日期须晚于入住日期")
                : free(q.p("duanzu_id"), q.p("start_time"), q.p("end_time")) ? ok("可以预订", null) : fail("所选日期已被预订"));
        m.put("/home/index/mark_duanzu", q -> {
            JsonObject u = q.user();
            JsonObject d = st.get("duanzu", q.p("duanzu_id"));
            long days = nights(q);
            if (d == null || s(d, "status").equals("0")) {
                return fail("房源不存在");
            } else if (days < 1) {
                return fail("离店日期须晚于入住日期");
            } else if (!free(s(d, "id"), q.p("start_time"), q.p("end_time"))) {
                return fail("所选日期已被预订");
            }
            JsonObject o = st.add("duanzu_orders", obj("user_id", s(u, "id"), "shop_id", s(d, "shop_id"), "duanzu_id", s(d, "id"),
                    "start_time", q.p("start_time"), "end_time", q.p("end_time"), "day", String.valueOf(days),
                    "price", money(unit(d) * days), "is_pay", "0", "status", "0", "is_comment", "0", "add_time", st.stamp()));
            return ok("下单成功", obj("id", s(o, "id"), "price", s(o, "price")));
        });
        m.put("/home/user/add_duanzu_collect", q -> collect(q, "duanzu", "duanzu", q.p("duanzu_id"), "房源不存在"));

        Map<String, Predicate<JsonObject>> lists = new LinkedHashMap<>();
        lists.put("user_duanzu_all", o -> !is(o, "5"));
        lists.put("user_duanzu_not_pay", o -> is(o, "0"));
        lists.put("user_duanzu_dai", o -> is(o, "1"));
        lists.put("user_duanzu_ruzhu", o -> is(o, "2"));
        lists.put("user_duanzu_tuikuan", o -> is(o, "8") || is(o, "-4") && s(o, "ask_from").equals("1"));
        lists.put("user_duanzu_tiqian", o -> is(o, "4") || is(o, "-4") && s(o, "ask_from").equals("2"));
        lists.put("user_duanzu_not_comment", o -> s(o, "is_comment").equals("1"));
        lists.put("merchant_list_all", o -> !is(o, "0"));
        lists.put("merchant_list_dai", o -> is(o, "1"));
        lists.put("merchant_list_ruzhu", o -> is(o, "2"));
        lists.put("merchant_list_yitui", o -> is(o, "3") || is(o, "4"));
        lists.put("merchant_list_check_out", o -> is(o, "-4"));
        lists.forEach((name, f) -> m.put("/home/duanzu/" + name, q -> {
            boolean shop = name.startsWith("merchant");
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject o : shop ? st.where("duanzu_orders", "shop_id", shopId(q)) : st.where("duanzu_orders", "user_id", s(q.user(), "id"))) {
                if (f.test(o) && !(shop && s(o, "shop_del").equals("1"))) {
                    l.add(0, orderItem(st, o));
                }
            }
            return ok(l);
        }));
        m.put("/home/duanzu/cancel_duanzu_order", q -> change(q, "0", "5", "订单已取消"));
        m.put("/home/duanzu/apply_duanzu_tuikuan", q -> change(q, "1", "-4", "已申请退款，等待商家处理"));
        m.put("/home/duanzu/apply_duanzu_tuifang", q -> change(q, "2", "-4", "已申请提前退房，等待商家处理"));
        m.put("/home/duanzu/merchant_affirm_duanzu", q -> {
            shopOrder(q, "1").addProperty("status", "2");
            return ok("已确认入住", null);
        });
        m.put("/home/duanzu/merchant_check_out", q -> {
            JsonObject o = shopOrder(q, "2");
            o.addProperty("status", "3");
            o.addProperty("is_comment", "1");
            return ok("已确认退房", null);
        });
        m.put("/home/duanzu/duanzu_tuifang_affirm", q -> {
            JsonObject o = shopOrder(q, "-4");
            if (s(o, "ask_from").equals("1")) {
                o.addProperty("status", "8");
                addMoney(st.get("users", s(o, "user_id")), n(o, "price"), "短租订单退款");
                return ok("已同意退款，款项已退回用户余额", null);
            }
            o.addProperty("status", "4");
            o.addProperty("is_comment", "1");
            return ok("已同意提前退房", null);
        });
        m.put("/home/duanzu/duanzu_tuifang_refused", q -> {
            shopOrder(q, "-4").addProperty("status", "6");
            return ok("已拒绝", null);
        });
        m.put("/home/duanzu/merchant_duanzu_order_del", q -> {
            shopOrder(q, "3", "4").addProperty("shop_del", "1");
            return ok("删除成功", null);
        });
    }

    /** An order as the order lists read it. */
    static JsonObject orderItem(State st, JsonObject o) {
        JsonObject d = st.get("duanzu", s(o, "duanzu_id"));
        JsonObject shop = st.get("shops", s(o, "shop_id"));
        JsonObject u = st.get("users", s(o, "user_id"));
        JsonObject r = o.deepCopy();
        r.addProperty("duanzu_order_id", s(o, "id"));
        r.addProperty("duanzu_name", s(d, "duanzu_name"));
        r.addProperty("duanzu_address", s(d, "address"));
        r.addProperty("biaoqian", s(d, "biaoqian"));
        r.addProperty("fengmian_img", s(d, "fengmian_img"));
        r.addProperty("shop_name", s(shop, "shop_name"));
        r.addProperty("shop_img", s(shop, "img"));
        r.addProperty("nickname", s(u, "nickname"));
        r.addProperty("face", s(u, "face"));
        return r;
    }

    private JsonObject change(Req q, String from, String to, String text) {
        JsonObject u = q.user();
        JsonObject o = st.get("duanzu_orders", q.p("duanzu_order_id"));
        if (o == null || !s(o, "user_id").equals(s(u, "id"))) {
            return fail("订单不存在");
        } else if (!is(o, from)) {
            return fail("订单状态已改变");
        }
        o.addProperty("status", to);
        o.addProperty("ask_from", from);
        if (to.equals("-4")) {
            JsonObject d = st.get("duanzu", s(o, "duanzu_id"));
            message(s(st.get("shops", s(o, "shop_id")), "user_id"), "2", obj("id", s(o, "id")), s(d, "duanzu_name"),
                    s(d, "fengmian_img"), from.equals("1") ? "用户申请退款" : "用户申请提前退房", s(o, "price") + "," + s(o, "day"));
        }
        return ok(text, null);
    }

    /** The order of the merchant's shop named by duanzu_order_id, when its status is one of those given. */
    private JsonObject shopOrder(Req q, String... from) {
        JsonObject o = st.get("duanzu_orders", q.p("duanzu_order_id"));
        if (o == null || !s(o, "shop_id").equals(shopId(q)) || s(o, "shop_del").equals("1")) {
            throw stop("400", "订单不存在");
        } else if (!is(o, from)) {
            throw stop("400", "订单状态已改变");
        }
        return o;
    }

    /** The price of one night: the offer price while the rental is promoted. */
    private static double unit(JsonObject d) {
        return n(d, s(d, "is_admin_tuiguang").equals("1") ? "new_price" : "price");
    }

    private static long nights(Req q) {
        return ChronoUnit.DAYS.between(LocalDate.parse(q.p("start_time")), LocalDate.parse(q.p("end_time")));
    }

    /** True when no order that holds the rental overlaps the nights from start to end (either empty: no dates asked). */
    private boolean free(String duanzuId, String start, String end) {
        for (JsonObject o : st.where("duanzu_orders", "duanzu_id", duanzuId)) {
            if (HOLDING.contains(s(o, "status")) && !start.isEmpty() && !end.isEmpty()
                    && s(o, "start_time").compareTo(end) < 0 && start.compareTo(s(o, "end_time")) < 0) {
                return false;
            }
        }
        return true;
    }

    /** The other open rentals of the same city, nearest first. */
    private List<JsonObject> near(JsonObject d) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject o : st.where("duanzu", "city_id", s(d, "city_id"))) {
            if (o != d && !s(o, "status").equals("0")) {
                l.add(duanzuItem(o));
            }
        }
        l.sort(Comparator.comparingDouble(o -> Math.hypot(n(o, "lat") - n(d, "lat"), n(o, "lng") - n(d, "lng"))));
        return l;
    }
}
