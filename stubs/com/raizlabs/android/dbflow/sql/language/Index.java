// Stands in for DBFlow 4's Index (not served): on(table), and(column) and unique build the
// CREATE INDEX statement that getQuery gives.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike DBFlow's Index, there is no enable() or disable() here; getQuery only builds the
 * statement, and the caller has to run it.
 */
public class Index<T> {

    public final String name;
    Class<T> table;
    boolean unique;
    final List<IProperty> columns = new ArrayList<>();

    public Index(String name) {
        this.name = name;
    }

    public Index<T> on(Class<T> table) {
        this.table = table;
        return this;
    }

    public Index<T> and(IProperty column) {
        columns.add(column);
        return this;
    }

    public Index<T> unique(boolean unique) {
        this.unique = unique;
        return this;
    }

    public String getQuery() {
        StringBuilder sql = new StringBuilder("CREATE ").append(unique ? "UNIQUE " : "")
                .append("INDEX IF NOT EXISTS ").append(QueryBuilder.quoteIfNeeded(name))
                .append(" ON ").append(FlowManager.getModelAdapter(table).getTableName()).append('(');
        for (int i = 0; i < columns.size(); i++) {
            sql.append(i > 0 ? ", " : "").append(columns.get(i).column());
        }
        return sql.append(')').toString();
    }
}
