package app.db.operation;

import androidx.annotation.NonNull;

import com.raizlabs.android.dbflow.sql.language.property.IndexProperty;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

abstract public class InsertOrUpdateOperation<TModel> extends BaseOperation {

    @Override
    public void apply(@NonNull final DatabaseWrapper databaseWrapper) {
        // isInsert always returns true here, so drop runs only when a subclass overrides isInsert.
        if (isInsert()) {
            getExecutor().createIfNotExists(databaseWrapper);
        } else {
            getExecutor().drop(databaseWrapper);
        }
    }

    public boolean isInsert() {
        return true;
    }

    @NonNull
    abstract public IndexProperty getExecutor();

}
