// Stands in for DBFlow 4's IndexProperty (not served): b = createIfNotExists(DatabaseWrapper),
// d = drop(DatabaseWrapper).
package com.raizlabs.android.dbflow.sql.language.property;

import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.Index;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

public class IndexProperty<T> {

    public final Index<T> index;

    public IndexProperty(String indexName, boolean unique, Class<T> table, IProperty... columns) {
        index = new Index<T>(indexName).g1(table).h1(unique);
        for (IProperty column : columns) {
            index.w(column);
        }
    }

    public void b(DatabaseWrapper wrapper) {
        wrapper.b(index.x());
    }

    public void d(DatabaseWrapper wrapper) {
        wrapper.b("DROP INDEX IF EXISTS " + QueryBuilder.r1(index.name));
    }
}
