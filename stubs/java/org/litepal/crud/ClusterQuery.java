// Stand-in for LitePal (not served): a query built from select(...) and where(...).
package org.litepal.crud;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * Unlike LitePal's ClusterQuery there is no order, limit or offset, so find returns rows in
 * SQLite's own order and findFirst takes whichever row comes first.
 */
public class ClusterQuery {

    private final String[] columns;
    private String[] conditions;

    ClusterQuery(String[] columns, String[] conditions) {
        this.columns = columns;
        this.conditions = conditions;
    }

    /** Replaces the conditions: "col = ? and col2 = ?" followed by the arguments. */
    public ClusterQuery where(String... conditions) {
        this.conditions = conditions;
        return this;
    }

    public <T> List<T> find(Class<T> modelClass) {
        return find(modelClass, false);
    }

    public <T> List<T> find(Class<T> modelClass, boolean isEager) {
        return DataSupport.query(modelClass, columns, conditions, null, null, isEager);
    }

    public <T> FindMultiExecutor findAsync(Class<T> modelClass) {
        return findAsync(modelClass, false);
    }

    public <T> FindMultiExecutor findAsync(final Class<T> modelClass, final boolean isEager) {
        return new FindMultiExecutor(new Callable<List<?>>() {
            @Override
            public List<?> call() {
                return find(modelClass, isEager);
            }
        });
    }

    public <T> T findFirst(Class<T> modelClass) {
        return findFirst(modelClass, false);
    }

    public <T> T findFirst(Class<T> modelClass, boolean isEager) {
        return DataSupport.first(DataSupport.query(modelClass, columns, conditions, null, "1", isEager));
    }

    public <T> FindExecutor findFirstAsync(Class<T> modelClass) {
        return findFirstAsync(modelClass, false);
    }

    public <T> FindExecutor findFirstAsync(final Class<T> modelClass, final boolean isEager) {
        return new FindExecutor(new Callable<Object>() {
            @Override
            public Object call() {
                return findFirst(modelClass, isEager);
            }
        });
    }

    public <T> T findLast(Class<T> modelClass) {
        return DataSupport.first(DataSupport.query(modelClass, columns, conditions, "id desc", "1", false));
    }

    public int count(Class<?> modelClass) {
        return DataSupport.count(modelClass, conditions);
    }
}
