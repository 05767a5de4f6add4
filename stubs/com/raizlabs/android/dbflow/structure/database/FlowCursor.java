// Stands in for DBFlow 4's FlowCursor (not served): i2 = getStringOrDefault,
// W1 = getLongOrDefault, R = getBoolean.
package com.raizlabs.android.dbflow.structure.database;

import android.database.Cursor;
import android.database.CursorWrapper;

public class FlowCursor extends CursorWrapper {

    public FlowCursor(Cursor cursor) {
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
