package app.db.operation;

import androidx.annotation.NonNull;

import g8.i_2;

/**
 * Supplies empty onStart and onEnd, so subclasses only implement apply.
 */
abstract public class BaseOperation implements Operation {

    @Override
    abstract public void apply(@NonNull i_2 databaseWrapper);

    @Override
    public void onStart() {
    }

    @Override
    public void onEnd() {
    }
}
