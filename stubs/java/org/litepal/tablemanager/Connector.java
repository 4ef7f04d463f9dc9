// Stand-in for LitePal (not served): hands out the app's LitePal database for raw SQL.
package org.litepal.tablemanager;

import android.database.sqlite.SQLiteDatabase;

import org.litepal.LitePal;

public class Connector {

    public static SQLiteDatabase getWritableDatabase() {
        return LitePal.getDatabase();
    }

    public static SQLiteDatabase getReadableDatabase() {
        return LitePal.getDatabase();
    }
}
