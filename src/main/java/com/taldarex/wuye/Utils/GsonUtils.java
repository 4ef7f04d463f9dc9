/*
 * Lazily creates one Gson under the class lock and reuses it; it writes null fields out instead of
 * dropping them.
 */
package com.taldarex.wuye.Utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * One shared Gson for parsing server replies.
 */
public class GsonUtils {

    private static Gson gson;

    public static synchronized Gson getGsson() {
        if (gson == null) {
            gson = new GsonBuilder().serializeNulls().create();
        }
        return gson;
    }
}
