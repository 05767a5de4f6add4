package app.db.operation;

import d.m0_2;

import g8.i_2;

abstract public class InsertOrUpdateOperation<TModel> extends BaseOperation {

    @Override
    public void apply(@m0_2 final i_2 databaseWrapper) {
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

    @m0_2
    abstract public b8.b_2 getExecutor();

}
