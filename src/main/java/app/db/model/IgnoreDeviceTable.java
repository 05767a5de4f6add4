package app.db.model;

import a8.o_2;

import android.content.ContentValues;

import com.welsaZa.android.database.IgnoreDevice;
import com.raizlabs.android.dbflow.structure.g_2;

import g8.i_2;
import g8.j_2;

/**
 * Adapter for IgnoreDevice. The row key is the text dwNodeId, which is supplied by the model
 * rather than generated.
 */
public final class IgnoreDeviceTable extends g_2<IgnoreDevice> {

    public static final b8.c_2<String> nodeIdColumn = new b8.c_2<String>(IgnoreDevice.class, "dwNodeId");

    public static final b8.c_2<Boolean> isIgnoreColumn = new b8.c_2<Boolean>(IgnoreDevice.class, "isIgnore");

    public static final b8.a_2[] allColumns = new b8.a_2[]{nodeIdColumn, isIgnoreColumn};

    @Override
    public final Class<IgnoreDevice> F() {
        return IgnoreDevice.class;
    }

    @Override
    public final void j(final g8.g_2 wrapper, final IgnoreDevice model) {
        // Binds only the key, for the single placeholder of the DELETE statement.
        wrapper.k(1, model.dwNodeId);
    }

    @Override
    public final String s0() {
        return "DELETE FROM `IgnoreDevice` WHERE `dwNodeId`=?";
    }

    @Override
    public final String o0() {
        return "INSERT INTO `IgnoreDevice`(`dwNodeId`,`isIgnore`) VALUES (?,?)";
    }

    @Override
    public final void k(final g8.g_2 wrapper, final IgnoreDevice model, final int start) {
        wrapper.k(start + 1, model.dwNodeId);
        // The boolean is stored in the INTEGER column as 1 or 0.
        wrapper.h(start + 2, model.isIgnore ? 1L : 0L);
    }

    @Override
    public final String E0() {
        return "UPDATE `IgnoreDevice` SET `dwNodeId`=?,`isIgnore`=? WHERE `dwNodeId`=?";
    }

    @Override
    public final void f(final g8.g_2 wrapper, final IgnoreDevice model) {
        wrapper.k(1, model.dwNodeId);
        wrapper.h(2, model.isIgnore ? 1L : 0L);
        // The third placeholder is the WHERE key. It is bound from the same field as the new
        // value, so a row is matched by the model's current dwNodeId.
        wrapper.k(3, model.dwNodeId);
    }

    @Override
    public final String p0() {
        return "CREATE TABLE IF NOT EXISTS `IgnoreDevice`(`dwNodeId` TEXT, `isIgnore` INTEGER, PRIMARY KEY(`dwNodeId`))";
    }

    @Override
    public final com.raizlabs.android.dbflow.sql.language.i_2 I(final IgnoreDevice model) {
        com.raizlabs.android.dbflow.sql.language.i_2 clause = com.raizlabs.android.dbflow.sql.language.i_2.n1();
        clause.k1(nodeIdColumn.e0(model.dwNodeId));
        return clause;
    }

    @Override
    public final b8.a_2[] b0() {
        return allColumns;
    }

    @Override
    public final b8.c_2 A0(String name) {
        final String columnName = com.raizlabs.android.dbflow.sql.c_2.r1(name);
        // Names are compared in their backtick-quoted form; an unknown name throws.
        switch (columnName) {
            case "`dwNodeId`":
                return nodeIdColumn;
            case "`isIgnore`":
                return isIgnoreColumn;
            default:
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");

        }
    }

    @Override
    public final void g(final ContentValues values, final IgnoreDevice model) {
        values.put("`dwNodeId`", model.dwNodeId);
        values.put("`isIgnore`", model.isIgnore ? 1 : 0);
    }

    @Override
    public final boolean D(final IgnoreDevice model, final i_2 wrapper) {
        // There is no shortcut here: the existence check always queries the table by dwNodeId.
        return o_2.j().y(IgnoreDevice.class).k1(I(model)).h0(wrapper);
    }

    @Override
    public final String o() {
        return "`IgnoreDevice`";
    }

    @Override
    public final void N(final j_2 cursor, final IgnoreDevice model) {
        model.dwNodeId = cursor.i2("dwNodeId");
        final int indexisIgnore = cursor.getColumnIndex("isIgnore");
        // A missing column or a NULL value reads as false.
        if (indexisIgnore != -1 && !cursor.isNull(indexisIgnore)) {
            model.isIgnore = cursor.R(indexisIgnore);
        } else {
            model.isIgnore = false;
        }
    }

    @Override
    public final IgnoreDevice Q() {
        return new IgnoreDevice();
    }

    public IgnoreDeviceTable(final com.raizlabs.android.dbflow.config.b_2 databaseDefinition) {
        super(databaseDefinition);
    }
}
