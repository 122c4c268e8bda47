// Stand-in for the app's backend: start and account paths (guide, city/region ids, SMS codes, register, logins,
// passwords, push ids, the user's own info, terms and help).
package stub.server;

import com.google.gson.JsonObject;

import java.util.Map;

class AccountRoutes extends Routes {
    AccountRoutes(State st) {
        super(st);
    }

    @Override
    void register(Map<String, Handler> m) {
        m.put("/home/index/index_guide", q -> ok(st.rows("guides")));
        m.put("/home/index/getcityid", q -> {
            JsonObject c = city(q.p("city_name"));
            return c == null ? fail("该城市暂未开通") : ok(pick(c, "id", "name"));
        });
        m.put("/home/index/getregion_id1", q -> {
            for (JsonObject r : st.rows("regions")) {
                if (same(s(r, "name"), q.p("region_name"))) {
                    return ok(s(r, "id"));
                }
            }
            return fail("该地区暂未开通");
        });
        m.put("/home/user/sendmsg", q -> {
            String phone = q.p("phone");
            if (!phone.matches("1\\d{10}")) {
                return fail("手机号码格式有误");
            }
            return ok("验证码已发送", st.sendSms(phone));
        });
        m.put("/home/user/register", q -> {
            String tel = q.p("tel");
            if (st.first("users", "mobile", tel) != null) {
                return fail("该手机号已注册");
            }
            if (st.smsCode(tel) == null || q.has("code") && !q.p("code").equals(st.smsCode(tel))) {
                return fail("验证码有误");
            }
            if (q.p("pass").length() < 6) {
                return fail("密码格式不正确");
            }
            JsonObject u = newUser();
            u.addProperty("mobile", tel);
            u.addProperty("pass", q.p("pass"));
            st.add("users", u);
            return ok("注册成功", obj("uid", s(u, "id")));
        });
        m.put("/home/user/login", q -> {
            JsonObject u = st.first("users", "mobile", q.p("tel"));
            if (u == null) {
                return fail("该手机号未注册");
            }
            if (!s(u, "pass").equals(q.p("pass"))) {
                return fail("密码错误");
            }
            return ok("登录成功", obj("token", st.login(u), "uid", s(u, "id")));
        });
        m.put("/home/user/sf_login", q -> {
            String key = "openid_" + q.p("login_type");
            if (q.p("openid").isEmpty()) {
                return fail("授权失败");
            }
            JsonObject u = st.first("users", key, q.p("openid"));
            if (u == null) {
                u = newUser();
                u.addProperty(key, q.p("openid"));
                copy(q, u, "nickname", "face");
                st.add("users", u);
            }
            return ok("登录成功", obj("token", st.login(u), "uid", s(u, "id")));
        });
        m.put("/home/user/regid", q -> {
            q.user().addProperty("regid", q.p("regid"));
            return ok("推送注册成功", null);
        });
        m.put("/home/index/is_set_jiguang", q -> {
            q.user().addProperty("is_set_jiguang", "1");
            return ok(null);
        });
        m.put("/home/user/modify_pass", q -> {
            JsonObject u = st.first("users", "mobile", q.p("mobile"));
            if (u == null) {
                return fail("该手机号未注册");
            }
            if (q.has("old_pass") && !s(u, "pass").equals(q.p("old_pass"))) {
                return fail("原密码错误");
            }
            if (q.p("pass").length() < 6) {
                return fail("密码格式不正确");
            }
            u.addProperty("pass", q.p("pass"));
            return ok("密码修改成功", null);
        });
        m.put("/home/index/back_mobile", q -> {
            q.user();
            return ok(pick(st.config, "kefu_mobile", "jiandu_mobile"));
        });
        m.put("/home/userinfo/info", q -> {
            JsonObject u = q.user();
            JsonObject r = pick(u, "id", "nickname", "mobile", "city_name", "apply", "face", "user_money", "is_jin", "is_shi");
            r.addProperty("xuqiu_count", st.where("xuqiu", "user_id", s(u, "id")).size());
            int unread = 0;
            for (JsonObject msg : st.where("messages", "user_id", s(u, "id"))) {
                unread += s(msg, "is_read").equals("1") ? 0 : 1;
            }
            r.addProperty("msg_count", unread);
            return ok(r);
        });
        m.put("/home/userinfo/edit", q -> {
            JsonObject u = q.user();
            JsonObject other = st.first("users", "mobile", q.p("mobile"));
            if (other != null && other != u) {
                return fail("该手机号已被使用");
            }
            copy(q, u, "nickname", "city_name", "mobile");
            return ok("修改成功", null);
        });
        m.put("/home/userinfo/face", q -> {
            JsonObject u = q.user();
            if (q.p("file").isEmpty()) {
                return fail("请选择头像");
            }
            u.addProperty("face", q.p("file"));
            return ok("头像上传成功", q.p("file"));
        });
        m.put("/home/support/help", q -> html("使用帮助", s(st.config, "help")));
        m.put("/home/support/tiaokuan", q -> html("服务条款", s(st.config, "tiaokuan")));
    }

    private JsonObject newUser() {
        return obj("nickname", "", "face", s(st.config, "default_face"), "city_name", "", "user_money", "0.00",
                "apply", "0", "is_jin", "0", "is_shi", "0", "is_give_hongbao", "0", "type", "3", "add_time", st.stamp());
    }

    private JsonObject city(String name) {
        for (JsonObject c : st.rows("cities")) {
            if (same(s(c, "name"), name)) {
                return c;
            }
        }
        return null;
    }

    /** Names match with or without the 市/区/县 ending. */
    static boolean same(String a, String b) {
        return !b.isEmpty() && a.replaceAll("[市区县]$", "").equals(b.replaceAll("[市区县]$", ""));
    }
}
