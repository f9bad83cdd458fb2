/*
 * Shares one Gson instance for serialisation and for a parse that turns JSON errors into null, so
 * callers check for null instead of catching exceptions.
 */
package com.dorsafen.szbjieshuo.receiver.utils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

public class GsonUtils {
    private static final Gson gson = new Gson();

    public static String objectToString(Object object) {
        return gson.toJson(object);
    }

    /**
     * 无法解析时返回 null
     */
    public static <T> T stringToObject(String json, Class<T> clazz) {
        try {
            return gson.fromJson(json, clazz);
        } catch (JsonParseException e) {
            return null;
        }
    }
}
