/*
 * A DBFlow model adapter that maps PrePoint to a three-column table. The library calls these
 * methods to create the table, bind the insert, update and delete statements, build the key
 * condition used for lookups, and fill a PrePoint from a cursor row. The column order devId,
 * serNum, imagePath is the same in every statement, binding, content value and property array.
 * Adding a column therefore means changing all of them together.
 */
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
    public final Class<PrePoint> getModelClass() {
        return PrePoint.class;
    }

    @Override
    public final String getTableName() {
        return "`PrePoint`";
    }

    @Override
    public final String getCreationQuery() {
        // The key over devId and serNum makes a plain insert of a second row for the same device
        // and slot a conflict.
        return "CREATE TABLE IF NOT EXISTS `PrePoint`(`devId` TEXT, `serNum` INTEGER, `imagePath` TEXT, PRIMARY KEY(`devId`, `serNum`))";
    }

    @Override
    public final String getCompiledStatementQuery() {
        return "INSERT INTO `PrePoint`(`devId`,`serNum`,`imagePath`) VALUES (?,?,?)";
    }

    @Override
    public final String getUpdateStatementQuery() {
        return "UPDATE `PrePoint` SET `devId`=?,`serNum`=?,`imagePath`=? WHERE `devId`=? AND `serNum`=?";
    }

    @Override
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `PrePoint` WHERE `devId`=? AND `serNum`=?";
    }

    @Override
    public final void bindToInsertStatement(final DatabaseStatement statement, final PrePoint model, final int start) {
        // Statement indexes are 1-based and shifted by start; the update passes 0, so the values
        // land on slots 1 to 3.
        statement.bindStringOrNull(start + 1, model.devId);
        statement.bindLong(start + 2, model.serNum);
        statement.bindStringOrNull(start + 3, model.imagePath);
    }

    @Override
    public final void bindToUpdateStatement(final DatabaseStatement statement, final PrePoint model) {
        bindToInsertStatement(statement, model, 0);
        // Slots 4 and 5 are the WHERE key and come from the same model, so the update rewrites the
        // row whose key the model already holds.
        statement.bindStringOrNull(4, model.devId);
        statement.bindLong(5, model.serNum);
    }

    @Override
    public final void bindToDeleteStatement(final DatabaseStatement statement, final PrePoint model) {
        statement.bindStringOrNull(1, model.devId);
        statement.bindLong(2, model.serNum);
    }

    @Override
    public final void bindToInsertValues(final ContentValues values, final PrePoint model) {
        values.put("`devId`", model.devId);
        values.put("`serNum`", model.serNum);
        values.put("`imagePath`", model.imagePath);
    }

    @Override
    public final OperatorGroup getPrimaryConditionClause(final PrePoint model) {
        // This one key condition serves exists as well as DBFlow's key-based lookups.
        return OperatorGroup.clause().and(devIdColumn.eq(model.devId))
                .and(serNumColumn.eq(model.serNum));
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
        return new IProperty[]{devIdColumn, serNumColumn, imagePathColumn};
    }

    @Override
    public final Property getProperty(String name) {
        // quoteIfNeeded wraps a plain name in backticks, so both devId and `devId` match the first
        // case; any other name throws.
        switch (QueryBuilder.quoteIfNeeded(name)) {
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
    public final boolean exists(final PrePoint model, final DatabaseWrapper wrapper) {
        // Counts the rows with the model's key and is true when at least one exists.
        return SQLite.selectCountOf().from(PrePoint.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
    }

    @Override
    public final void loadFromCursor(final FlowCursor cursor, final PrePoint model) {
        model.devId = cursor.getStringOrDefault("devId");
        // The stored INTEGER comes back as a long and is narrowed to int; a missing or null value
        // yields the cursor's default.
        model.serNum = (int) cursor.getLongOrDefault("serNum");
        model.imagePath = cursor.getStringOrDefault("imagePath");
    }

    @Override
    public final PrePoint newInstance() {
        return new PrePoint();
    }
}
