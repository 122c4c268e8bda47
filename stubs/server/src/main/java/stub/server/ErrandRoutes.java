// Stand-in for the app's backend: errands (peisong). Status "0" waiting to be taken, "1" taken (being delivered),
// "2" delivered (waiting for the poster's confirmation); uid is the poster, jiedan_uid the one who took it.
package stub.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class ErrandRoutes extends Routes {
    ErrandRoutes(State st) {
        super(st);
    }

    @Override
    void register(Map<String, Handler> m) {
        m.put("/home/peisong/add_peisong", q -> {
            JsonObject p = copy(q, obj("uid", s(q.user(), "id"), "imgs", q.all("images[]"), "status", "0",
                    "add_time", st.stamp()), "type", "goods_name", "paotui_cost", "claim_goods_time", "shouhuo_name",
                    "shouhuo_mobile", "shouhuo_address", "fahuo_name", "fahuo_mobile", "fahuo_address", "city_id", "beizhu");
            st.add("peisong", p).addProperty("peisong_id", s(p, "id"));
            return ok("发布成功", obj("peisong_id", s(p, "id")));
        });
        m.put("/home/peisong/waiting_list", list(null, "0"));
        m.put("/home/peisong/my_waiting_list", list("uid", "0"));
        m.put("/home/peisong/fabu_order_daiqueren", list("uid", "1"));
        m.put("/home/peisong/fabu_order_daishouhuo", list("uid", "2"));
        m.put("/home/peisong/my_order_dai_peisong", list("jiedan_uid", "1"));
        m.put("/home/peisong/my_order_dai_queren", list("jiedan_uid", "2"));
        m.put("/home/peisong/peisong_detail", q -> {
            JsonObject u = q.user();
            JsonObject p = st.get("peisong", q.p("peisong_id"));
            if (p == null) {
                return fail("配送不存在");
            }
            JsonObject d = p.deepCopy();
            d.addProperty("is_faburen", s(p, "uid").equals(s(u, "id")) ? "1" : "0");
            return ok(obj("is_faburen", s(d, "is_faburen"), "peisong", d));
        });
        m.put("/home/peisong/receiving_peisong", q -> {
            JsonObject u = q.user();
            JsonObject p = st.get("peisong", q.p("peisong_id"));
            if (p == null || !s(p, "status").equals("0")) {
                return fail("该配送已被接单");
            }
            if (s(p, "uid").equals(s(u, "id"))) {
                return fail("不能接自己发布的配送");
            }
            if (n(st.get("shops", s(u, "shop_id")), "bond") < n(st.config, "deposit")) {
                return reply("244", "保证金不足", null);
            }
            p.addProperty("jiedan_uid", s(u, "id"));
            p.addProperty("status", "1");
            return ok("接单成功", null);
        });
        m.put("/home/peisong/modify_peisong_status", q -> {
            JsonObject p = st.get("peisong", q.p("peisong_id"));
            if (p == null || !s(p, "jiedan_uid").equals(s(q.user(), "id")) || !s(p, "status").equals("1")
                    || !q.p("status").equals("2")) {
                return fail("操作失败");
            }
            p.addProperty("status", "2");
            return ok("已送达，等待发布人确认", null);
        });
    }

    /** The errands in the status, newest first; only the user's own (as poster or taker) when who names the key. */
    private Handler list(String who, String status) {
        return q -> {
            String id = s(q.user(), "id");
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject p : st.where("peisong", "status", status)) {
                if (who == null || s(p, who).equals(id)) {
                    l.add(0, p);
                }
            }
            return ok(l);
        };
    }
}
