// Stands in for DBFlow 4's Delete (not served): deleteAll = Delete.table(Class), which deletes
// every row at once.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

public class Delete {

    public static void deleteAll(Class<?> table) {
        ModelAdapter<?> adapter = FlowManager.l(table);
        adapter.database.w().b("DELETE FROM " + adapter.o());
    }
}
