// Stands in for DBFlow 4's ITransaction (not served): e = execute(DatabaseWrapper).
package com.raizlabs.android.dbflow.structure.database.transaction;

import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

public interface ITransaction {
    void e(DatabaseWrapper databaseWrapper);
}
