// Stands in for DBFlow 4's Index (not served): g1 = on(table), w = and(column),
// h1 = unique, x = getQuery (the CREATE INDEX statement).
package a8;

import com.raizlabs.android.dbflow.config.FlowManager;

import java.util.ArrayList;
import java.util.List;

public class j_2<T> {

    public final String name;
    Class<T> table;
    boolean unique;
    final List<b8.a_2> columns = new ArrayList<>();

    public j_2(String name) {
        this.name = name;
    }

    public j_2<T> g1(Class<T> table) {
        this.table = table;
        return this;
    }

    public j_2<T> w(b8.a_2 column) {
        columns.add(column);
        return this;
    }

    public j_2<T> h1(boolean unique) {
        this.unique = unique;
        return this;
    }

    public String x() {
        StringBuilder sql = new StringBuilder("CREATE ").append(unique ? "UNIQUE " : "")
                .append("INDEX IF NOT EXISTS ").append(com.raizlabs.android.dbflow.sql.c_2.r1(name))
                .append(" ON ").append(FlowManager.l(table).o()).append('(');
        for (int i = 0; i < columns.size(); i++) {
            sql.append(i > 0 ? ", " : "").append(columns.get(i).column());
        }
        return sql.append(')').toString();
    }
}
