/*
 * Wraps one shared Gson instance for converting between JSON text and objects; Gson instances can
 * be used from several threads.
 */
package com.ralnetix.lc.smartcommunity.utils;

import com.google.gson.Gson;

public class GsonUtils {

    private static final Gson gson = new Gson();

    public static <T> T toBean(String json, Class<T> cls) {
        return gson.fromJson(json, cls);
    }

    public static String beanToJson(Object bean) {
        return gson.toJson(bean);
    }
}
