// Stand-in for the app's backend: the data of one server, kept in memory. Each table is a list of JSON rows
// whose keys are the ones the app reads; seed.json fills the tables and "config" at start.
package stub.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

public class State {
    public final JsonObject config;
    private final Map<String, List<JsonObject>> tables = new HashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, String> sms = new HashMap<>();
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private final Random random = new Random();
    private int nextId = 1000;

    State() {
        JsonObject seed;
        try (Reader r = new InputStreamReader(State.class.getResourceAsStream("seed.json"), StandardCharsets.UTF_8)) {
            seed = JsonParser.parseReader(r).getAsJsonObject();
        } catch (Exception e) {
            throw new IllegalStateException("stub/server/seed.json not on the class path", e);
        }
        config = seed.getAsJsonObject("config");
        for (Map.Entry<String, JsonElement> t : seed.entrySet()) {
            if (t.getValue().isJsonArray()) {
                for (JsonElement row : t.getValue().getAsJsonArray()) {
                    rows(t.getKey()).add(row.getAsJsonObject());
                }
            }
        }
    }

    /** The live rows of a table (made empty on first use). */
    public List<JsonObject> rows(String table) {
        return tables.computeIfAbsent(table, k -> new ArrayList<>());
    }

    public JsonObject get(String table, String id) {
        return first(table, "id", id);
    }

    public JsonObject first(String table, String key, String value) {
        for (JsonObject o : rows(table)) {
            if (Routes.s(o, key).equals(value)) {
                return o;
            }
        }
        return null;
    }

    public List<JsonObject> where(String table, String key, String value) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject o : rows(table)) {
            if (Routes.s(o, key).equals(value)) {
                l.add(o);
            }
        }
        return l;
    }

    /** Adds the row, giving it a new "id" when it has none; returns it. */
    public JsonObject add(String table, JsonObject row) {
        if (!row.has("id")) {
            row.addProperty("id", newId());
        }
        rows(table).add(row);
        return row;
    }

    public boolean remove(String table, String id) {
        return rows(table).remove(get(table, id));
    }

    public String newId() {
        return String.valueOf(nextId++);
    }

    public String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** Unix seconds, as the app's MyApplication.getStrTime expects for "add_time" and the like. */
    public String stamp() {
        return String.valueOf(System.currentTimeMillis() / 1000);
    }

    /** A new token for the user (a user may hold several). */
    public String login(JsonObject user) {
        String t = Long.toHexString(random.nextLong() & Long.MAX_VALUE) + Long.toHexString(System.nanoTime());
        tokens.put(t, Routes.s(user, "id"));
        return t;
    }

    public void logout(String token) {
        tokens.remove(token);
    }

    public JsonObject userByToken(String token) {
        String id = tokens.get(token);
        return id == null ? null : get("users", id);
    }

    /** Makes, keeps and prints a new 6-digit SMS code for the phone. */
    public String sendSms(String phone) {
        String code = String.valueOf(100000 + random.nextInt(900000));
        sms.put(phone, code);
        System.out.println("SMS code for " + phone + ": " + code);
        return code;
    }

    public synchronized String smsCode(String phone) {
        return sms.get(phone);
    }

    public String saveFile(String name, byte[] bytes) {
        int dot = name.lastIndexOf('.');
        String path = "/uploads/u" + newId() + (dot < 0 ? ".jpg" : name.substring(dot).toLowerCase());
        files.put(path, bytes);
        return path;
    }

    public byte[] file(String path) {
        return files.get(path);
    }
}
