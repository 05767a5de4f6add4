package app.db.model;

import a8.o_2;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.structure.g_2;

import g8.i_2;
import g8.j_2;

import preset.PrePoint;

/** Adapter for PrePoint; devId and serNum are the key, so saving a slot again updates it. */
public final class PrePointTable extends g_2<PrePoint> {

    public static final b8.c_2<String> devIdColumn = new b8.c_2<String>(PrePoint.class, "devId");

    public static final b8.c_2<Integer> serNumColumn = new b8.c_2<Integer>(PrePoint.class, "serNum");

    public static final b8.c_2<String> imagePathColumn = new b8.c_2<String>(PrePoint.class, "imagePath");

    public PrePointTable(final com.raizlabs.android.dbflow.config.b_2 databaseDefinition) {
        super(databaseDefinition);
    }

    @Override
    public final Class<PrePoint> F() {
        return PrePoint.class;
    }

    @Override
    public final String o() {
        return "`PrePoint`";
    }

    @Override
    public final String p0() {
        return "CREATE TABLE IF NOT EXISTS `PrePoint`(`devId` TEXT, `serNum` INTEGER, `imagePath` TEXT, PRIMARY KEY(`devId`, `serNum`))";
    }

    @Override
    public final String o0() {
        return "INSERT INTO `PrePoint`(`devId`,`serNum`,`imagePath`) VALUES (?,?,?)";
    }

    @Override
    public final String E0() {
        return "UPDATE `PrePoint` SET `devId`=?,`serNum`=?,`imagePath`=? WHERE `devId`=? AND `serNum`=?";
    }

    @Override
    public final String s0() {
        return "DELETE FROM `PrePoint` WHERE `devId`=? AND `serNum`=?";
    }

    @Override
    public final void k(final g8.g_2 wrapper, final PrePoint model, final int start) {
        wrapper.k(start + 1, model.devId);
        wrapper.h(start + 2, model.serNum);
        wrapper.k(start + 3, model.imagePath);
    }

    @Override
    public final void f(final g8.g_2 wrapper, final PrePoint model) {
        k(wrapper, model, 0);
        wrapper.k(4, model.devId);
        wrapper.h(5, model.serNum);
    }

    @Override
    public final void j(final g8.g_2 wrapper, final PrePoint model) {
        wrapper.k(1, model.devId);
        wrapper.h(2, model.serNum);
    }

    @Override
    public final void g(final ContentValues values, final PrePoint model) {
        values.put("`devId`", model.devId);
        values.put("`serNum`", model.serNum);
        values.put("`imagePath`", model.imagePath);
    }

    @Override
    public final com.raizlabs.android.dbflow.sql.language.i_2 I(final PrePoint model) {
        return com.raizlabs.android.dbflow.sql.language.i_2.n1().k1(devIdColumn.e0(model.devId))
                .k1(serNumColumn.e0(model.serNum));
    }

    @Override
    public final b8.a_2[] b0() {
        return new b8.a_2[]{devIdColumn, serNumColumn, imagePathColumn};
    }

    @Override
    public final b8.c_2 A0(String name) {
        switch (com.raizlabs.android.dbflow.sql.c_2.r1(name)) {
            case "`devId`":
                return devIdColumn;
            case "`serNum`":
                return serNumColumn;
            case "`imagePath`":
                return imagePathColumn;
            default:
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }

    @Override
    public final boolean D(final PrePoint model, final i_2 wrapper) {
        return o_2.j().y(PrePoint.class).k1(I(model)).h0(wrapper);
    }

    @Override
    public final void N(final j_2 cursor, final PrePoint model) {
        model.devId = cursor.i2("devId");
        model.serNum = (int) cursor.W1("serNum");
        model.imagePath = cursor.i2("imagePath");
    }

    @Override
    public final PrePoint Q() {
        return new PrePoint();
    }
}
