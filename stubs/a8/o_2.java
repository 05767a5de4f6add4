// Stands in for DBFlow 4's SQLite entry point (not served): j = selectCountOf(), k = update(table).
package a8;

import com.raizlabs.android.dbflow.config.FlowManager;

public class o_2 {

    public static c_2<Object> j() {
        return new c_2<>("SELECT COUNT(*)");
    }

    public static c_2<Object> select() {
        return new c_2<>("SELECT *");
    }

    public static <T> c_2<T> k(Class<T> table) {
        c_2<T> query = new c_2<>("UPDATE " + FlowManager.l(table).o());
        query.table = table;
        return query;
    }
}
