package com.taldarex.wuye.Personal;

import com.taldarex.wuye.AppDriver;

/** Test steps the driver has no word for: a stand-in table row, the mine tab. */
public final class MineSteps {

    private MineSteps() {
    }

    /** The stand-in's row of a table whose key has that value. */
    public static com.google.gson.JsonObject row(AppDriver d, String table, String key, String value) {
        for (com.google.gson.JsonElement e : d.server.data.getAsJsonArray(table)) {
            if (value.equals(e.getAsJsonObject().get(key).getAsString())) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** Logs in and opens the mine tab. */
    public static void openMine(AppDriver d, String user, String password) {
        d.loginAs("WY1001", user, password);
        d.tap("我的");
    }
}
