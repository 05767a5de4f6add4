// Stands in for DBFlow 4's ModelAdapter (not served), which the app's table classes
// (app.db.model.*Table) extend. The hooks keep their short names: F model class,
// o table name, p0/o0/w0/E0/s0 CREATE/INSERT/auto-id INSERT/UPDATE/DELETE statements,
// k/t/f/j bind them, N loads a row, Q makes a model, D exists, I key clause, w/q auto-increment id,
// Y the model saver. s = saveAll, u = deleteAll.
package com.raizlabs.android.dbflow.structure;

import android.content.ContentValues;
import android.database.Cursor;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.sql.saveable.ModelSaver;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class ModelAdapter<T> {

    public final DatabaseDefinition database;
    ModelSaver<T> saver;

    public ModelAdapter(DatabaseDefinition database) {
        this.database = database;
    }

    public abstract Class<T> F();

    public abstract String o();

    public abstract String p0();

    public abstract String o0();

    public abstract String E0();

    public abstract String s0();

    public abstract void k(DatabaseStatement statement, T model, int start);

    public abstract void f(DatabaseStatement statement, T model);

    public abstract void j(DatabaseStatement statement, T model);

    public abstract void g(ContentValues values, T model);

    public abstract OperatorGroup I(T model);

    public abstract IProperty[] b0();

    public abstract Property A0(String name);

    public abstract boolean D(T model, DatabaseWrapper wrapper);

    public abstract void N(FlowCursor cursor, T model);

    public abstract T Q();

    public String c0() {
        return null;
    }

    public Number w(T model) {
        return null;
    }

    public String w0() {
        return o0();
    }

    public void c(ContentValues values, T model) {
        g(values, model);
    }

    public void t(DatabaseStatement statement, T model) {
        k(statement, model, 0);
    }

    public void q(T model, Number id) {
    }

    public ModelSaver<T> Y() {
        return new ModelSaver<T>();
    }

    public ModelSaver<T> saver() {
        if (saver == null) {
            saver = Y();
            saver.adapter = this;
        }
        return saver;
    }

    public void s(Collection<T> models) {
        for (T model : models) {
            saver().save(model, database.w());
        }
    }

    public void u(Collection<T> models) {
        for (T model : models) {
            saver().delete(model, database.w());
        }
    }

    /** Reads every row of the cursor into a new model, then closes it. */
    public List<T> load(Cursor cursor) {
        List<T> models = new ArrayList<>();
        try (FlowCursor rows = new FlowCursor(cursor)) {
            while (rows.moveToNext()) {
                T model = Q();
                N(rows, model);
                models.add(model);
            }
        }
        return models;
    }
}
