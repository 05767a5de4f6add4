// Stands in for DBFlow 4's DatabaseStatement (not served): a compiled SQLiteStatement;
// k = bindStringOrNull, h = bindLong.
package g8;

import android.database.sqlite.SQLiteStatement;

public class g_2 {

    public final SQLiteStatement statement;

    public g_2(SQLiteStatement statement) {
        this.statement = statement;
    }

    public void k(int index, String value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindString(index, value);
        }
    }

    public void h(int index, long value) {
        statement.bindLong(index, value);
    }
}
