// Stands in for DBFlow 4's FlowCursor (not served): i2 = getStringOrDefault,
// W1 = getLongOrDefault, R = getBoolean.
package g8;

import android.database.Cursor;
import android.database.CursorWrapper;

public class j_2 extends CursorWrapper {

    public j_2(Cursor cursor) {
        super(cursor);
    }

    public String i2(String column) {
        int index = getColumnIndex(column);
        return index == -1 || isNull(index) ? null : getString(index);
    }

    public long W1(String column) {
        int index = getColumnIndex(column);
        return index == -1 || isNull(index) ? 0 : getLong(index);
    }

    public boolean R(int index) {
        return getInt(index) == 1;
    }
}
