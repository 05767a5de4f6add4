// Stands in for DBFlow 4's ITransaction (not served): e = execute(DatabaseWrapper).
package h8;

public interface d_2 {
    void e(g8.i_2 databaseWrapper);
}
