package app.db.operation;

import d.m0_2;

import g8.i_2;

/**
 * A unit of database work. apply receives the database wrapper; onStart and onEnd are hooks.
 */
public interface Operation {

    void apply(@m0_2 i_2 databaseWrapper);

    void onStart();

    void onEnd();
}
