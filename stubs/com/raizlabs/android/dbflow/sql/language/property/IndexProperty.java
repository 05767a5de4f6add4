// Stands in for DBFlow 4's IndexProperty (not served): an index that createIfNotExists makes and
// drop removes.
package com.raizlabs.android.dbflow.sql.language.property;

import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.Index;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

public class IndexProperty<T> {

    /**
     * The index is a public field in this stub, while DBFlow 4 keeps it private and gives it out
     * through getIndex().
     */
    public final Index<T> index;

    public IndexProperty(String indexName, boolean unique, Class<T> table, IProperty... columns) {
        index = new Index<T>(indexName).on(table).unique(unique);
        for (IProperty column : columns) {
            index.and(column);
        }
    }

    public void createIfNotExists(DatabaseWrapper wrapper) {
        wrapper.execSQL(index.getQuery());
    }

    public void drop(DatabaseWrapper wrapper) {
        wrapper.execSQL("DROP INDEX IF EXISTS " + QueryBuilder.quoteIfNeeded(index.name));
    }
}
