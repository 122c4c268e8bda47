// Stand-in for the app's backend: one request's parameters (query, form or multipart; an uploaded file's value is
// the /uploads/... path it was saved under) and the user its token names.
package stub.server;

import com.google.gson.JsonObject;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Gathers parameters from the query string, then from the body: multipart parts when the content
 * type names a boundary, else URL-encoded form text; each name keeps all its values in arrival
 * order, and a file part with content is saved through State and kept as the returned path.
 * Accessors give the first value, "" or 0 when missing or unparsable, and user() ends the request
 * with code 288 for an unknown token.
 */
public class Req {
    private static final Pattern NAME = Pattern.compile("[; ]name=\"([^\"]*)\"");
    private static final Pattern FILE = Pattern.compile("filename=\"([^\"]*)\"");
    public final String path;
    private final State st;
    private final Map<String, List<String>> params = new LinkedHashMap<>();

    Req(State st, String path, String query, String type, byte[] body) throws UnsupportedEncodingException {
        this.st = st;
        this.path = path;
        form(query);
        if (type != null && type.contains("multipart/") && type.contains("boundary=")) {
            multipart(body, type.substring(type.indexOf("boundary=") + 9).replace("\"", "").split(";")[0].trim());
        } else if (body.length > 0) {
            form(new String(body, StandardCharsets.UTF_8));
        }
    }

    private void form(String s) throws UnsupportedEncodingException {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String kv : s.split("&")) {
            int e = kv.indexOf('=');
            String k = URLDecoder.decode(e < 0 ? kv : kv.substring(0, e), "UTF-8");
            add(k, e < 0 ? "" : URLDecoder.decode(kv.substring(e + 1), "UTF-8"));
        }
    }

    private void multipart(byte[] body, String boundary) {
        String raw = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : raw.split(Pattern.quote("--" + boundary))) {
            int h = part.indexOf("\r\n\r\n");
            if (h < 0) {
                continue;
            }
            String head = part.substring(0, h);
            String content = part.substring(h + 4, Math.max(h + 4, part.length() - 2));
            Matcher n = NAME.matcher(head);
            if (!n.find()) {
                continue;
            }
            Matcher f = FILE.matcher(head);
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            if (f.find()) {
                if (bytes.length > 0) {
                    add(n.group(1), st.saveFile(f.group(1), bytes));
                }
            } else {
                add(n.group(1), new String(bytes, StandardCharsets.UTF_8));
            }
        }
    }

    private void add(String k, String v) {
        params.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
    }

    /** First value of the parameter, or "" when it was not sent. */
    public String p(String name) {
        List<String> l = params.get(name);
        return l == null ? "" : l.get(0);
    }

    public int i(String name) {
        try {
            return Integer.parseInt(p(name).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public double d(String name) {
        try {
            return Double.parseDouble(p(name).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Every value sent under the name (for "x[]" lists and files). */
    public List<String> all(String name) {
        List<String> l = params.get(name);
        return l == null ? Collections.<String>emptyList() : l;
    }

    public boolean has(String name) {
        return params.containsKey(name);
    }

    public Map<String, List<String>> params() {
        return params;
    }

    /** The user of the "token" parameter; an unknown token ends the request with code 288. */
    public JsonObject user() {
        JsonObject u = userOrNull();
        if (u == null) {
            throw new Routes.Stop(Routes.reply("288", "登录失效，请重新登录!", null));
        }
        return u;
    }

    public JsonObject userOrNull() {
        return st.userByToken(p("token"));
    }
}
