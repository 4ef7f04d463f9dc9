// Stand-in backend: EHS, entry/exit bills, visitors, vehicles, epidemic checks, environment, staff positions and video.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.function.Predicate;

final class SiteHandlers {

    static final String EHS = "/LsInterfaceServer/ehs/";

    private SiteHandlers() {
    }

    static void register(StandInServer s) {
        moveToToday(s);
        for (String table : new String[]{"accidents", "contingencyPlans", "knowledge", "experiences"}) {
            serveFiles(s, s.data.get(table)); // this group's records only
        }
        SiteEhs.register(s);
        SiteBills.register(s);
        SiteMisc.register(s);
    }

    /** Seed day of the live readings (sensor records, staff points); they are moved so that it is today. */
    static final String SEED_DAY = "2026-12-18";

    private static void moveToToday(StandInServer s) {
        long shift = java.time.temporal.ChronoUnit.DAYS.between(java.time.LocalDate.parse(SEED_DAY), java.time.LocalDate.now());
        java.util.List<JsonObject> rows = new java.util.ArrayList<>();
        for (JsonElement e : arr(s, "sensors")) {
            for (JsonElement r : e.getAsJsonObject().getAsJsonArray("records")) {
                rows.add(r.getAsJsonObject());
            }
        }
        for (JsonElement e : arr(s, "staffPoints")) {
            rows.add(e.getAsJsonObject());
        }
        for (JsonObject row : rows) {
            for (String k : new String[]{"time", "day", "uoloadtime", "begindate"}) {
                String v = str(row, k);
                if (v.length() >= 10) {
                    row.addProperty(k, java.time.LocalDate.parse(v.substring(0, 10)).plusDays(shift) + v.substring(10));
                }
            }
        }
    }

    /** Attachment addresses in the seed ("/files/x") become this server's, and it serves them. */
    private static void serveFiles(StandInServer s, JsonElement e) {
        if (e.isJsonArray()) {
            for (JsonElement c : e.getAsJsonArray()) {
                serveFiles(s, c);
            }
        } else if (e.isJsonObject()) {
            for (java.util.Map.Entry<String, JsonElement> c : e.getAsJsonObject().entrySet()) {
                if (c.getValue().isJsonPrimitive() && c.getValue().getAsString().startsWith("/files/")) {
                    c.setValue(new com.google.gson.JsonPrimitive(serveFile(s, c.getValue().getAsString())));
                } else {
                    serveFiles(s, c.getValue());
                }
            }
        }
    }

    /** Serves a stored attachment at that path; its address. */
    static String serveFile(StandInServer s, String path) {
        s.route(path, (r, srv) -> Json.str("attachment " + path));
        return s.baseUrl() + path;
    }

    static JsonArray arr(StandInServer srv, String name) {
        return srv.data.getAsJsonArray(name);
    }

    static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    static boolean empty(String s) {
        return s == null || s.isEmpty();
    }

    /** Rows of the user's account that pass the test. */
    static JsonArray filter(JsonArray rows, JsonObject user, Predicate<JsonObject> keep) {
        JsonArray out = new JsonArray();
        for (JsonElement e : rows) {
            JsonObject o = e.getAsJsonObject();
            if ((!o.has("accountcode") || o.get("accountcode").equals(user.get("accountcode"))) && keep.test(o)) {
                out.add(o);
            }
        }
        return out;
    }

    /** One page of rows: {nextPage, datas}; nextPage is empty on the last page. */
    static JsonObject page(JsonArray rows, String page, String pageSize, String listKey) {
        int p = parse(page, 1);
        int size = parse(pageSize, 10);
        JsonArray datas = new JsonArray();
        for (int i = (p - 1) * size; i < Math.min(rows.size(), p * size); i++) {
            datas.add(rows.get(i));
        }
        JsonObject out = new JsonObject();
        out.addProperty("nextPage", rows.size() > p * size ? String.valueOf(p + 1) : "");
        out.add(listKey, datas);
        return out;
    }

    /** The 1-based page of a list whose screen counts pages from 0. */
    static String zeroBased(StandInServer.Received r) {
        return String.valueOf(parse(r.param("page"), 0) + 1);
    }

    static int parse(String s, int dflt) {
        try {
            return Integer.parseInt(s);
        } catch (RuntimeException e) {
            return dflt;
        }
    }

    /** Copies the named keys (those present) of a record. */
    static JsonObject pick(JsonObject o, String... keys) {
        JsonObject out = new JsonObject();
        for (String k : keys) {
            if (o.has(k)) {
                out.add(k, o.get(k));
            }
        }
        return out;
    }

    static JsonElement parseJson(String text) {
        try {
            return empty(text) ? new JsonArray() : JsonParser.parseString(text);
        } catch (RuntimeException e) {
            return null;
        }
    }

    static String now(String pattern) {
        return new SimpleDateFormat(pattern).format(new Date());
    }

    /** An id not yet used in the table, e.g. AE0003. */
    static String newId(JsonArray rows, String prefix) {
        return prefix + String.format("%04d", rows.size() + 1);
    }

    /** Attachments sent with a multipart write, as billdocDetail groups (图片/视频/文档). */
    static JsonArray billdocs(StandInServer srv, StandInServer.Received r) {
        JsonArray out = new JsonArray();
        String[][] kinds = {{"pic", "图片"}, {"video", "视频"}, {"file", "文档"}};
        for (String[] kind : kinds) {
            String name = r.param(kind[0] + ".filename");
            if (name != null) {
                JsonObject f = new JsonObject();
                String pk = "BD" + Math.abs(name.hashCode());
                f.addProperty("pk_billdoc", pk);
                f.addProperty("filename", name);
                f.addProperty("srcfile", serveFile(srv, "/files/" + pk + name.substring(Math.max(0, name.lastIndexOf('.')))));
                JsonArray detail = new JsonArray();
                detail.add(f);
                JsonObject group = new JsonObject();
                group.addProperty("billdocType", kind[1]);
                group.add("detail", detail);
                out.add(group);
            }
        }
        return out;
    }

    static JsonObject needUser(StandInServer srv, StandInServer.Received r) {
        return Json.user(srv, r);
    }

    static JsonObject noUser() {
        return Json.state(4, "用户不存在");
    }
}
