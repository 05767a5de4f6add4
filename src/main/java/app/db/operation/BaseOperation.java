/*
 * Gives Operation implementations empty onStart and onEnd hooks, so a subclass only has to supply
 * apply.
 */
package app.db.operation;

import androidx.annotation.NonNull;

import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

abstract public class BaseOperation implements Operation {

    @Override
    abstract public void apply(@NonNull DatabaseWrapper databaseWrapper);

    @Override
    public void onStart() {
    }

    @Override
    public void onEnd() {
    }
}
