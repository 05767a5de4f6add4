// Stands in for DBFlow 4's IndexProperty (not served): b = createIfNotExists(DatabaseWrapper),
// d = drop(DatabaseWrapper).
package b8;

public class b_2<T> {

    public final a8.j_2<T> index;

    public b_2(String indexName, boolean unique, Class<T> table, a_2... columns) {
        index = new a8.j_2<T>(indexName).g1(table).h1(unique);
        for (a_2 column : columns) {
            index.w(column);
        }
    }

    public void b(g8.i_2 wrapper) {
        wrapper.b(index.x());
    }

    public void d(g8.i_2 wrapper) {
        wrapper.b("DROP INDEX IF EXISTS " + com.raizlabs.android.dbflow.sql.c_2.r1(index.name));
    }
}
