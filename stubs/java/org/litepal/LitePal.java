// Stand-in for LitePal (not served): reads assets/litepal.xml and keeps the app's SQLite database open.
package org.litepal;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Xml;

import org.litepal.crud.DataSupport;
import org.litepal.crud.Table;
import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class LitePal {

    private static Context sContext;
    private static Context sHelperContext;
    private static SQLiteOpenHelper sHelper;

    /**
     * Called once from Application.onCreate. A new context (a new Application) opens its own
     * database on next use.
     */
    public static synchronized void initialize(Context context) {
        Context app = context.getApplicationContext();
        sContext = app != null ? app : context;
    }

    public static synchronized SQLiteDatabase getDatabase() {
        if (sContext == null) {
            throw new IllegalStateException("LitePal.initialize(Context) has not been called");
        }
        if (sHelper == null || sHelperContext != sContext) {
            open(sContext);
        }
        return sHelper.getWritableDatabase();
    }

    private static void open(Context context) {
        // Without a dbname or version tag this stub falls back to "litepal" and 1, where LitePal
        // rejects the configuration with an exception.
        String name = "litepal";
        int version = 1;
        final List<Class<?>> mapped = new ArrayList<>();
        try {
            InputStream in = context.getAssets().open("litepal.xml");
            try {
                XmlPullParser parser = Xml.newPullParser();
                parser.setInput(in, "UTF-8");
                for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                    if (event != XmlPullParser.START_TAG) {
                        continue;
                    }
                    String value = parser.getAttributeValue(null, "value");
                    if ("dbname".equals(parser.getName())) {
                        name = value.trim();
                    } else if ("version".equals(parser.getName())) {
                        version = Integer.parseInt(value.trim());
                    } else if ("mapping".equals(parser.getName())) {
                        Class<?> type = load(parser.getAttributeValue(null, "class"));
                        if (type != null) {
                            mapped.add(type);
                        }
                    }
                }
            } finally {
                in.close();
            }
        } catch (Exception e) {
            throw new IllegalStateException("assets/litepal.xml could not be read", e);
        }
        if (!name.endsWith(".db")) {
            name = name + ".db";
        }
        if (sHelper != null) {
            sHelper.close();
        }
        sHelper = new SQLiteOpenHelper(context, name, null, version) {
            @Override
            public void onCreate(SQLiteDatabase db) {
            }

            // Empty here, so a higher version changes nothing; LitePal then updates the tables to
            // the mapped classes, dropping columns of removed fields, while this stub only adds
            // tables and columns.
            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }

            @Override
            public void onOpen(SQLiteDatabase db) {
                // Tables are made (or given new columns) on every open, so raw SQL finds them.
                Table.ensureAll(db, mapped);
            }
        };
        sHelperContext = context;
    }

    // A mapping whose class is missing or is not a DataSupport is skipped.
    private static Class<?> load(String className) {
        if (className == null) {
            return null;
        }
        try {
            Class<?> type = Class.forName(className.trim());
            return DataSupport.class.isAssignableFrom(type) ? type : null;
        } catch (ClassNotFoundException | LinkageError e) {
            return null;
        }
    }
}
