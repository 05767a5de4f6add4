// Stands in for DBFlow 4's DatabaseStatement (not served): a compiled SQLiteStatement;
// k = bindStringOrNull, h = bindLong.
package com.raizlabs.android.dbflow.structure.database;

import android.database.sqlite.SQLiteStatement;

public class DatabaseStatement {

    public final SQLiteStatement statement;

    public DatabaseStatement(SQLiteStatement statement) {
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
