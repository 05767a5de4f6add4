// Stands in for DBFlow 4's Property (not served): a typed column; eq gives column = value.
package com.raizlabs.android.dbflow.sql.language.property;

import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.SQLOperator;

public class Property<T> implements IProperty {

    public final Class<?> table;
    final String column;

    public Property(Class<?> table, String name) {
        this.table = table;
        this.column = QueryBuilder.quoteIfNeeded(name);
    }

    @Override
    public String column() {
        return column;
    }

    public SQLOperator eq(T value) {
        return (sql, args) -> {
            sql.append(column).append("=?");
            args.add(value instanceof Boolean ? ((Boolean) value ? 1 : 0) : value);
        };
    }
}
