/*
 * Thin Gson helpers that bind a JSON string to a class, or return one member of a top-level object
 * as raw JSON text.
 */
package com.ixvera.commoncore.utils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

/**
 * JSON 解析
 */
public class JSONUtils {

    private static final Gson sGson = new Gson();

    public static <T> T jsonString2Bean(String json, Class<T> cls) {
        return sGson.fromJson(json, cls);
    }

    /**
     * 取出某个节点的 JSON 文本
     */
    public static String getNoteJson(String json, String key) {
        JsonElement element = new JsonParser().parse(json).getAsJsonObject().get(key);
        // For {"a":{"b":1}} and key a, this returns {"b":1}; an absent key gives null.
        return element == null ? null : element.toString();
    }
}
