// Stands in for DBFlow 4's DatabaseWrapper (not served): the open SQLiteDatabase; b = execSQL.
package g8;

import android.database.sqlite.SQLiteDatabase;

public class i_2 {

    public final SQLiteDatabase db;

    public i_2(SQLiteDatabase db) {
        this.db = db;
    }

    public void b(String sql) {
        db.execSQL(sql);
    }

    public g_2 c(String sql) {
        return new g_2(db.compileStatement(sql));
    }
}
