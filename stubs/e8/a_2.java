// Stands in for DBFlow 4's AutoIncrementModelSaver (not served): a model without an id yet is
// inserted without it, and the id SQLite gives is stored back on the model.
package e8;

public class a_2<T> extends d_2<T> {

    @Override
    public long insert(T model, g8.i_2 wrapper) {
        Number id = adapter.w(model);
        if (id != null && id.longValue() > 0) {
            return super.insert(model, wrapper);
        }
        g8.g_2 statement = wrapper.c(adapter.w0());
        adapter.k(statement, model, 0);
        long rowId = statement.statement.executeInsert();
        adapter.q(model, rowId);
        return rowId;
    }
}
