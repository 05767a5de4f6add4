package app.db.model;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import preset.PrePoint;

/** Adapter for PrePoint; devId and serNum are the key, so saving a slot again updates it. */
public final class PrePointTable extends ModelAdapter<PrePoint> {

    public static final Property<String> devIdColumn = new Property<String>(PrePoint.class, "devId");

    public static final Property<Integer> serNumColumn = new Property<Integer>(PrePoint.class, "serNum");

    public static final Property<String> imagePathColumn = new Property<String>(PrePoint.class, "imagePath");

    public PrePointTable(final DatabaseDefinition databaseDefinition) {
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
    public final void k(final DatabaseStatement wrapper, final PrePoint model, final int start) {
        wrapper.k(start + 1, model.devId);
        wrapper.h(start + 2, model.serNum);
        wrapper.k(start + 3, model.imagePath);
    }

    @Override
    public final void f(final DatabaseStatement wrapper, final PrePoint model) {
        k(wrapper, model, 0);
        wrapper.k(4, model.devId);
        wrapper.h(5, model.serNum);
    }

    @Override
    public final void j(final DatabaseStatement wrapper, final PrePoint model) {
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
    public final OperatorGroup I(final PrePoint model) {
        return OperatorGroup.n1().k1(devIdColumn.e0(model.devId))
                .k1(serNumColumn.e0(model.serNum));
    }

    @Override
    public final IProperty[] b0() {
        return new IProperty[]{devIdColumn, serNumColumn, imagePathColumn};
    }

    @Override
    public final Property A0(String name) {
        switch (QueryBuilder.r1(name)) {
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
    public final boolean D(final PrePoint model, final DatabaseWrapper wrapper) {
        return SQLite.j().y(PrePoint.class).k1(I(model)).h0(wrapper);
    }

    @Override
    public final void N(final FlowCursor cursor, final PrePoint model) {
        model.devId = cursor.i2("devId");
        model.serNum = (int) cursor.W1("serNum");
        model.imagePath = cursor.i2("imagePath");
    }

    @Override
    public final PrePoint Q() {
        return new PrePoint();
    }
}
