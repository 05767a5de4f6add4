// Stands in for DBFlow 4's SQLite entry point (not served): j = selectCountOf(), k = update(table).
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.config.FlowManager;

public class SQLite {

    public static BaseQueriable<Object> j() {
        return new BaseQueriable<>("SELECT COUNT(*)");
    }

    public static BaseQueriable<Object> select() {
        return new BaseQueriable<>("SELECT *");
    }

    public static <T> BaseQueriable<T> k(Class<T> table) {
        BaseQueriable<T> query = new BaseQueriable<>("UPDATE " + FlowManager.l(table).o());
        query.table = table;
        return query;
    }
}
