// Stand-in for OkGo's base Request: collects form fields and files, then posts them with OkHttp to
// the local server replacement (only the URL's path and query are kept).
package com.lzy.okgo.request.base;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

public abstract class Request<T, R extends Request> {

    private static final OkHttpClient CLIENT = new OkHttpClient();

    private final String url;
    private final Map<String, List<String>> params = new LinkedHashMap<>();
    private final Map<String, List<File>> files = new LinkedHashMap<>();

    public Request(String url) {
        this.url = url;
    }

    public R params(String key, String value, boolean... isReplace) {
        if (value != null) {
            if (!params.containsKey(key) || isReplace.length == 0 || isReplace[0]) {
                params.put(key, new ArrayList<String>());
            }
            params.get(key).add(value);
        }
        return (R) this;
    }

    public R params(String key, int value, boolean... isReplace) {
        return params(key, String.valueOf(value), isReplace);
    }

    public R params(String key, File file) {
        if (file != null) {
            if (!files.containsKey(key)) {
                files.put(key, new ArrayList<File>());
            }
            files.get(key).add(file);
        }
        return (R) this;
    }

    public R addFileParams(String key, List<File> list) {
        if (list != null) {
            for (File file : list) {
                params(key, file);
            }
        }
        return (R) this;
    }

    public R addUrlParams(String key, List<String> values) {
        if (values != null) {
            for (String value : values) {
                params(key, value, false);
            }
        }
        return (R) this;
    }

    public void execute(final StringCallback callback) {
        callback.onStart((Request) this);
        String base = System.getProperty("smartcommunity.server", System.getenv("SMARTCOMMUNITY_SERVER"));
        if (base == null) {
            base = "http://127.0.0.1:8765";
        }
        // Only the part from the first slash after the host is kept, so a URL ending in
        // /api/login?x=1 is posted to the base plus /api/login?x=1, and one with no slash after
        // the host goes to the base plus /; OkGo posts to the URL as given.
        String path = url.trim();
        int host = path.indexOf("://");
        if (host >= 0) {
            int slash = path.indexOf('/', host + 3);
            path = slash < 0 ? "/" : path.substring(slash);
        }
        RequestBody body;
        if (files.isEmpty()) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, List<String>> e : params.entrySet()) {
                for (String value : e.getValue()) {
                    form.add(e.getKey(), value);
                }
            }
            body = form.build();
        } else {
            MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, List<String>> e : params.entrySet()) {
                for (String value : e.getValue()) {
                    multipart.addFormDataPart(e.getKey(), value);
                }
            }
            // Every file is sent as application/octet-stream, while OkGo guesses each file's type
            // from its name.
            MediaType type = MediaType.parse("application/octet-stream");
            for (Map.Entry<String, List<File>> e : files.entrySet()) {
                for (File file : e.getValue()) {
                    multipart.addFormDataPart(e.getKey(), file.getName(), RequestBody.create(type, file));
                }
            }
            body = multipart.build();
        }
        okhttp3.Request request = new okhttp3.Request.Builder()
                .url(base.replaceAll("/+$", "") + path).post(body).build();
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A failed call reaches onError with a null body; OkGo's Response would carry the
                // exception instead.
                deliver(callback, false, null);
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) {
                try {
                    deliver(callback, response.isSuccessful(), response.body().string());
                } catch (IOException e) {
                    onFailure(call, e);
                }
            }
        });
    }

    private static void deliver(final StringCallback callback, final boolean ok, final String text) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (ok) {
                    callback.onSuccess(new Response<>(text));
                } else {
                    callback.onError(new Response<>(text));
                }
                callback.onFinish();
            }
        });
    }
}
