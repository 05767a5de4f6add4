// Stands in for DBFlow 4's DatabaseDefinition (not served): one SQLite database (Android's
// SQLiteOpenHelper) with its registered tables. A transaction begun with beginTransactionAsync
// runs at once on the calling thread.
package com.raizlabs.android.dbflow.config;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.transaction.ITransaction;

import java.util.ArrayList;
import java.util.List;

public abstract class DatabaseDefinition {

    public final Class<?> key;
    final String name;
    final int version;
    final List<ModelAdapter<?>> tables = new ArrayList<>();
    SQLiteOpenHelper helper;

    protected DatabaseDefinition(Class<?> key, String name, int version) {
        this.key = key;
        this.name = name;
        this.version = version;
    }

    protected void add(ModelAdapter<?> table) {
        tables.add(table);
    }

    void open(Context context, boolean now) {
        helper = new SQLiteOpenHelper(context, name + ".db", null, version) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                for (ModelAdapter<?> table : tables) {
                    db.execSQL(table.getCreationQuery());
                }
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                // On upgrade this stub only reruns each table's creation query and runs no
                // migrations, unlike DBFlow, which also applies the database's registered
                // migrations.
                onCreate(db);
            }
        };
        if (now) {
            helper.getWritableDatabase();
        }
    }

    /** The open database, as DBFlow's DatabaseWrapper. */
    public DatabaseWrapper getWritableDatabase() {
        return new DatabaseWrapper(helper.getWritableDatabase());
    }

    public Transaction beginTransactionAsync(ITransaction transaction) {
        return new Transaction(transaction);
    }

    /** DBFlow's Transaction and its Builder in one: build() gives this, execute() runs it. */
    public class Transaction {
        final ITransaction transaction;

        Transaction(ITransaction transaction) {
            this.transaction = transaction;
        }

        public Transaction build() {
            return this;
        }

        public void execute() {
            DatabaseWrapper wrapper = getWritableDatabase();
            wrapper.db.beginTransaction();
            try {
                transaction.execute(wrapper);
                wrapper.db.setTransactionSuccessful();
            } finally {
                wrapper.db.endTransaction();
            }
        }
    }
}
