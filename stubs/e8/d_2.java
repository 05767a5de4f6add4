// Stands in for DBFlow 4's ModelSaver (not served): runs a table class's statements for a model.
package e8;

import com.raizlabs.android.dbflow.structure.g_2;

public class d_2<T> {

    public g_2<T> adapter;

    public boolean save(T model, g8.i_2 wrapper) {
        return adapter.D(model, wrapper) ? update(model, wrapper) : insert(model, wrapper) > -1;
    }

    public long insert(T model, g8.i_2 wrapper) {
        g8.g_2 statement = wrapper.c(adapter.o0());
        adapter.t(statement, model);
        return statement.statement.executeInsert();
    }

    public boolean update(T model, g8.i_2 wrapper) {
        g8.g_2 statement = wrapper.c(adapter.E0());
        adapter.f(statement, model);
        return statement.statement.executeUpdateDelete() > 0;
    }

    public boolean delete(T model, g8.i_2 wrapper) {
        g8.g_2 statement = wrapper.c(adapter.s0());
        adapter.j(statement, model);
        return statement.statement.executeUpdateDelete() > 0;
    }
}
