package app.db.operation;

import androidx.annotation.NonNull;

import g8.i_2;

abstract public class InsertOrUpdateOperation<TModel> extends BaseOperation {

    @Override
    public void apply(@NonNull final i_2 databaseWrapper) {
        // isInsert always returns true here, so d runs only when a subclass overrides isInsert.
        if (isInsert()) {
            getExecutor().b(databaseWrapper);
        } else {
            getExecutor().d(databaseWrapper);
        }
    }

    public boolean isInsert() {
        return true;
    }

    @NonNull
    abstract public b8.b_2 getExecutor();

}
