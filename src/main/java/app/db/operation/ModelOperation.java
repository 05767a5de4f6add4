package app.db.operation;

import androidx.annotation.NonNull;

import com.raizlabs.android.dbflow.sql.language.Index;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

/**
 * Runs the statement built for a table of the given model class.
 *
 * @param <TModel> the model type
 */
abstract public class ModelOperation<TModel> extends BaseOperation {

    public Index<TModel> query;

    public Class<TModel> modelClass;

    public ModelOperation(@NonNull final Class<TModel> modelClass) {
        this.modelClass = modelClass;
    }

    @Override
    public final void apply(@NonNull final DatabaseWrapper databaseWrapper) {
        // Runs the SQL text of the query, building the query first if it does not exist.
        databaseWrapper.execSQL(getQuery().getQuery());
    }

    @Override
    @androidx.annotation.CallSuper
    public void onStart() {
        // Builds the query if it is absent, so apply runs this same instance with its conditions.
        this.query = this.getQuery();
    }

    @Override
    @androidx.annotation.CallSuper
    public void onEnd() {
        // Clears both fields once the statement has run.
        this.modelClass = null;
        this.query = null;
    }

    @NonNull
    public ModelOperation<TModel> where(final IProperty condition) {
        getQuery().and(condition);
        return this;
    }

    @NonNull
    abstract public String getTableName();

    /**
     * Builds the query lazily for the model class.
     */
    @NonNull
    public Index<TModel> getQuery() {
        // The query is built once and reused. where and enableCache change this instance, so
        // conditions add up across calls.
        if (null == query) {
            query = new Index<TModel>(getTableName()).on(modelClass);
        }
        return query;
    }

    @NonNull
    public String getQueryString() {
        return getQuery().getQuery();
    }

    @NonNull
    public ModelOperation<TModel> enableCache() {
        getQuery().unique(true);
        return this;
    }
}
