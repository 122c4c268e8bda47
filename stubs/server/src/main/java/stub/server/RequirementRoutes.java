// Stand-in for the app's backend: requirements (xuqiu) posted by users and taken by merchants. A row's status:
// "0" open (in the hall, or offered to the shop the user chose), "1" taken, "2" in service, "3" done (to review),
// "4" reviewed; "is_pay" "1" once paid. "is_contact": the merchant says he called the user; "merchant_is_contact":
// the user confirms it (the user's lists carry the two the other way round, as the user's screens read them).
package stub.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

class RequirementRoutes extends Routes {
    RequirementRoutes(State st) {
        super(st);
    }

    @Override
    void register(Map<String, Handler> m) {
        m.put("/home/xuqiu/add_xuqiu", q -> {
            JsonObject u = q.user();
            JsonObject region = st.get("regions", q.p("region"));
            if (q.p("dec").trim().isEmpty() || q.d("money") <= 0 || region == null) {
                return fail("请完善需求信息");
            }
            JsonObject x = copy(q, obj("user_id", s(u, "id"), "status", "0", "shop_id", "", "is_pay", "0", "is_contact", "0",
                    "merchant_is_contact", "0", "is_modify_price", "0", "note", "", "imgs", q.all("image[]"),
                    "city_id", s(region, "city_id"), "add_time", st.stamp()), "type", "dec", "region", "address",
                    "start_time", "time_duan", "xuqiu_name", "xuqiu_mobile", "lat", "lng", "xuqiu_type");
            x.addProperty("money", money(q.d("money")));
            st.add("xuqiu", x);
            return ok("发布成功", s(x, "id"));
        });
        userList(m, "my_xuqiu_order_list_dai", x -> is(x, "0"));
        userList(m, "my_xuqiu_order_daizhifu", x -> is(x, "1", "2") && !paid(x));
        userList(m, "my_xuqiu_order_daiqueren", x -> is(x, "1", "2") && paid(x));
        userList(m, "xuqiu_dai_comment", x -> is(x, "3"));
        userList(m, "user_xuqiu_wangong", x -> is(x, "4"));
        m.put("/home/xuqiu/xuqiu_delete", q -> {
            JsonObject x = own(q);
            if (!is(x, "0", "1") || paid(x)) {
                return fail("服务已开始，不能删除");
            }
            st.remove("xuqiu", s(x, "id"));
            return ok("删除成功", null);
        });
        m.put("/home/xuqiu/xuqiu_merchant_list", q -> {
            JsonObject x = own(q);
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject sh : st.where("shops", "city_id", s(x, "city_id"))) {
                if (s(sh, "status").equals("1") && s(sh, "type").equals(s(x, "type"))) {
                    l.add(sh);
                }
            }
            l.sort(Comparator.comparingLong(sh -> juli(sh, x)));
            return ok(shops(l));
        });
        m.put("/home/xuqiu/serch_merchant", q -> {
            q.user();
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject sh : st.rows("shops")) {
                if (s(sh, "status").equals("1") && s(sh, "shop_name").contains(q.p("shop_name").trim())
                        && match(sh, q, "region_id")) {
                    l.add(sh);
                }
            }
            return l.isEmpty() ? fail("没有找到相关商家") : ok(shops(l));
        });
        m.put("/home/xuqiu/xuqiu_xuanze_shangjia", q -> {
            JsonObject x = own(q);
            JsonObject sh = st.get("shops", q.p("shop_id"));
            if (sh == null || !is(x, "0")) {
                return fail(sh == null ? "商家不存在" : "该需求已被接单");
            }
            x.addProperty("shop_id", s(sh, "id"));
            message(s(sh, "user_id"), "3", obj("shop_id", s(sh, "id")), "用户邀请您接单", s(sh, "img"), s(x, "dec"), s(x, "money"));
            return ok("已通知商家接单", null);
        });
        hall(m, "jiazheng_xuqiu_list");
        hall(m, "weixiu_xuqiu_list");
        m.put("/home/xuqiu/xuqiu_jiedan", q -> {
            JsonObject sh = shop(q);
            JsonObject x = st.get("xuqiu", q.p("xuqiu_id"));
            if (x == null || !is(x, "0") || s(x, "xuqiu_type").equals("2") && !s(x, "shop_id").equals(s(sh, "id"))) {
                return fail("该需求已被接单");
            }
            double lack = n(st.config, "deposit") - n(sh, "bond");
            if (lack > 0) {
                return reply("244", "保证金不足", money(lack));
            }
            x.addProperty("status", "1");
            x.addProperty("shop_id", s(sh, "id"));
            x.addProperty("take_time", st.stamp());
            message(s(x, "user_id"), "3", obj("shop_id", s(sh, "id")), "您的需求已被接单", s(sh, "img"), s(sh, "shop_name") + "接了您的需求：" + s(x, "dec"), s(x, "money"));
            return ok("接单成功", null);
        });
        m.put("/home/xuqiu/merchant_xuqiu_detail", q -> {
            q.user();
            JsonObject x = st.get("xuqiu", q.p("xuqiu_id"));
            if (x == null) {
                return fail("需求不存在");
            }
            List<JsonObject> imgs = new ArrayList<>();
            for (JsonElement e : x.getAsJsonArray("imgs")) {
                imgs.add(obj("img_path", e.getAsString()));
            }
            JsonObject d = pick(x, "dec", "money", "start_time", "time_duan", "xuqiu_mobile", "note", "add_time", "is_contact",
                    "merchant_is_contact");
            d.addProperty("address", s(st.get("regions", s(x, "region")), "name") + s(x, "address"));
            d.addProperty("user_name", s(x, "xuqiu_name"));
            d.add("xuqiu_img_list", json(imgs));
            return ok(d);
        });
        m.put("/home/xuqiu/xuqiu_contact", q -> {
            JsonObject x = taken(q, "1");
            copy(q, x, "note").addProperty("is_contact", "1");
            return ok("提交成功", null);
        });
        m.put("/home/xuqiu/merchant_is_contact", q -> {
            JsonObject x = own(q);
            if (!is(x, "1", "2")) {
                return fail("该需求尚未被接单");
            }
            x.addProperty("merchant_is_contact", "1");
            return ok("提交成功", null);
        });
        m.put("/home/xuqiu/xuqiu_go", q -> {
            JsonObject x = taken(q, "1");
            if (!s(x, "is_contact").equals("1")) {
                return fail("请先联系用户,确认需求任务");
            }
            x.addProperty("status", "2");
            message(s(x, "user_id"), "3", obj("shop_id", s(x, "shop_id")), "商家已开始服务", "", s(x, "dec"), s(x, "money"));
            return ok("已开始服务", null);
        });
        shopList(m, "merchant_daifuwu_list", "1", "1");
        shopList(m, "merchant_daiqueren_list", "2", "2");
        shopList(m, "merchant_wangong_list", "3", "4");
        m.put("/home/xuqiu/xuqiu_modify_price", q -> {
            JsonObject x = taken(q, "2");
            if (paid(x) || s(x, "is_modify_price").equals("1") || q.d("money") <= 0) {
                return fail(paid(x) ? "用户已付款，不能修改价格" : q.d("money") <= 0 ? "请输入正确的价格" : "价格只能修改一次");
            }
            x.addProperty("old_money", s(x, "money"));
            x.addProperty("money", money(q.d("money")));
            x.addProperty("note", q.p("note"));
            x.addProperty("is_modify_price", "1");
            message(s(x, "user_id"), "3", obj("shop_id", s(x, "shop_id")), "商家修改了需求价格", "", s(x, "dec"), s(x, "money"));
            return ok("修改成功", null);
        });
        m.put("/home/xuqiu/xieshang_content", q -> {
            JsonObject x = own(q);
            String time = "服务时间：" + s(x, "start_time") + " - " + s(x, "time_duan");
            return ok(s(x, "is_modify_price").equals("1") ? "商家将价格由" + s(x, "old_money") + "元改为" + s(x, "money") + "元"
                    + (s(x, "note").isEmpty() ? "" : "，说明：" + s(x, "note")) + "。" + time : "商家未发起协商。" + time);
        });
        m.put("/home/xuqiu/xieshang_defer_time", q -> ok(s(own(q), "time_duan")));
        m.put("/home/xuqiu/xuqiu_wangong", q -> {
            JsonObject x = own(q);
            if (!is(x, "2") || !paid(x)) {
                return fail(is(x, "2") ? "请先付款" : "商家尚未开始服务");
            }
            x.addProperty("status", "3");
            x.addProperty("end_time", st.stamp());
            JsonObject owner = st.get("users", s(st.get("shops", s(x, "shop_id")), "user_id"));
            if (owner != null) {
                addMoney(owner, n(x, "money"), "需求收入");
                message(s(owner, "id"), "3", obj("shop_id", s(x, "shop_id")), "用户已确认完工", "", s(x, "dec"), s(x, "money"));
            }
            return ok("确认完工成功", null);
        });
    }

    private void userList(Map<String, Handler> m, String path, Predicate<JsonObject> p) {
        m.put("/home/xuqiu/" + path, q -> {
            String u = s(q.user(), "id");
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject x : rows()) {
                if (s(x, "user_id").equals(u) && p.test(x)) {
                    l.add(0, obj("xuqiu_id", s(x, "id"), "dec", s(x, "dec"), "money", s(x, "money"), "status", s(x, "status"),
                            "add_time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(Long.parseLong(s(x, "add_time")) * 1000)),
                            "shop_id", s(x, "shop_id"), "shop_name", s(st.get("shops", s(x, "shop_id")), "shop_name"),
                            "is_contact", s(x, "merchant_is_contact"), "merchant_is_contact", s(x, "is_contact")));
                }
            }
            return ok(l);
        });
    }

    private void shopList(Map<String, Handler> m, String path, String from, String to) {
        m.put("/home/xuqiu/" + path, q -> {
            JsonObject sh = shop(q);
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject x : rows()) {
                if (s(x, "shop_id").equals(s(sh, "id")) && s(x, "status").compareTo(from) >= 0 && s(x, "status").compareTo(to) <= 0) {
                    JsonObject r = pick(x, "dec", "money", "add_time", "is_modify_price");
                    r.addProperty("xuqiu_id", s(x, "id"));
                    r.addProperty("user_name", s(x, "xuqiu_name"));
                    r.addProperty("user_mobile", s(x, "xuqiu_mobile"));
                    l.add(0, r);
                }
            }
            return ok(l);
        });
    }

    /** The hall: open requirements of the type; one the user offered to a shop shows to that shop only. */
    private void hall(Map<String, Handler> m, String path) {
        m.put("/home/xuqiu/" + path, q -> {
            JsonObject sh = st.first("shops", "user_id", s(q.user(), "id"));
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject x : rows()) {
                boolean offered = s(x, "xuqiu_type").equals("2");
                if (is(x, "0") && s(x, "type").equals(q.p("type")) && (offered ? sh != null && s(x, "shop_id").equals(s(sh, "id"))
                        : q.p("region_id").isEmpty() || s(x, "region").equals(q.p("region_id")))) {
                    l.add(0, obj("xuqiu_id", s(x, "id"), "dec", s(x, "dec"), "money", s(x, "money"), "add_time", s(x, "add_time"),
                            "user_name", s(x, "xuqiu_name"), "user_mobile", s(x, "xuqiu_mobile"),
                            "region", s(st.get("regions", s(x, "region")), "name"), "juli", sh == null ? 0 : juli(sh, x)));
                }
            }
            return ok(page(l, q));
        });
    }

    /** The rows, after sending back to the hall what was taken 20 minutes ago and the user not yet called. */
    private List<JsonObject> rows() {
        long now = Long.parseLong(st.stamp());
        for (JsonObject x : st.rows("xuqiu")) {
            if (is(x, "1") && s(x, "is_contact").equals("0") && now - n(x, "take_time") > 1200) {
                x.addProperty("status", "0");
                if (s(x, "xuqiu_type").equals("1")) {
                    x.addProperty("shop_id", "");
                }
            }
        }
        return st.rows("xuqiu");
    }

    private static boolean paid(JsonObject x) {
        return s(x, "is_pay").equals("1");
    }

    /** The user's own requirement named by "xuqiu_id". */
    private JsonObject own(Req q) {
        JsonObject u = q.user();
        JsonObject x = st.get("xuqiu", q.p("xuqiu_id"));
        if (x == null || !s(x, "user_id").equals(s(u, "id"))) {
            throw stop("400", "需求不存在");
        }
        return x;
    }

    /** The requirement named by "xuqiu_id" that the merchant's shop has taken, in the given state. */
    private JsonObject taken(Req q, String state) {
        JsonObject sh = shop(q);
        rows();
        JsonObject x = st.get("xuqiu", q.p("xuqiu_id"));
        if (x == null || !s(x, "shop_id").equals(s(sh, "id")) || !is(x, state)) {
            throw stop("400", "该需求当前不能进行此操作");
        }
        return x;
    }

    private static List<JsonObject> shops(List<JsonObject> l) {
        List<JsonObject> r = new ArrayList<>();
        for (JsonObject sh : l) {
            JsonObject o = pick(sh, "shop_name", "address", "img");
            o.addProperty("shop_id", s(sh, "id"));
            r.add(o);
        }
        return r;
    }

    /** Metres between two rows' lat/lng. */
    private static long juli(JsonObject a, JsonObject b) {
        double la1 = Math.toRadians(n(a, "lat")), la2 = Math.toRadians(n(b, "lat"));
        double h = Math.pow(Math.sin((la2 - la1) / 2), 2)
                + Math.cos(la1) * Math.cos(la2) * Math.pow(Math.sin(Math.toRadians(n(b, "lng") - n(a, "lng")) / 2), 2);
        return Math.round(2 * 6371000 * Math.asin(Math.sqrt(h)));
    }
}
