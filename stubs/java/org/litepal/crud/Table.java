// Stand-in for LitePal (not served): maps a DataSupport class to its SQLite table by reflection.
package org.litepal.crud;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Table name = simple class name, columns = stored fields, both lower case like LitePal. The
 * primary key is "id"; fields named id or _id only mirror it. Fields that refer to other
 * DataSupport classes become foreign keys named "<other table>_id", placed like LitePal does.
 */
public final class Table {

    private static final Map<Class<?>, Table> TABLES = new HashMap<>();

    // Names LitePal renames to "<name>_lpcolumn" so that they can be columns (its list plus SQLite's reserved words).
    private static final Set<String> KEYWORDS = new HashSet<>(Arrays.asList(("abort add after all alter and as asc "
            + "autoincrement before begin between by cascade case check collate column commit conflict constraint "
            + "create cross current_date current_time current_timestamp database default deferrable deferred delete "
            + "desc distinct drop each else end escape except exclusive exists filter foreign from full glob group "
            + "having in index indexed inner insert intersect into is isnull join left like limit match natural not "
            + "nothing notnull null of offset on or order outer over plan pragma primary query raise references "
            + "regexp reindex release rename replace restrict returning right rollback row savepoint select set "
            + "table temp temporary then to transaction trigger union unique update using vacuum values view virtual "
            + "when where window").split(" ")));

    final Class<?> type;
    final String name;
    final List<Field> fields = new ArrayList<>();
    final List<String> columns = new ArrayList<>();
    final List<Field> ids = new ArrayList<>();
    final List<Link> links = new ArrayList<>();
    private Constructor<?> constructor;
    private volatile SQLiteDatabase ensured;

    /** A field that refers to other DataSupport rows. */
    static final class Link {
        final Field field;
        final Class<?> other;
        final boolean many;
        // True when the key column is in this table (many-to-one), else it is in the other table.
        final boolean keyHere;
        final String key;

        Link(Field field, Class<?> other, boolean many, boolean keyHere, String key) {
            this.field = field;
            this.other = other;
            this.many = many;
            this.keyHere = keyHere;
            this.key = key;
        }
    }

    private Table(Class<?> type) {
        this.type = type;
        name = tableName(type);
        for (Field f : fields(type)) {
            String column = f.getName().toLowerCase(Locale.US);
            f.setAccessible(true);
            if (column.equals("id") || column.equals("_id")) {
                ids.add(f);
            } else if (sqlType(f.getType()) != null || strings(f)) {
                if (KEYWORDS.contains(column)) {
                    column = column + "_lpcolumn";
                }
                if (!columns.contains(column)) {
                    fields.add(f);
                    columns.add(column);
                }
            } else {
                Class<?> other = target(f);
                if (other == null) {
                    continue;
                }
                boolean many = Collection.class.isAssignableFrom(f.getType());
                boolean reverseMany = hasMany(other, type);
                // LitePal keeps a many-to-many association in an extra join table; in this stub
                // such fields are skipped, so those links are neither saved nor loaded.
                if (many && reverseMany) {
                    continue; // many-to-many is not kept
                }
                if (!many && reverseMany) {
                    links.add(new Link(f, other, false, true, tableName(other) + "_id"));
                } else {
                    // one-to-many, and one-to-one: the other table holds this table's id
                    links.add(new Link(f, other, many, false, name + "_id"));
                }
            }
        }
    }

    static Table of(Class<?> type) {
        synchronized (TABLES) {
            Table table = TABLES.get(type);
            if (table == null) {
                table = new Table(type);
                TABLES.put(type, table);
                // Its links may add a key column to tables already made.
                for (Link link : table.links) {
                    Table other = TABLES.get(link.other);
                    if (!link.keyHere && other != null) {
                        other.ensured = null;
                    }
                }
            }
            return table;
        }
    }

    /** Makes the tables of the given classes, and adds missing columns to existing ones. */
    public static void ensureAll(SQLiteDatabase db, List<Class<?>> types) {
        List<Table> tables = new ArrayList<>();
        for (Class<?> type : types) {
            tables.add(of(type));
        }
        for (Table table : tables) {
            try {
                table.ensure(db);
            } catch (SQLiteException e) {
                e.printStackTrace(); // only this table is unusable
            }
        }
    }

    void ensure(SQLiteDatabase db) {
        if (ensured == db) {
            return;
        }
        Map<String, String> need = new LinkedHashMap<>();
        for (int i = 0; i < fields.size(); i++) {
            String sqlType = sqlType(fields.get(i).getType());
            need.put(columns.get(i), sqlType == null ? "text" : sqlType);
        }
        synchronized (TABLES) {
            for (Table table : TABLES.values()) {
                for (Link link : table.links) {
                    if ((link.keyHere && table == this) || (!link.keyHere && link.other == type)) {
                        if (!need.containsKey(link.key)) {
                            need.put(link.key, "integer");
                        }
                    }
                }
            }
        }
        StringBuilder sql = new StringBuilder("create table if not exists ").append(name)
                .append(" (id integer primary key autoincrement");
        for (Map.Entry<String, String> e : need.entrySet()) {
            sql.append(", ").append(e.getKey()).append(' ').append(e.getValue());
        }
        db.execSQL(sql.append(')').toString());
        Set<String> have = new HashSet<>();
        Cursor cursor = db.rawQuery("pragma table_info(" + name + ")", null);
        try {
            while (cursor.moveToNext()) {
                have.add(cursor.getString(1).toLowerCase(Locale.US));
            }
        } finally {
            cursor.close();
        }
        for (Map.Entry<String, String> e : need.entrySet()) {
            if (!have.contains(e.getKey())) {
                try {
                    db.execSQL("alter table " + name + " add column " + e.getKey() + " " + e.getValue());
                } catch (SQLiteException ignored) {
                    // another thread added it meanwhile
                }
            }
        }
        ensured = db;
    }

    Object newInstance() throws ReflectiveOperationException {
        if (constructor == null) {
            Constructor<?> c = type.getDeclaredConstructor();
            c.setAccessible(true);
            constructor = c;
        }
        return constructor.newInstance();
    }

    /**
     * Column values of a row. With defaults == null (save) every non-null field is put; otherwise
     * (update) only the fields that differ from a new instance, like LitePal.
     */
    ContentValues values(Object row, Object defaults) throws IllegalAccessException {
        ContentValues values = new ContentValues();
        for (int i = 0; i < fields.size(); i++) {
            Field f = fields.get(i);
            Object value = f.get(row);
            if (defaults == null ? value != null : !same(value, f.get(defaults))) {
                put(values, columns.get(i), value);
            }
        }
        return values;
    }

    /** Puts the field named (any case) with its value in defaults. */
    void putDefault(ContentValues values, String fieldName, Object defaults) throws IllegalAccessException {
        for (int i = 0; i < fields.size(); i++) {
            if (fields.get(i).getName().equalsIgnoreCase(fieldName)) {
                put(values, columns.get(i), fields.get(i).get(defaults));
            }
        }
    }

    /** Sets the row id and the columns the cursor has; index maps lower-case column names. */
    void fill(DataSupport row, Cursor cursor, Map<String, Integer> index) throws IllegalAccessException {
        Integer i = index.get("id");
        if (i != null) {
            row.baseObjId = cursor.getLong(i);
            setId(row, row.baseObjId);
        }
        for (int k = 0; k < fields.size(); k++) {
            i = index.get(columns.get(k));
            if (i == null) {
                continue;
            }
            Field f = fields.get(k);
            Object value = read(cursor, i, f.getType());
            if (value != null || !f.getType().isPrimitive()) {
                f.set(row, value);
            }
        }
    }

    void setId(Object row, long id) throws IllegalAccessException {
        for (Field f : ids) {
            Class<?> t = f.getType();
            if (t == int.class || t == Integer.class) {
                f.set(row, (int) id);
            } else if (t == long.class || t == Long.class) {
                f.set(row, id);
            }
        }
    }

    static void put(ContentValues values, String column, Object value) {
        if (value == null) {
            values.putNull(column);
        } else if (value instanceof String) {
            values.put(column, (String) value);
        } else if (value instanceof Boolean) {
            values.put(column, (Boolean) value);
        } else if (value instanceof Float || value instanceof Double) {
            values.put(column, ((Number) value).doubleValue());
        } else if (value instanceof Number) {
            values.put(column, ((Number) value).longValue());
        } else if (value instanceof Date) {
            values.put(column, ((Date) value).getTime());
        } else if (value instanceof byte[]) {
            values.put(column, (byte[]) value);
        } else if (value instanceof List) {
            values.put(column, new Gson().toJson(value)); // a List<String>, kept as a JSON array
        } else {
            values.put(column, value.toString());
        }
    }

    // Like LitePal: a NULL number or boolean reads as 0 / false, a NULL list as empty, a date of 0 as null.
    private static Object read(Cursor cursor, int i, Class<?> t) {
        if (List.class.isAssignableFrom(t)) {
            String json = cursor.getString(i);
            return json == null ? new ArrayList<String>() : new Gson().fromJson(json, new TypeToken<ArrayList<String>>() { }.getType());
        } else if (t == String.class) {
            return cursor.getString(i);
        } else if (t == int.class || t == Integer.class) {
            return cursor.getInt(i);
        } else if (t == long.class || t == Long.class) {
            return cursor.getLong(i);
        } else if (t == short.class || t == Short.class) {
            return cursor.getShort(i);
        } else if (t == float.class || t == Float.class) {
            return cursor.getFloat(i);
        } else if (t == double.class || t == Double.class) {
            return cursor.getDouble(i);
        } else if (t == boolean.class || t == Boolean.class) {
            return cursor.getInt(i) != 0;
        } else if (t == char.class || t == Character.class) {
            String s = cursor.getString(i);
            return s == null || s.isEmpty() ? null : s.charAt(0);
        } else if (t == Date.class) {
            long time = cursor.getLong(i);
            return time <= 0 ? null : new Date(time);
        }
        return cursor.getBlob(i);
    }

    private static boolean same(Object a, Object b) {
        if (a instanceof byte[] && b instanceof byte[]) {
            return Arrays.equals((byte[]) a, (byte[]) b);
        }
        return a == null ? b == null : a.equals(b);
    }

    private static String sqlType(Class<?> t) {
        if (t == String.class || t == char.class || t == Character.class) {
            return "text";
        } else if (t == int.class || t == Integer.class || t == long.class || t == Long.class
                || t == short.class || t == Short.class || t == boolean.class || t == Boolean.class
                || t == Date.class) {
            return "integer";
        } else if (t == float.class || t == Float.class || t == double.class || t == Double.class) {
            return "real";
        } else if (t == byte[].class) {
            return "blob";
        }
        return null;
    }

    private static String tableName(Class<?> type) {
        return type.getSimpleName().toLowerCase(Locale.US);
    }

    // Fields of the class and its superclasses below DataSupport, without static, transient or synthetic ones.
    private static List<Field> fields(Class<?> type) {
        List<Field> list = new ArrayList<>();
        for (Class<?> c = type; c != null && c != DataSupport.class && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                int m = f.getModifiers();
                if (!Modifier.isStatic(m) && !Modifier.isTransient(m) && !f.isSynthetic()) {
                    list.add(f);
                }
            }
        }
        return list;
    }

    // The DataSupport class a field holds, alone or as collection element; else null.
    private static Class<?> target(Field f) {
        Class<?> t = f.getType();
        if (Collection.class.isAssignableFrom(t)) {
            Type generic = f.getGenericType();
            if (!(generic instanceof ParameterizedType)) {
                return null;
            }
            Type[] args = ((ParameterizedType) generic).getActualTypeArguments();
            if (args.length != 1 || !(args[0] instanceof Class)) {
                return null;
            }
            t = (Class<?>) args[0];
        }
        return DataSupport.class.isAssignableFrom(t) && t != DataSupport.class ? t : null;
    }

    // True for a List<String> field, which is kept in one text column.
    private static boolean strings(Field f) {
        Type generic = f.getGenericType();
        return List.class.isAssignableFrom(f.getType()) && generic instanceof ParameterizedType
                && ((ParameterizedType) generic).getActualTypeArguments()[0] == String.class;
    }

    // True when owner has a collection of type.
    private static boolean hasMany(Class<?> owner, Class<?> type) {
        for (Field f : fields(owner)) {
            if (Collection.class.isAssignableFrom(f.getType()) && target(f) == type) {
                return true;
            }
        }
        return false;
    }
}
