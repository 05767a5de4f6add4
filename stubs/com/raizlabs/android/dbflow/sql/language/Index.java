// Stands in for DBFlow 4's Index (not served): g1 = on(table), w = and(column),
// h1 = unique, x = getQuery (the CREATE INDEX statement).
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;

import java.util.ArrayList;
import java.util.List;

public class Index<T> {

    public final String name;
    Class<T> table;
    boolean unique;
    final List<IProperty> columns = new ArrayList<>();

    public Index(String name) {
        this.name = name;
    }

    public Index<T> g1(Class<T> table) {
        this.table = table;
        return this;
    }

    public Index<T> w(IProperty column) {
        columns.add(column);
        return this;
    }

    public Index<T> h1(boolean unique) {
        this.unique = unique;
        return this;
    }

    public String x() {
        StringBuilder sql = new StringBuilder("CREATE ").append(unique ? "UNIQUE " : "")
                .append("INDEX IF NOT EXISTS ").append(QueryBuilder.r1(name))
                .append(" ON ").append(FlowManager.l(table).o()).append('(');
        for (int i = 0; i < columns.size(); i++) {
            sql.append(i > 0 ? ", " : "").append(columns.get(i).column());
        }
        return sql.append(')').toString();
    }
}
