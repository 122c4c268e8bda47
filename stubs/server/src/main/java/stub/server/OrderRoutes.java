// Stand-in for the app's backend: service orders (the user's and the merchant's lists, detail, delete, refund,
// negotiation, serving a booked time, confirmation, the scan check at the door) and reviews.
// An "orders" row as make_order leaves it: id, order_sn, user_id, shop_id, serve_id, serve_type, order_type (the
// booking kind, YuYueActivity's "type": "1" single, "2" periodic), name,
// price, address, doorplate, mobile, remark, add_time, is_pay ("1" once paid),
// fuwu_time [{order_time_id, start_time}]. Set here: is_go (the merchant came), fuwu_time[].is_serve, is_xieshang,
// is_tui (refunded), is_confirm (user confirmed), is_comment (reviewed).
// A "comments" row: user_id, shop_id, order_id, type ("1" service, "2" rental, "3" requirement), serve_id (the
// service, rental or requirement reviewed), comment_status ("1" good, "2" middle, "3" bad), pingfen, content,
// comment_img [paths], comment_time.
package stub.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

class OrderRoutes extends Routes {
    private static final String[] STATES = {"待付款", "待服务", "待确认", "待评价", "已完成"};

    OrderRoutes(State st) {
        super(st);
    }

    @Override
    void register(Map<String, Handler> m) {
        m.put("/home/order/user_order_obligation", q -> ok(list("user_id", s(q.user(), "id"), "0")));
        m.put("/home/order/user_order_confirmed", q -> ok(list("user_id", s(q.user(), "id"), "1", "2")));
        m.put("/home/order/user_order_comment", q -> ok(list("user_id", s(q.user(), "id"), "3")));
        m.put("/home/order/user_order_wancheng", q -> ok(list("user_id", s(q.user(), "id"), "4")));
        m.put("/home/order/merchant_order_list", q -> ok(list("shop_id", shopId(q), "1")));
        m.put("/home/order/merchant_order_confirmed", q -> ok(list("shop_id", shopId(q), "2")));
        m.put("/home/order/merchant_order_comment", q -> ok(list("shop_id", shopId(q), "3")));
        m.put("/home/order/user_order_detail", q -> {
            JsonObject o = own(q);
            JsonObject r = item(o);
            r.addProperty("mobile", s(st.get("shops", s(o, "shop_id")), "mobile"));
            return ok(r);
        });
        m.put("/home/order/merchant_order_detail", q -> {
            JsonObject o = st.get("orders", q.p("order_id"));
            return o != null && s(o, "shop_id").equals(shopId(q)) ? ok(item(o)) : fail("订单不存在");
        });
        m.put("/home/order/order_del", q -> {
            JsonObject o = own(q);
            if (!state(o).equals("0")) {
                return fail("只能删除未付款的订单");
            }
            st.remove("orders", s(o, "id"));
            return ok("删除成功", null);
        });
        m.put("/home/order/order_tuikuan", q -> {
            JsonObject o = st.get("orders", q.p("order_id"));
            if (o == null || !serving(o)) {
                return fail("该订单不能退款");
            } else if (on(o, "is_go")) {
                return fail("商家已上门服务，请与商家协商");
            }
            o.addProperty("is_tui", "1");
            addMoney(st.get("users", s(o, "user_id")), n(o, "price"), "服务订单退款");
            return ok("退款成功，款项已退回余额", null);
        });
        m.put("/home/xuqiu/xieshang_content1", q -> {
            q.user();
            return ok("商家已上门服务，订单不能直接退款。提交协商后平台客服将联系您与商家处理，协商期间请勿确认订单。");
        });
        m.put("/home/order/order_xieshang", q -> {
            JsonObject o = own(q);
            if (!serving(o) || !on(o, "is_go")) {
                return fail("该订单不能协商");
            } else if (on(o, "is_xieshang")) {
                return fail("已提交过协商申请");
            }
            o.addProperty("is_xieshang", "1");
            JsonObject shop = st.get("shops", s(o, "shop_id"));
            message(s(shop, "user_id"), "1", obj("id", s(o, "id"), "is_shop", "1"), "订单协商", s(shop, "img"),
                    "订单" + s(o, "order_sn") + "的用户申请协商", s(o, "price"));
            return ok("已提交协商申请", "协商处理中，平台客服将尽快与您联系");
        });
        m.put("/home/order/serve_order_time", q -> {
            String shopId = shopId(q);
            for (JsonObject o : st.rows("orders")) {
                for (JsonElement e : times(o)) {
                    JsonObject t = e.getAsJsonObject();
                    if (!s(t, "order_time_id").equals(q.p("order_time_id")) || !s(o, "shop_id").equals(shopId)) {
                        continue;
                    } else if (!serving(o) || on(t, "is_serve")) {
                        return fail("该时间不能服务");
                    }
                    t.addProperty("is_serve", "1");
                    o.addProperty("is_go", "1");
                    return ok("服务成功", null);
                }
            }
            return fail("预约时间不存在");
        });
        m.put("/home/order/user_order_confirm", q -> {
            JsonObject o = own(q);
            if (!serving(o)) {
                return fail("该订单不能确认");
            }
            o.addProperty("is_confirm", "1");
            addMoney(st.get("users", s(st.get("shops", s(o, "shop_id")), "user_id")), n(o, "price"), "服务订单收入");
            return ok("确认成功", null);
        });
        m.put("/home/order/order_comment", q -> {
            JsonObject u = q.user();
            String type = String.valueOf(q.i("type") + 1);
            String table = type.equals("2") ? "duanzu_orders" : type.equals("3") ? "xuqiu" : "orders";
            JsonObject o = st.get(table, q.p("order_id"));
            boolean rental = table.equals("duanzu_orders");
            if (o == null || !s(o, "user_id").equals(s(u, "id")) || (rental ? !on(o, "is_comment") : on(o, "is_comment"))
                    || table.equals("orders") && !state(o).equals("3")) {
                return fail("该订单不能评价");
            }
            o.addProperty("is_comment", rental ? "2" : "1");
            if (table.equals("xuqiu")) {
                o.addProperty("status", "4");
            }
            st.add("comments", obj("user_id", s(u, "id"), "shop_id", s(o, "shop_id"), "order_id", s(o, "id"), "type", type,
                    "duanzu_id", rental ? s(o, "duanzu_id") : "",
                    "serve_id", s(o, type.equals("2") ? "duanzu_id" : type.equals("3") ? "id" : "serve_id"),
                    "comment_status", q.p("comment_status"), "pingfen", q.p("pingfen"), "content", q.p("content"),
                    "comment_img", q.all("images[]"), "comment_time", st.stamp()));
            return ok("评价成功", q.p("comment_status").equals("1") && !on(u, "is_comment_hongbao") ? "1" : "0");
        });
        m.put("/home/user/merchant_order_list", q -> {
            String uid = s(q.user(), "id");
            JsonObject shop = st.get("shops", q.p("shop_id"));
            if (shop == null) {
                return fail("商家不存在");
            }
            List<JsonObject> sn = new ArrayList<>();
            for (JsonObject o : list("user_id", uid, "1", "2")) {
                if (s(o, "shop_id").equals(s(shop, "id"))) {
                    sn.add(pick(o, "name", "order_sn"));
                }
            }
            return ok(obj("shop_name", s(shop, "shop_name"), "shop_img", s(shop, "img"), "mobile", s(shop, "mobile"),
                    "cate_name", s(shop, "cate"), "sn", sn));
        });
        m.put("/home/userinfo/affirm", q -> {
            String uid = s(q.user(), "id");
            JsonObject o = st.first("orders", "order_sn", q.p("order_sn"));
            JsonObject shop = o == null ? null : st.get("shops", s(o, "shop_id"));
            if (shop == null || !s(o, "user_id").equals(uid) || !serving(o)) {
                return fail("订单不存在");
            } else if (!s(shop, "shop_name").equals(q.p("shop_name")) || !s(shop, "mobile").equals(q.p("shop_mobile"))) {
                return fail("商家信息与订单不符");
            }
            o.addProperty("is_go", "1");
            return ok("提交成功", null);
        });
    }

    private static boolean on(JsonObject o, String key) {
        return s(o, key).equals("1");
    }

    private static Iterable<JsonElement> times(JsonObject o) {
        return o.has("fuwu_time") ? o.getAsJsonArray("fuwu_time") : new ArrayList<JsonElement>();
    }

    /** "0" unpaid, "1" to serve, "2" every time served (awaiting the user), "3" to review, "4" finished or refunded. */
    private static String state(JsonObject o) {
        if (!on(o, "is_pay")) {
            return "0";
        } else if (on(o, "is_tui") || on(o, "is_comment")) {
            return "4";
        } else if (on(o, "is_confirm")) {
            return "3";
        }
        for (JsonElement t : times(o)) {
            if (!on(t.getAsJsonObject(), "is_serve")) {
                return "1";
            }
        }
        return "2";
    }

    /** Paid, and neither confirmed nor refunded yet. */
    private static boolean serving(JsonObject o) {
        return state(o).equals("1") || state(o).equals("2");
    }

    /** The orders whose key has the value and whose state is one of those given, newest first. */
    private List<JsonObject> list(String key, String value, String... states) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject o : st.where("orders", key, value)) {
            if (Arrays.asList(states).contains(state(o))) {
                l.add(0, item(o));
            }
        }
        return l;
    }

    /** An order as MyOrder and MyOrderDetail read it; type is the goods type that they hand to PayTypeActivity. */
    private JsonObject item(JsonObject o) {
        JsonObject r = o.deepCopy();
        r.addProperty("order_id", s(o, "id"));
        r.addProperty("type", "1");
        r.addProperty("shangjia_name", s(st.get("shops", s(o, "shop_id")), "shop_name"));
        r.addProperty("fengmian_url", s(st.get("serves", s(o, "serve_id")), "fengmian_url"));
        r.addProperty("add_order_time", s(o, "add_time"));
        r.addProperty("is_go", on(o, "is_go") ? 1 : 0);
        r.addProperty("is_tui", on(o, "is_tui") ? 1 : 0);
        r.addProperty("status", on(o, "is_tui") ? "退款成功" : STATES[Integer.parseInt(state(o))]);
        if (o.has("fuwu_time")) {
            r.add("order_time", o.get("fuwu_time"));
        }
        return r;
    }

    /** The user's own order named by "order_id"; else the request ends with "订单不存在". */
    private JsonObject own(Req q) {
        String uid = s(q.user(), "id");
        JsonObject o = st.get("orders", q.p("order_id"));
        if (o == null || !s(o, "user_id").equals(uid)) {
            throw stop("400", "订单不存在");
        }
        return o;
    }
}
