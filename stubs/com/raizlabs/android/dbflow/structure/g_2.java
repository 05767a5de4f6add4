// Stands in for DBFlow 4's ModelAdapter (not served), under the short name the app's table
// classes (app.db.model.*Table) extend. The hooks keep their short names: F model class,
// o table name, p0/o0/w0/E0/s0 CREATE/INSERT/auto-id INSERT/UPDATE/DELETE statements,
// k/t/f/j bind them, N loads a row, Q makes a model, D exists, I key clause, w/q auto-increment id,
// Y the model saver. s = saveAll, u = deleteAll.
package com.raizlabs.android.dbflow.structure;

import android.content.ContentValues;
import android.database.Cursor;

import com.raizlabs.android.dbflow.config.b_2;
import com.raizlabs.android.dbflow.sql.language.i_2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class g_2<T> {

    public final b_2 database;
    e8.d_2<T> saver;

    public g_2(b_2 database) {
        this.database = database;
    }

    public abstract Class<T> F();

    public abstract String o();

    public abstract String p0();

    public abstract String o0();

    public abstract String E0();

    public abstract String s0();

    public abstract void k(g8.g_2 statement, T model, int start);

    public abstract void f(g8.g_2 statement, T model);

    public abstract void j(g8.g_2 statement, T model);

    public abstract void g(ContentValues values, T model);

    public abstract i_2 I(T model);

    public abstract b8.a_2[] b0();

    public abstract b8.c_2 A0(String name);

    public abstract boolean D(T model, g8.i_2 wrapper);

    public abstract void N(g8.j_2 cursor, T model);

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

    public void t(g8.g_2 statement, T model) {
        k(statement, model, 0);
    }

    public void q(T model, Number id) {
    }

    public e8.d_2<T> Y() {
        return new e8.d_2<T>();
    }

    public e8.d_2<T> saver() {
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
        try (g8.j_2 rows = new g8.j_2(cursor)) {
            while (rows.moveToNext()) {
                T model = Q();
                N(rows, model);
                models.add(model);
            }
        }
        return models;
    }
}
