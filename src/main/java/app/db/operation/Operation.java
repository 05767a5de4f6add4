/*
 * Describes one database step applied through a DatabaseWrapper, plus onStart and onEnd hooks.
 * Implementations such as ModelOperation use these hooks to build and then clear their state.
 */
package app.db.operation;

import androidx.annotation.NonNull;

import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

public interface Operation {

    void apply(@NonNull DatabaseWrapper databaseWrapper);

    void onStart();

    void onEnd();
}
