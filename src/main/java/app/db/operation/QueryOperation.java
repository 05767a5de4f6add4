package app.db.operation;

import a8.n_2;
import a8.o_2;

import com.raizlabs.android.dbflow.sql.language.i_2;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Builds a statement on the model's table from two condition groups and runs it.
 *
 * @param <TModel> the model type
 */
public class QueryOperation<TModel> extends BaseOperation {

    @Nullable
    public i_2 whereGroup;

    @Nullable
    public i_2 orderGroup;

    public final Class<TModel> modelClass;

    public QueryOperation(@NonNull final Class<TModel> modelClass) {
        this.modelClass = modelClass;
    }

    @Override
    public final void apply(@NonNull final g8.i_2 databaseWrapper) {
        // The statement is rebuilt from the current groups on every apply.
        getQuery().e(databaseWrapper);
    }

    @Override
    @androidx.annotation.CallSuper
    public void onEnd() {
        // Drops both groups once the statement has run.
        this.orderGroup = null;
        this.whereGroup = null;
    }

    @NonNull
    public a8.c_2<TModel> getQuery() {
        // Either group is still null if orderBy or where was never called, and is passed on as
        // null.
        return o_2.k(modelClass).W0(orderGroup).k1(whereGroup);
    }

    @NonNull
    public QueryOperation<TModel> orderBy(final n_2... conditions) {
        // The group is created on the first call; later calls add to the same group.
        if (null == orderGroup) {
            orderGroup = i_2.r1();
        }
        orderGroup.m1(conditions);
        return this;
    }

    @NonNull
    public QueryOperation<TModel> where(final n_2... conditions) {
        if (null == whereGroup) {
            whereGroup = i_2.r1();
        }
        whereGroup.m1(conditions);
        return this;
    }
}
