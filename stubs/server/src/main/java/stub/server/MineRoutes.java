// Stand-in for the app's backend: the user's own pages: favourites, red packets, balance, withdrawals, cards, messages, real name.
package stub.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

class MineRoutes extends Routes {
    MineRoutes(State st) {
        super(st);
    }

    @Override
    void register(Map<String, Handler> m) {
        m.put("/home/user/is_merchant", q -> ok(s(q.user(), "type")));
        m.put("/home/user/my_user_money", q -> ok(money(n(q.user(), "user_money"))));
        m.put("/home/user/income_list", q -> ok(latest(mine("income", q.user()))));
        m.put("/home/user/withdrawal_list", q -> ok(latest(mine("withdrawals", q.user()))));
        m.put("/home/user/add_withdrawal", q -> {
            JsonObject u = q.user();
            double amount = q.d("money");
            if (amount <= 0) {
                return fail("提现金额必须大于0");
            }
            if (amount > n(u, "user_money")) {
                return fail("余额不足");
            }
            if (own("cards", q.p("cash_id"), u) == null) {
                return fail("请选择提现账号");
            }
            addMoney(u, -amount, "提现");
            st.add("withdrawals", obj("user_id", s(u, "id"), "cash_id", q.p("cash_id"), "money", money(amount),
                    "remark", q.p("remark"), "status", "0", "add_time", st.now()));
            return ok("提现申请已提交", null);
        });
        m.put("/home/cash/lists", q -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject c : mine("cards", q.user())) {
                l.add(pick(c, "id", "type", "card", "card_name"));
            }
            return ok(l);
        });
        m.put("/home/cash/add", q -> {
            JsonObject u = q.user();
            if (q.p("card").isEmpty()) {
                return fail("请输入账号");
            }
            JsonObject c = st.add("cards", copy(q, obj("user_id", s(u, "id")), "type", "name", "card", "card_name", "mobile"));
            return ok("添加成功", s(c, "id"));
        });
        m.put("/home/cash/detail", q -> {
            JsonObject c = st.get("cards", q.p("card_id"));
            return c == null ? fail("账号不存在") : ok(pick(c, "name", "card_name", "card", "mobile"));
        });
        m.put("/home/cash/edit", q -> {
            JsonObject c = own("cards", q.p("card_id"), q.user());
            if (c == null) {
                return fail("账号不存在");
            }
            copy(q, c, "name", "card", "card_name", "mobile");
            return ok("修改成功", null);
        });
        m.put("/home/cash/delete", q -> st.rows("cards").remove(own("cards", q.p("card_id"), q.user()))
                ? ok("删除成功", null) : fail("账号不存在"));
        m.put("/home/message/message_list", q -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject msg : latest(mine("messages", q.user()))) {
                msg.addProperty("is_read", "1");
                JsonObject r = msg.deepCopy();
                r.addProperty("message_id", s(msg, "id"));
                if (msg.has("about")) {
                    r.remove("about");
                    msg.getAsJsonObject("about").entrySet().forEach(e -> r.add(e.getKey(), e.getValue()));
                }
                l.add(r);
            }
            return ok(l);
        });
        m.put("/home/userinfo/message_del", q -> st.rows("messages").remove(own("messages", q.p("message_id"), q.user()))
                ? ok("删除成功", null) : fail("消息不存在"));
        m.put("/home/user/hongbao_list", q -> ok(packets(q.user())));
        m.put("/home/user/pay_hongbao", q -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject h : packets(q.user())) {
                l.add(obj("hongbao_id", s(h, "id"), "money", s(h, "money")));
            }
            return ok(l.isEmpty() ? null : l);
        });
        m.put("/home/user/serve_collect_list", q -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject sv : collected(q.user(), "serve", "serves")) {
                l.add(serveItem(sv));
            }
            return ok(l);
        });
        m.put("/home/user/duanzu_collect_list", q -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject d : collected(q.user(), "duanzu", "duanzu")) {
                l.add(duanzuItem(d));
            }
            return ok(l);
        });
        m.put("/home/user/dianpu_collect_list", q -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject sh : collected(q.user(), "shop", "shops")) {
                JsonObject r = pick(sh, "shop_name", "mobile", "address", "img");
                r.addProperty("shop_id", s(sh, "id"));
                l.add(r);
            }
            return ok(l);
        });
        m.put("/home/user/del_collect", q -> {
            String kind = q.p("type").equals("1") ? "serve" : q.p("type").equals("2") ? "duanzu" : "shop";
            return st.rows("collects").remove(favourite(q.user(), kind, q.p("id"))) ? ok("取消收藏成功", null) : fail("未收藏");
        });
        m.put("/home/user/feedback", q -> {
            JsonObject u = q.user();
            if (q.p("content").trim().isEmpty()) {
                return fail("请输入留言信息");
            }
            st.add("feedback", copy(q, obj("user_id", s(u, "id"), "add_time", st.stamp()), "content", "email", "mobile"));
            return ok("留言成功，感谢您的反馈", null);
        });
        m.put("/home/user/add_shiming", q -> {
            JsonObject u = q.user();
            String card = q.p("carnumber").trim();
            if (q.p("xingming").trim().isEmpty()) {
                return fail("请输入姓名");
            }
            if (!card.matches("\\d{17}[\\dXx]|\\d{15}")) {
                return fail("身份证号格式有误");
            }
            u.addProperty("real_name", q.p("xingming").trim());
            u.addProperty("id_card", card);
            u.addProperty("is_shi", "1");
            return ok("认证成功", null);
        });
        m.put("/home/user/get_shiming", q -> {
            JsonObject u = q.user();
            String c = s(u, "id_card");
            if (!s(u, "is_shi").equals("1") || c.length() < 15) {
                return fail("您还未实名认证");
            }
            boolean l18 = c.length() == 18;
            String b = l18 ? c.substring(6, 14) : "19" + c.substring(6, 12);
            return ok(obj("xingming", s(u, "real_name"), "carnumber", c, "sex", (c.charAt(l18 ? 16 : 14) - '0') % 2 == 1 ? "男" : "女",
                    "chusheng", b.substring(0, 4) + "-" + b.substring(4, 6) + "-" + b.substring(6), "minzu", "", "zhuzhi", "", "card_img", ""));
        });
    }

    private List<JsonObject> mine(String table, JsonObject u) {
        return st.where(table, "user_id", s(u, "id"));
    }

    /** The row of the table with that id when it belongs to the user, else null. */
    private JsonObject own(String table, String id, JsonObject u) {
        JsonObject r = st.get(table, id);
        return r != null && s(r, "user_id").equals(s(u, "id")) ? r : null;
    }

    private static List<JsonObject> latest(List<JsonObject> l) {
        Collections.reverse(l);
        return l;
    }

    /** The user's red packets that are unused and not expired. */
    private List<JsonObject> packets(JsonObject u) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject h : mine("hongbao", u)) {
            if (s(h, "status").equals("0") && n(h, "end_time") > Long.parseLong(st.stamp())) {
                l.add(h);
            }
        }
        return l;
    }

    /** The rows of the table that the user keeps among the favourites of the kind. */
    private List<JsonObject> collected(JsonObject u, String kind, String table) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject c : latest(mine("collects", u))) {
            JsonObject r = s(c, "kind").equals(kind) ? st.get(table, s(c, "target_id")) : null;
            if (r != null) {
                l.add(r);
            }
        }
        return l;
    }
}
