/*
 * Converts objects to and from JSON with Gson.
 */
package com.dalvalia.wpsoffice.helper;

import android.text.TextUtils;

import com.google.gson.Gson;

/**
 * Gson conversions.
 */
public class JsonUtils {

    public static String toJson(Object object) {
        // A new Gson per call keeps no shared state between callers. A null object gives the text
        // "null".
        return new Gson().toJson(object);
    }

    /**
     * Returns null for null or empty input.
     */
    public static <T> T fromJson(String json, Class<T> cls) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        // Text that is not valid JSON makes Gson throw instead of returning null.
        return new Gson().fromJson(json, cls);
    }
}
