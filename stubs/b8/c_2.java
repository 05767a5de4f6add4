// Stands in for DBFlow 4's Property (not served): a typed column; e0 = eq.
package b8;

import a8.n_2;

public class c_2<T> implements a_2 {

    public final Class<?> table;
    final String column;

    public c_2(Class<?> table, String name) {
        this.table = table;
        this.column = com.raizlabs.android.dbflow.sql.c_2.r1(name);
    }

    @Override
    public String column() {
        return column;
    }

    public n_2 e0(T value) {
        return (sql, args) -> {
            sql.append(column).append("=?");
            args.add(value instanceof Boolean ? ((Boolean) value ? 1 : 0) : value);
        };
    }
}
