// Stand-in for the app's backend: the base of each area's routes, with the reply frame and row helpers.
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

public abstract class Routes {
    public interface Handler {
        Object handle(Req q) throws Exception;
    }

    /** Thrown to end a request at once with the reply (see {@link #stop}). */
    static class Stop extends RuntimeException {
        final JsonObject reply;

        Stop(JsonObject reply) {
            super(null, null, false, false);
            this.reply = reply;
        }
    }

    protected final State st;

    Routes(State st) {
        this.st = st;
    }

    /** Puts this area's handlers under their paths (without "/index.php"). */
    abstract void register(Map<String, Handler> m);

    /** The frame every caller reads: code as a string, the text under both "message" and "msg", and data. */
    public static JsonObject reply(String code, String message, Object data) {
        JsonObject r = new JsonObject();
        r.addProperty("code", code);
        r.addProperty("message", message);
        r.addProperty("msg", message);
        r.add("data", json(data));
        return r;
    }

    public static JsonObject ok(Object data) {
        return reply("200", "操作成功", data);
    }

    public static JsonObject ok(String message, Object data) {
        return reply("200", message, data);
    }

    public static JsonObject fail(String message) {
        return reply("400", message, null);
    }

    /** throw stop("244", "...") ends the request with that code. */
    public static Stop stop(String code, String message) {
        return new Stop(reply(code, message, null));
    }

    public static JsonElement json(Object v) {
        if (v == null) {
            return JsonNull.INSTANCE;
        } else if (v instanceof JsonElement) {
            return (JsonElement) v;
        } else if (v instanceof Number) {
            return new JsonPrimitive((Number) v);
        } else if (v instanceof Boolean) {
            return new JsonPrimitive((Boolean) v);
        } else if (v instanceof Collection) {
            JsonArray a = new JsonArray();
            for (Object o : (Collection<?>) v) {
                a.add(json(o));
            }
            return a;
        }
        return new JsonPrimitive(String.valueOf(v));
    }

    /** obj("id", "1", "name", "x"): a row from key/value pairs. */
    public static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            o.add((String) kv[i], json(kv[i + 1]));
        }
        return o;
    }

    /** The value as a string; "" when absent or null. */
    public static String s(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        if (e == null || e.isJsonNull()) {
            return "";
        }
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    public static double n(JsonObject o, String key) {
        try {
            return Double.parseDouble(s(o, key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** True when the row's status is one of those given. */
    public static boolean is(JsonObject o, String... states) {
        for (String v : states) {
            if (s(o, "status").equals(v)) {
                return true;
            }
        }
        return false;
    }

    /** True when the request leaves the key out or the row has the value it sends. */
    public static boolean match(JsonObject row, Req q, String key) {
        return q.p(key).isEmpty() || s(row, key).equals(q.p(key));
    }

    /** A money amount as the app shows it: "12.50". */
    public static String money(double v) {
        return String.format("%.2f", v);
    }

    /** A copy of the row with only the keys named. */
    public static JsonObject pick(JsonObject o, String... keys) {
        JsonObject r = new JsonObject();
        for (String k : keys) {
            r.add(k, o.has(k) ? o.get(k) : new JsonPrimitive(""));
        }
        return r;
    }

    /** Sets each named parameter that the request carries into the row. */
    public static JsonObject copy(Req q, JsonObject row, String... names) {
        for (String k : names) {
            if (q.has(k)) {
                row.addProperty(k, q.p(k));
            }
        }
        return row;
    }

    /** The 10 rows from offset "p" (the app pages by p = 0, 10, 20...). */
    public static <T> List<T> page(List<T> l, Req q) {
        int from = Math.max(0, Math.min(q.i("p"), l.size()));
        return new ArrayList<>(l.subList(from, Math.min(l.size(), from + 10)));
    }

    /** A service row as list items read it: the row plus serve_id and serve_sum_price. */
    protected JsonObject serveItem(JsonObject sv) {
        JsonObject r = sv.deepCopy();
        r.addProperty("serve_id", s(sv, "id"));
        r.addProperty("serve_sum_price", price(sv) + "元/" + s(sv, "unit"));
        return r;
    }

    /** The price a service sells at: the offer price while it is promoted. */
    public static String price(JsonObject sv) {
        return s(sv, s(sv, "is_admin_tuiguang").equals("1") ? "discount_price" : "price");
    }

    /** A rental row as list items read it: the row plus duanzu_id and its shop's picture. */
    protected JsonObject duanzuItem(JsonObject d) {
        JsonObject r = d.deepCopy();
        r.addProperty("duanzu_id", s(d, "id"));
        r.addProperty("shop_img", s(st.get("shops", s(d, "shop_id")), "img"));
        return r;
    }

    /** The id of the shop that the token's user owns, "-" when none. */
    protected String shopId(Req q) {
        JsonObject shop = st.first("shops", "user_id", s(q.user(), "id"));
        return shop == null ? "-" : s(shop, "id");
    }

    /** The shop that the token's user owns; ends the request when the user keeps none. */
    protected JsonObject shop(Req q) {
        JsonObject shop = st.first("shops", "user_id", s(q.user(), "id"));
        if (shop == null) {
            throw stop("400", "您还不是商家");
        }
        return shop;
    }

    /** The user's favourite ("collects" row) of the item of the kind ("serve", "shop" or "duanzu"), or null. */
    protected JsonObject favourite(JsonObject user, String kind, String id) {
        for (JsonObject c : st.where("collects", "user_id", s(user, "id"))) {
            if (s(c, "kind").equals(kind) && s(c, "target_id").equals(id)) {
                return c;
            }
        }
        return null;
    }

    /** 1 when the user keeps the item among the favourites, else 0. */
    protected int isColl(JsonObject user, String kind, String id) {
        return favourite(user, kind, id) == null ? 0 : 1;
    }

    /** The shop's services or rentals (table "serves" or "duanzu") that are not deleted. */
    protected List<JsonObject> live(String table, String shopId) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject r : st.where(table, "shop_id", shopId)) {
            if (!s(r, "status").equals("0")) {
                l.add(r);
            }
        }
        return l;
    }

    /** Adds the item of the table to the user's favourites; "missing" is the reply when there is no such item. */
    protected JsonObject collect(Req q, String kind, String table, String id, String missing) {
        JsonObject u = q.user();
        if (st.get(table, id) == null) {
            return fail(missing);
        } else if (isColl(u, kind, id) == 1) {
            return fail("已收藏");
        }
        st.add("collects", obj("user_id", s(u, "id"), "kind", kind, "target_id", id, "add_time", st.stamp()));
        return ok("收藏成功", null);
    }

    /** A review as the comment lists read it. */
    protected JsonObject commentItem(JsonObject c) {
        JsonObject by = st.get("users", s(c, "user_id"));
        return obj("nickname", s(by, "nickname"), "face", s(by, "face"), "content", s(c, "content"),
                "comment_time", s(c, c.has("comment_time") ? "comment_time" : "add_time"),
                "comment_img", c.has("comment_img") ? c.get("comment_img") : new JsonArray());
    }

    /** Changes the user's balance and records the change in "income" (the balance history). */
    protected void addMoney(JsonObject user, double amount, String text) {
        user.addProperty("user_money", money(n(user, "user_money") + amount));
        st.add("income", obj("user_id", s(user, "id"), "money", (amount > 0 ? "+" : "") + money(amount), "shuoming", text,
                "time", st.now(), "add_time", st.stamp()));
    }

    /**
     * A message for the user: type "1" service order, "2" the merchant's rental order, "3" requirement, "5" platform;
     * about holds what MessageActivity opens by (id and is_shop of an order, shop_id of a requirement's shop).
     */
    protected void message(String userId, String type, JsonObject about, String title, String img, String msg, String price) {
        st.add("messages", obj("user_id", userId, "type", type, "about", about, "word", obj("title", title, "img", img,
                "msg", msg, "price", price).toString(), "is_read", "0", "add_time", st.stamp()));
    }

    /** A plain HTML page (for the paths the app opens in a WebView). */
    public static String html(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>"
                + title + "</h3>" + body + "</body></html>";
    }
}
