package app.db.operation;

import com.raizlabs.android.dbflow.sql.language.BaseQueriable;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLOperator;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Builds a statement on the model's table from two condition groups and runs it.
 *
 * @param <TModel> the model type
 */
public class QueryOperation<TModel> extends BaseOperation {

    @Nullable
    public OperatorGroup whereGroup;

    @Nullable
    public OperatorGroup setGroup;

    public final Class<TModel> modelClass;

    public QueryOperation(@NonNull final Class<TModel> modelClass) {
        this.modelClass = modelClass;
    }

    @Override
    public final void apply(@NonNull final DatabaseWrapper databaseWrapper) {
        // The statement is rebuilt from the current groups on every apply.
        getQuery().execute(databaseWrapper);
    }

    @Override
    @androidx.annotation.CallSuper
    public void onEnd() {
        // Drops both groups once the statement has run.
        this.setGroup = null;
        this.whereGroup = null;
    }

    @NonNull
    public BaseQueriable<TModel> getQuery() {
        // Either group is still null if set or where was never called, and is passed on as
        // null.
        return SQLite.update(modelClass).set(setGroup).where(whereGroup);
    }

    @NonNull
    public QueryOperation<TModel> set(final SQLOperator... conditions) {
        // The group is created on the first call; later calls add to the same group.
        if (null == setGroup) {
            setGroup = OperatorGroup.nonGroupingClause();
        }
        setGroup.andAll(conditions);
        return this;
    }

    @NonNull
    public QueryOperation<TModel> where(final SQLOperator... conditions) {
        if (null == whereGroup) {
            whereGroup = OperatorGroup.nonGroupingClause();
        }
        whereGroup.andAll(conditions);
        return this;
    }
}
