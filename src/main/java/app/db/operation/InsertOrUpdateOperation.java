/*
 * Applies the index returned by getIndexProperty to the database. It creates the index if it is
 * absent while shouldCreate is true, and drops it otherwise. Subclasses supply the index and can
 * override shouldCreate to turn the operation into a removal.
 */
package app.db.operation;

import androidx.annotation.NonNull;

import com.raizlabs.android.dbflow.sql.language.property.IndexProperty;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

abstract public class InsertOrUpdateOperation<TModel> extends BaseOperation {

    @Override
    public void apply(@NonNull final DatabaseWrapper databaseWrapper) {
        // shouldCreate always returns true here, so drop runs only when a subclass overrides it.
        if (shouldCreate()) {
            getIndexProperty().createIfNotExists(databaseWrapper);
        } else {
            getIndexProperty().drop(databaseWrapper);
        }
    }

    public boolean shouldCreate() {
        return true;
    }

    @NonNull
    abstract public IndexProperty getIndexProperty();

}
