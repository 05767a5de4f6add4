// Stands in for DBFlow 4's AutoIncrementModelSaver (not served): a model without an id yet is
// inserted without it, and the id SQLite gives is stored back on the model.
package com.raizlabs.android.dbflow.sql.saveable;

import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

public class AutoIncrementModelSaver<T> extends ModelSaver<T> {

    @Override
    public long insert(T model, DatabaseWrapper wrapper) {
        Number id = adapter.getAutoIncrementingId(model);
        if (id != null && id.longValue() > 0) {
            return super.insert(model, wrapper);
        }
        // Foreign keys are not saved first and no change is notified here, unlike DBFlow.
        DatabaseStatement statement = wrapper.compileStatement(adapter.getInsertStatementQuery());
        adapter.bindToInsertStatement(statement, model, 0);
        long rowId = statement.statement.executeInsert();
        adapter.updateAutoIncrement(model, rowId);
        return rowId;
    }
}
