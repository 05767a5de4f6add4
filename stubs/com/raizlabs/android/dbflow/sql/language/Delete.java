// Stands in for DBFlow 4's Delete (not served): table(Class) deletes every row of a table.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

public class Delete {

    public static void table(Class<?> table) {
        ModelAdapter<?> adapter = FlowManager.getModelAdapter(table);
        adapter.database.getWritableDatabase().execSQL("DELETE FROM " + adapter.getTableName());
    }
}
