// Stands in for DBFlow 4's DatabaseDefinition (not served), under the short name the table
// classes use: one SQLite database (Android's SQLiteOpenHelper) with its registered tables.
// i = beginTransactionAsync; the transaction runs at once on the calling thread.
package com.raizlabs.android.dbflow.config;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.raizlabs.android.dbflow.structure.g_2;

import java.util.ArrayList;
import java.util.List;

public abstract class b_2 {

    public final Class<?> key;
    final String name;
    final int version;
    final List<g_2<?>> tables = new ArrayList<>();
    SQLiteOpenHelper helper;

    protected b_2(Class<?> key, String name, int version) {
        this.key = key;
        this.name = name;
        this.version = version;
    }

    protected void add(g_2<?> table) {
        tables.add(table);
    }

    void open(Context context, boolean now) {
        helper = new SQLiteOpenHelper(context, name + ".db", null, version) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                for (g_2<?> table : tables) {
                    db.execSQL(table.p0());
                }
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                onCreate(db);
            }
        };
        if (now) {
            helper.getWritableDatabase();
        }
    }

    /** The open database, as DBFlow's DatabaseWrapper. */
    public g8.i_2 w() {
        return new g8.i_2(helper.getWritableDatabase());
    }

    public Transaction i(h8.d_2 transaction) {
        return new Transaction(transaction);
    }

    /** DBFlow's Transaction and its Builder: b() = build(), c() = execute(). */
    public class Transaction {
        final h8.d_2 transaction;

        Transaction(h8.d_2 transaction) {
            this.transaction = transaction;
        }

        public Transaction b() {
            return this;
        }

        public void c() {
            g8.i_2 wrapper = w();
            wrapper.db.beginTransaction();
            try {
                transaction.e(wrapper);
                wrapper.db.setTransactionSuccessful();
            } finally {
                wrapper.db.endTransaction();
            }
        }
    }
}
