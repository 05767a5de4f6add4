package app.db.operation;

import androidx.annotation.NonNull;

import com.raizlabs.android.dbflow.sql.language.Index;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

/**
 * Creates an index, built on the table of the given model class.
 *
 * @param <TModel> the model type
 */
abstract public class ModelOperation<TModel> extends BaseOperation {

    public Index<TModel> index;

    public Class<TModel> modelClass;

    public ModelOperation(@NonNull final Class<TModel> modelClass) {
        this.modelClass = modelClass;
    }

    @Override
    public final void apply(@NonNull final DatabaseWrapper databaseWrapper) {
        // Runs the CREATE INDEX statement, building the index first if it does not exist.
        databaseWrapper.execSQL(getIndex().getQuery());
    }

    @Override
    @androidx.annotation.CallSuper
    public void onStart() {
        // Builds the index if it is absent, so apply runs this same instance with its columns.
        this.index = this.getIndex();
    }

    @Override
    @androidx.annotation.CallSuper
    public void onEnd() {
        // Clears both fields once the statement has run.
        this.modelClass = null;
        this.index = null;
    }

    @NonNull
    public ModelOperation<TModel> addColumn(final IProperty column) {
        getIndex().and(column);
        return this;
    }

    @NonNull
    abstract public String getIndexName();

    /**
     * Builds the index lazily for the model class.
     */
    @NonNull
    public Index<TModel> getIndex() {
        // The index is built once and reused. addColumn and unique change this instance, so
        // columns add up across calls.
        if (null == index) {
            index = new Index<TModel>(getIndexName()).on(modelClass);
        }
        return index;
    }

    @NonNull
    public String getQueryString() {
        return getIndex().getQuery();
    }

    @NonNull
    public ModelOperation<TModel> unique() {
        getIndex().unique(true);
        return this;
    }
}
