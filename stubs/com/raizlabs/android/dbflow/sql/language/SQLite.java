// Stands in for DBFlow 4's SQLite entry point (not served): selectCountOf, select and update.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.config.FlowManager;

public class SQLite {

    public static BaseQueriable<Object> selectCountOf() {
        return new BaseQueriable<>("SELECT COUNT(*)");
    }

    public static BaseQueriable<Object> select() {
        return new BaseQueriable<>("SELECT *");
    }

    public static <T> BaseQueriable<T> update(Class<T> table) {
        BaseQueriable<T> query = new BaseQueriable<>("UPDATE " + FlowManager.getModelAdapter(table).getTableName());
        query.table = table;
        return query;
    }
}
