// Stand-in for LitePal (not served): base class of the stored beans; saves, finds, updates and deletes their rows in SQLite.
package org.litepal.crud;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.LitePal;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Callable;

public class DataSupport {

    // Row id; 0 until saved or found.
    long baseObjId;
    // Key columns to fill on this row's next save, set when a parent that lists it was saved first.
    private transient Map<String, Long> pendingKeys;
    // {table, key column, id} of rows saved before this parent that point to it.
    private transient List<String[]> pendingChildren;
    private transient List<String> fieldsToSetToDefault;

    /** Inserts the row, or updates it when already saved, and links it to saved associated rows. */
    public boolean save() {
        long before = baseObjId;
        try {
            SQLiteDatabase db = LitePal.getDatabase();
            db.beginTransaction();
            try {
                saveRow(db);
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            baseObjId = before;
            return false;
        }
    }

    public SaveExecutor saveAsync() {
        return new SaveExecutor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return save();
            }
        });
    }

    /**
     * Updates row id with the fields that differ from a new instance's values, plus those named
     * in setToDefault (LitePal's rule: a field left at its default value is not written).
     */
    public int update(long id) {
        try {
            SQLiteDatabase db = LitePal.getDatabase();
            Table table = table(getClass(), db);
            Object defaults = table.newInstance();
            ContentValues values = table.values(this, defaults);
            if (fieldsToSetToDefault != null) {
                for (String name : fieldsToSetToDefault) {
                    table.putDefault(values, name, defaults);
                }
                fieldsToSetToDefault.clear();
            }
            if (values.size() == 0) {
                return 0;
            }
            return db.update(table.name, values, "id = ?", new String[]{String.valueOf(id)});
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    public UpdateOrDeleteExecutor updateAsync(final long id) {
        return new UpdateOrDeleteExecutor(new Callable<Integer>() {
            @Override
            public Integer call() {
                return update(id);
            }
        });
    }

    /** Deletes this row and the rows of its one-to-many / one-to-one children. */
    public int delete() {
        if (baseObjId <= 0) {
            return 0;
        }
        int rows = delete(getClass(), baseObjId);
        baseObjId = 0;
        return rows;
    }

    /** The next update(id) writes this field's default value too. */
    public void setToDefault(String fieldName) {
        if (fieldsToSetToDefault == null) {
            fieldsToSetToDefault = new ArrayList<>();
        }
        fieldsToSetToDefault.add(fieldName);
    }

    public static ClusterQuery select(String... columns) {
        return new ClusterQuery(columns, null);
    }

    public static ClusterQuery where(String... conditions) {
        return new ClusterQuery(null, conditions);
    }

    public static <T> T find(Class<T> modelClass, long id) {
        return find(modelClass, id, false);
    }

    public static <T> T find(Class<T> modelClass, long id, boolean isEager) {
        return first(query(modelClass, null, new String[]{"id = ?", String.valueOf(id)}, null, null, isEager));
    }

    public static <T> FindExecutor findAsync(Class<T> modelClass, long id) {
        return findAsync(modelClass, id, false);
    }

    public static <T> FindExecutor findAsync(final Class<T> modelClass, final long id, final boolean isEager) {
        return new FindExecutor(new Callable<Object>() {
            @Override
            public Object call() {
                return find(modelClass, id, isEager);
            }
        });
    }

    public static <T> T findLast(Class<T> modelClass) {
        return first(query(modelClass, null, null, "id desc", "1", false));
    }

    public static <T> List<T> findAll(Class<T> modelClass, long... ids) {
        return findAll(modelClass, false, ids);
    }

    public static <T> List<T> findAll(Class<T> modelClass, boolean isEager, long... ids) {
        if (ids == null || ids.length == 0) {
            return query(modelClass, null, null, "id", null, isEager);
        }
        String[] conditions = new String[ids.length + 1];
        StringBuilder where = new StringBuilder("id in (");
        for (int i = 0; i < ids.length; i++) {
            where.append(i == 0 ? "?" : ", ?");
            conditions[i + 1] = String.valueOf(ids[i]);
        }
        conditions[0] = where.append(')').toString();
        return query(modelClass, null, conditions, "id", null, isEager);
    }

    public static <T> FindMultiExecutor findAllAsync(final Class<T> modelClass, final long... ids) {
        return new FindMultiExecutor(new Callable<List<?>>() {
            @Override
            public List<?> call() {
                return findAll(modelClass, ids);
            }
        });
    }

    public static <T> boolean isExist(Class<T> modelClass, String... conditions) {
        return count(modelClass, conditions) > 0;
    }

    /** Saves each in one transaction; throws if one fails. */
    public static <T extends DataSupport> void saveAll(Collection<T> collection) {
        SQLiteDatabase db = LitePal.getDatabase();
        db.beginTransaction();
        try {
            for (T model : collection) {
                model.saveRow(db);
            }
            db.setTransactionSuccessful();
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        } finally {
            db.endTransaction();
        }
    }

    public static <T extends DataSupport> SaveExecutor saveAllAsync(final Collection<T> collection) {
        return new SaveExecutor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                try {
                    saveAll(collection);
                    return true;
                } catch (RuntimeException e) {
                    e.printStackTrace();
                    return false;
                }
            }
        });
    }

    public static int update(Class<?> modelClass, ContentValues values, long id) {
        return updateAll(modelClass, values, "id = ?", String.valueOf(id));
    }

    public static int updateAll(Class<?> modelClass, ContentValues values, String... conditions) {
        SQLiteDatabase db = LitePal.getDatabase();
        return db.update(table(modelClass, db).name, values, whereOf(conditions), argsOf(conditions));
    }

    public static UpdateOrDeleteExecutor updateAllAsync(final Class<?> modelClass, final ContentValues values,
                                                        final String... conditions) {
        return new UpdateOrDeleteExecutor(new Callable<Integer>() {
            @Override
            public Integer call() {
                return updateAll(modelClass, values, conditions);
            }
        });
    }

    public static int delete(Class<?> modelClass, long id) {
        return deleteAll(modelClass, "id = ?", String.valueOf(id));
    }

    /**
     * Deletes the matching rows and, like LitePal, the rows that point to them through this
     * class's one-to-many / one-to-one fields (one level).
     */
    public static int deleteAll(Class<?> modelClass, String... conditions) {
        SQLiteDatabase db = LitePal.getDatabase();
        Table table = table(modelClass, db);
        String where = whereOf(conditions);
        String[] args = argsOf(conditions);
        int rows = 0;
        for (Table.Link link : table.links) {
            if (!link.keyHere) {
                String ids = "select id from " + table.name + (where == null ? "" : " where " + where);
                rows += db.delete(table(link.other, db).name, link.key + " in (" + ids + ")", args);
            }
        }
        return rows + db.delete(table.name, where, args);
    }

    public static UpdateOrDeleteExecutor deleteAllAsync(final Class<?> modelClass, final String... conditions) {
        return new UpdateOrDeleteExecutor(new Callable<Integer>() {
            @Override
            public Integer call() {
                return deleteAll(modelClass, conditions);
            }
        });
    }

    void saveRow(SQLiteDatabase db) throws ReflectiveOperationException {
        Table table = table(getClass(), db);
        ContentValues values = table.values(this, null);
        for (Table.Link link : table.links) {
            if (link.keyHere) {
                DataSupport parent = (DataSupport) link.field.get(this);
                if (parent != null && parent.baseObjId > 0) {
                    values.put(link.key, parent.baseObjId);
                }
            }
        }
        if (pendingKeys != null) {
            for (Map.Entry<String, Long> e : pendingKeys.entrySet()) {
                values.put(e.getKey(), e.getValue());
            }
        }
        if (baseObjId > 0) {
            if (values.size() > 0) {
                db.update(table.name, values, "id = ?", new String[]{String.valueOf(baseObjId)});
            }
        } else {
            baseObjId = db.insertOrThrow(table.name, "id", values);
            table.setId(this, baseObjId);
        }
        pendingKeys = null;
        String id = String.valueOf(baseObjId);
        for (Table.Link link : table.links) {
            Object value = link.field.get(this);
            if (value == null) {
                continue;
            }
            if (link.keyHere) {
                // Parent not saved yet: it sets this row's key when it is.
                DataSupport parent = (DataSupport) value;
                if (parent.baseObjId <= 0) {
                    if (parent.pendingChildren == null) {
                        parent.pendingChildren = new ArrayList<>();
                    }
                    parent.pendingChildren.add(new String[]{table.name, link.key, id});
                }
                continue;
            }
            String other = table(link.other, db).name;
            Collection<?> models = link.many ? (Collection<?>) value : Collections.singleton(value);
            for (Object model : models) {
                if (!(model instanceof DataSupport)) {
                    continue;
                }
                DataSupport child = (DataSupport) model;
                if (child.baseObjId > 0) {
                    setKey(db, other, link.key, String.valueOf(child.baseObjId), baseObjId);
                } else {
                    if (child.pendingKeys == null) {
                        child.pendingKeys = new HashMap<>();
                    }
                    child.pendingKeys.put(link.key, baseObjId);
                }
            }
        }
        if (pendingChildren != null) {
            for (String[] child : pendingChildren) {
                setKey(db, child[0], child[1], child[2], baseObjId);
            }
            pendingChildren = null;
        }
    }

    private static void setKey(SQLiteDatabase db, String table, String key, String rowId, long value) {
        ContentValues values = new ContentValues();
        values.put(key, value);
        db.update(table, values, "id = ?", new String[]{rowId});
    }

    static <T> List<T> query(Class<T> modelClass, String[] columns, String[] conditions, String orderBy,
                             String limit, boolean isEager) {
        SQLiteDatabase db = LitePal.getDatabase();
        Table table = table(modelClass, db);
        if (columns != null && columns.length > 0) {
            List<String> list = new ArrayList<>(Arrays.asList(columns));
            list.add("id");
            columns = list.toArray(new String[0]);
        } else {
            columns = null;
        }
        List<T> result = new ArrayList<>();
        List<long[]> keys = new ArrayList<>();
        Cursor cursor = db.query(table.name, columns, whereOf(conditions), argsOf(conditions), null, null,
                orderBy, limit);
        try {
            Map<String, Integer> index = new HashMap<>();
            String[] names = cursor.getColumnNames();
            for (int i = 0; i < names.length; i++) {
                index.put(names[i].toLowerCase(Locale.US), i);
            }
            while (cursor.moveToNext()) {
                DataSupport row = (DataSupport) table.newInstance();
                table.fill(row, cursor, index);
                result.add(modelClass.cast(row));
                if (isEager) {
                    // Keys held in this row, for its many-to-one fields.
                    long[] k = new long[table.links.size()];
                    for (int i = 0; i < k.length; i++) {
                        Integer c = index.get(table.links.get(i).key);
                        k[i] = table.links.get(i).keyHere && c != null ? cursor.getLong(c) : 0;
                    }
                    keys.add(k);
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        } finally {
            cursor.close();
        }
        if (isEager) {
            for (int i = 0; i < result.size(); i++) {
                loadLinks(table, (DataSupport) result.get(i), keys.get(i));
            }
        }
        return result;
    }

    // Eager loading fills the associated fields one level deep, like LitePal.
    private static void loadLinks(Table table, DataSupport row, long[] keys) {
        String id = String.valueOf(row.baseObjId);
        try {
            for (int i = 0; i < keys.length; i++) {
                Table.Link link = table.links.get(i);
                Field f = link.field;
                if (link.keyHere) {
                    Object parent = keys[i] > 0 ? find(link.other, keys[i]) : null;
                    if (parent != null) {
                        f.set(row, parent);
                    }
                } else if (link.many) {
                    List<?> children = query(link.other, null, new String[]{link.key + " = ?", id}, null, null, false);
                    if (!children.isEmpty()) {
                        f.set(row, f.getType().isAssignableFrom(ArrayList.class)
                                ? new ArrayList<Object>(children) : new HashSet<Object>(children));
                    }
                } else {
                    Object child = first(query(link.other, null, new String[]{link.key + " = ?", id}, null, "1", false));
                    if (child != null) {
                        f.set(row, child);
                    }
                }
            }
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    static int count(Class<?> modelClass, String[] conditions) {
        SQLiteDatabase db = LitePal.getDatabase();
        String where = whereOf(conditions);
        Cursor cursor = db.rawQuery("select count(1) from " + table(modelClass, db).name
                + (where == null ? "" : " where " + where), argsOf(conditions));
        try {
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            cursor.close();
        }
    }

    static <T> T first(List<T> list) {
        return list.isEmpty() ? null : list.get(0);
    }

    /**
     * Any DataSupport class gets its table here on first use, even one not listed in litepal.xml;
     * in LitePal an unmapped class has no table, and its queries fail.
     */
    private static Table table(Class<?> modelClass, SQLiteDatabase db) {
        Table table = Table.of(modelClass);
        table.ensure(db);
        return table;
    }

    private static String whereOf(String[] conditions) {
        return conditions == null || conditions.length == 0 || conditions[0] == null
                || conditions[0].trim().isEmpty() ? null : conditions[0];
    }

    private static String[] argsOf(String[] conditions) {
        return conditions == null || conditions.length < 2 ? null : Arrays.copyOfRange(conditions, 1, conditions.length);
    }
}
