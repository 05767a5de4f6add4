// Stands in for DBFlow 4's Select (not served): from(table) starts a SELECT * on its table.
package com.raizlabs.android.dbflow.sql.language;

public class Select {

    public <T> BaseQueriable<T> from(Class<T> table) {
        return SQLite.select().from(table);
    }
}
