package app.db.operation;

import d.m0_2;

import g8.i_2;

/**
 * Supplies empty onStart and onEnd, so subclasses only implement apply.
 */
abstract public class BaseOperation implements Operation {

    @Override
    abstract public void apply(@m0_2 i_2 databaseWrapper);

    @Override
    public void onStart() {
    }

    @Override
    public void onEnd() {
    }
}
