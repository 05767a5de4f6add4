package app.db.operation;

import androidx.annotation.NonNull;

import g8.i_2;

/**
 * A unit of database work. apply receives the database wrapper; onStart and onEnd are hooks.
 */
public interface Operation {

    void apply(@NonNull i_2 databaseWrapper);

    void onStart();

    void onEnd();
}
