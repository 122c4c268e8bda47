// Stand-in for the app's backend: merchants: applying, shop info, services and rentals a shop publishes.
// An application ("applies") has a shop row's keys: user_id, shop_name, mobile, address, user_name (contact phone),
// card, type (kind: "1" housekeeping, "2" repair, "3" rental), region_id, city_id, lat, lng, face, shop_face [paths],
// imgs [certificate paths], status ("0" pending, "1" passed, "2" refused); the user's apply becomes "2".
// Shops: describe, is_face (multi-face: "1" asked, "2" passed, "3" refused), shop_face [paths] (else [face]).
// Deleted services and rentals get status "0". The face scan (/home/user/merchant_face_list) finds the shops one of
// whose face photos is the same picture as the one taken. Also here, for AddServiceActivity only: /home/duanzu/ruzhu_list,
// tuifang_list, jiedaitime_list.
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

class MerchantRoutes extends Routes {
    MerchantRoutes(State st) {
        super(st);
    }

    @Override
    void register(Map<String, Handler> m) {
        m.put("/home/shop/apply", q -> {
            JsonObject u = q.user();
            JsonObject region = st.get("regions", q.p("region_id"));
            if (s(u, "apply").equals("1") || s(u, "apply").equals("2")) {
                return fail(s(u, "apply").equals("1") ? "您已是商家" : "申请正在审核中");
            } else if (!q.p("cate").matches("[123]")) {
                return fail("请选择商家类型");
            } else if (region == null) {
                return fail("请选择服务区域");
            } else if (q.p("shop_name").trim().isEmpty() || q.p("address").trim().isEmpty() || q.p("card").isEmpty()
                    || !q.p("mobile").matches("1\\d{10}") || !q.p("user_name").matches("1\\d{10}")) {
                return fail("请完善店铺信息");
            } else if (q.p("face").isEmpty() || q.all("file[]").isEmpty()) {
                return fail("请上传头像和商家凭证");
            }
            st.rows("applies").removeIf(a -> s(a, "user_id").equals(s(u, "id")));
            st.add("applies", copy(q, obj("user_id", s(u, "id"), "type", q.p("cate"), "city_id", s(region, "city_id"),
                    "shop_face", Arrays.asList(q.p("face")), "imgs", q.all("file[]"), "status", "0", "add_time", st.stamp()),
                    "shop_name", "mobile", "address", "user_name", "card", "region_id", "lat", "lng", "face"));
            u.addProperty("apply", "2");
            return ok("申请已提交，请等待平台审核", null);
        });
        m.put("/home/shop/apply_message", q -> {
            JsonObject u = q.user();
            JsonObject row = st.get("shops", s(u, "shop_id"));
            row = row == null ? st.first("applies", "user_id", s(u, "id")) : row;
            if (row == null) {
                return ok("");
            }
            JsonObject r = pick(row, "shop_name", "mobile", "address", "user_name", "card", "describe", "is_face");
            r.addProperty("shop_id", s(row, "id"));
            r.addProperty("region_name", s(st.get("regions", s(row, "region_id")), "name"));
            r.addProperty("cate", s(row, "type"));
            r.addProperty("type", s(row, "status"));
            r.add("shop_face", faces(row));
            r.add("img", row.has("imgs") ? row.get("imgs") : new JsonArray());
            return ok(r);
        });
        m.put("/home/shop/merchant_info", q -> {
            JsonObject shop = shop(q);
            JsonObject r = pick(shop, "shop_name", "mobile", "address", "face");
            r.addProperty("shop_id", s(shop, "id"));
            r.addProperty("cate", s(shop, "type"));
            r.addProperty("type", s(shop, "status"));
            return ok(r);
        });
        m.put("/home/shop/shop_modify", q -> {
            JsonObject shop = shop(q);
            if (q.p("shop_name").trim().isEmpty() || !q.p("shop_mobile").matches("1\\d{10}")) {
                return fail("请输入店铺名和正确的手机号码");
            }
            shop.addProperty("shop_name", q.p("shop_name").trim());
            shop.addProperty("mobile", q.p("shop_mobile"));
            shop.addProperty("describe", q.p("describe"));
            return ok("修改成功", null);
        });
        m.put("/home/shop/merchant_face_all", q -> {
            JsonObject shop = shop(q);
            if (s(shop, "is_face").equals("1") || s(shop, "is_face").equals("2")) {
                return fail("请勿重复申请");
            }
            shop.addProperty("is_face", "1");
            return ok("多人脸申请已提交，请等待审核", null);
        });
        m.put("/home/shop/merchant_face_all_imgs", q -> {
            JsonObject shop = shop(q);
            if (!s(shop, "is_face").equals("2")) {
                return fail("多人脸申请未通过");
            } else if (q.all("file[]").isEmpty()) {
                return fail("请拍摄您的头像");
            }
            JsonArray faces = faces(shop);
            q.all("file[]").forEach(faces::add);
            shop.add("shop_face", faces);
            return ok("头像上传成功", null);
        });
        m.put("/home/user/merchant_face_list", q -> {
            q.user();
            byte[] photo = st.file(q.p("file"));
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject shop : st.rows("shops")) {
                boolean same = false;
                for (JsonElement f : faces(shop)) {
                    same |= photo != null && Arrays.equals(photo, st.file(f.getAsString()));
                }
                if (same && s(shop, "status").equals("1")) {
                    l.add(obj("shop_id", s(shop, "id"), "shop_name", s(shop, "shop_name"), "img", s(shop, "img")));
                }
            }
            return l.isEmpty() ? fail("未识别到认证商家") : ok(l);
        });
        m.put("/home/shop/store_info", q -> {
            JsonObject u = q.user();
            JsonObject shop = st.get("shops", q.p("shop_id"));
            if (shop == null) {
                return fail("店铺不存在");
            }
            List<JsonObject> serve = new ArrayList<>();
            for (JsonObject sv : live("serves", s(shop, "id"))) {
                JsonObject r = serveItem(sv);
                r.addProperty("serve_price", price(sv));
                serve.add(r);
            }
            JsonObject r = pick(shop, "shop_name", "img", "level", "mobile", "address");
            r.addProperty("comment_count", String.valueOf(comments(shop).size()));
            r.addProperty("is_coll", isColl(u, "shop", s(shop, "id")));
            r.add("serve", json(serve));
            return ok(r);
        });
        m.put("/home/shop/store_comment_list", q -> {
            q.user();
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject c : comments(st.get("shops", q.p("shop_id")))) {
                l.add(0, commentItem(c));
            }
            return ok(l.isEmpty() ? "暂无评论" : "操作成功", l);
        });
        m.put("/home/shop/serve_list", q -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject sv : live("serves", s(shop(q), "id"))) {
                JsonObject r = pick(sv, "name", "fengmian_url");
                r.addProperty("serve_id", s(sv, "id"));
                r.addProperty("serve_price", price(sv));
                l.add(0, r);
            }
            return ok(l);
        });
        m.put("/home/shop/duanzu_list", q -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject d : live("duanzu", s(shop(q), "id"))) {
                l.add(0, duanzuItem(d));
            }
            return ok(l);
        });
        m.put("/home/shop/serve_del", q -> remove(q, "serves", q.p("serve_id")));
        m.put("/home/shop/daunzu_del", q -> remove(q, "duanzu", q.p("duanzu_id")));
        m.put("/home/shop/type_list", q -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject c : st.where("cats", "serve_type", s(shop(q), "type"))) {
                l.add(pick(c, "type_id", "name"));
            }
            return ok(l);
        });
        m.put("/home/duanzu/ruzhu_list", q -> ok(Arrays.asList("12:00", "13:00", "14:00", "15:00", "16:00")));
        m.put("/home/duanzu/tuifang_list", q -> ok(Arrays.asList("10:00", "11:00", "12:00", "13:00")));
        m.put("/home/duanzu/jiedaitime_list", q -> ok(Arrays.asList("全天", "08:00-22:00", "09:00-18:00")));
        m.put("/home/shop/release_serve", q -> {
            JsonObject shop = shop(q);
            JsonObject region = st.get("regions", q.p("region"));
            JsonObject cat = st.first("cats", "type_id", q.p("type_id"));
            String refused = region == null ? "请选择服务区域" : cat == null ? "请选择商品类型"
                    : blank(q, "name", "serve_des", "unit") ? "请完善服务信息" : badOffer(q);
            if (refused != null) {
                return fail(refused);
            }
            JsonObject sv = copy(q, obj("shop_id", s(shop, "id"), "serve_type", s(cat, "serve_type"), "price",
                    q.p("serve_price"), "discount_price", q.p("serve_price"), "fengmian_url", q.p("fengmian_url"),
                    "imgs", q.all("images[]"), "serve_num", "0", "city_id", s(region, "city_id"), "region_id",
                    s(region, "id"), "quyu", s(region, "name"), "is_admin_tuiguang", "0", "status", "1",
                    "add_time", st.stamp()), "type_id", "name", "unit", "serve_des", "is_promote");
            return ok("发布成功", s(st.add("serves", sv), "id"));
        });
        m.put("/home/shop/add_duanzu", q -> {
            JsonObject shop = shop(q);
            JsonObject region = st.get("regions", q.p("region"));
            String refused = region == null ? "请选择服务区域" : blank(q, "duanzu_name", "address", "man_sum",
                    "check_in_time", "check_out_time", "reception_time", "water", "cash_pledge") ? "请完善房源信息"
                    : !q.p("mobile").matches("1\\d{10}") ? "请输入正确的手机号码" : badOffer(q);
            if (refused != null) {
                return fail(refused);
            }
            // The rental page reads new_price (the promoted price) as a whole number of yuan.
            JsonObject d = copy(q, obj("shop_id", s(shop, "id"), "new_price", String.valueOf((int) q.d("price")), "is_admin_tuiguang", "0",
                    "biaoqian", q.p("biaoqian").replaceAll("^,+|,+$", ""), "dec", q.p("dec").replaceAll("^,+|,+$", ""),
                    "fengmian_img", q.p("fengmian_url"), "imgs", q.all("images[]"), "lat", s(shop, "lat"),
                    "lng", s(shop, "lng"), "city_id", s(region, "city_id"), "region_id", s(region, "id"),
                    "jushi", q.p("man_sum").replaceAll("\\D", ""), "num", "0", "pingfen", "5.0", "status", "1",
                    "add_time", st.stamp()), "duanzu_name", "price", "address", "mobile", "man_sum", "check_in_time",
                    "check_out_time", "reception_time", "water", "rests", "cash_pledge", "is_promote");
            return ok("发布成功", s(st.add("duanzu", d), "id"));
        });
    }

    private JsonObject remove(Req q, String table, String id) {
        JsonObject r = st.get(table, id);
        if (r == null || !s(r, "shop_id").equals(s(shop(q), "id")) || s(r, "status").equals("0")) {
            return fail("该内容不存在");
        }
        r.addProperty("status", "0");
        return ok("删除成功", null);
    }

    /** The reviews of the shop's services and rentals. */
    private List<JsonObject> comments(JsonObject shop) {
        List<JsonObject> l = new ArrayList<>();
        String id = s(shop, "id");
        for (JsonObject c : st.rows("comments")) {
            if (shop != null && (s(c, "shop_id").equals(id) || !c.has("shop_id") && (s(st.get("serves", s(c, "serve_id")),
                    "shop_id").equals(id) || s(st.get("duanzu", s(c, "duanzu_id")), "shop_id").equals(id)))) {
                l.add(c);
            }
        }
        return l;
    }

    private static JsonArray faces(JsonObject row) {
        if (row.has("shop_face")) {
            return row.getAsJsonArray("shop_face").deepCopy();
        }
        JsonArray a = new JsonArray();
        if (!s(row, "face").isEmpty()) {
            a.add(s(row, "face"));
        }
        return a;
    }

    private static boolean blank(Req q, String... names) {
        for (String k : names) {
            if (q.p(k).trim().isEmpty()) {
                return true;
            }
        }
        return false;
    }

    /** Why the price or pictures of a new service or rental are refused, or null. */
    private static String badOffer(Req q) {
        double price = q.d(q.has("serve_price") ? "serve_price" : "price");
        return price <= 0 ? "请输入正确的价格" : q.p("fengmian_url").isEmpty() ? "请上传封面图"
                : q.all("images[]").isEmpty() ? "请上传商品图" : null;
    }
}
