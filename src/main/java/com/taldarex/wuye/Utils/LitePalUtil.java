package com.taldarex.wuye.Utils;

import org.litepal.tablemanager.Connector;

import java.util.Locale;

/**
 * Raw table operations on the LitePal database, usable inside a caller's transaction.
 */
public class LitePalUtil {

    /** Empties the bean's table (named like LitePal: the class name in lower case). */
    public static int deleteAll(Class<?> beanClass) {
        String table = beanClass.getSimpleName().toLowerCase(Locale.US);
        return Connector.getWritableDatabase().delete(table, null, null);
    }
}
