/*
 * Maps IgnoreDevice objects to the IgnoreDevice table for DBFlow. The table has a text primary
 * key, dwNodeId, and an isIgnore flag stored as 0 or 1. DBFlow reads the SQL from the query
 * getters and fills that SQL's placeholders through the bind methods, so each bind method must
 * follow its query's column order. The node id is the key used by the creation query, by the
 * delete and update WHERE clauses and by getPrimaryConditionClause, which exists uses for its
 * count query.
 */
package app.db.model;

import android.content.ContentValues;

import com.welsaZa.android.database.IgnoreDevice;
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

public final class IgnoreDeviceTable extends ModelAdapter<IgnoreDevice> {

    /**
     * These Property objects name the columns for typed queries and for getProperty lookups, and
     * must match the names used in the SQL strings.
     */
    public static final Property<String> nodeIdColumn = new Property<String>(IgnoreDevice.class, "dwNodeId");

    public static final Property<Boolean> isIgnoreColumn = new Property<Boolean>(IgnoreDevice.class, "isIgnore");

    public static final IProperty[] allColumns = new IProperty[]{nodeIdColumn, isIgnoreColumn};

    @Override
    public final Class<IgnoreDevice> getModelClass() {
        return IgnoreDevice.class;
    }

    @Override
    public final void bindToDeleteStatement(final DatabaseStatement statement, final IgnoreDevice model) {
        statement.bindStringOrNull(1, model.dwNodeId);
    }

    @Override
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `IgnoreDevice` WHERE `dwNodeId`=?";
    }

    @Override
    public final String getCompiledStatementQuery() {
        return "INSERT INTO `IgnoreDevice`(`dwNodeId`,`isIgnore`) VALUES (?,?)";
    }

    @Override
    public final void bindToInsertStatement(final DatabaseStatement statement, final IgnoreDevice model, final int start) {
        // start is the offset of the first placeholder. With start 0 the id goes to placeholder 1
        // and the flag to placeholder 2, matching getCompiledStatementQuery.
        statement.bindStringOrNull(start + 1, model.dwNodeId);
        // Booleans are stored as INTEGER, so true binds 1L and false binds 0L.
        statement.bindLong(start + 2, model.isIgnore ? 1L : 0L);
    }

    @Override
    public final String getUpdateStatementQuery() {
        return "UPDATE `IgnoreDevice` SET `dwNodeId`=?,`isIgnore`=? WHERE `dwNodeId`=?";
    }

    @Override
    public final void bindToUpdateStatement(final DatabaseStatement statement, final IgnoreDevice model) {
        // The id is bound twice: at 1 as the new SET value and at 3 for the WHERE match, so an
        // update keeps the row on its own key.
        statement.bindStringOrNull(1, model.dwNodeId);
        statement.bindLong(2, model.isIgnore ? 1L : 0L);
        statement.bindStringOrNull(3, model.dwNodeId);
    }

    @Override
    public final String getCreationQuery() {
        return "CREATE TABLE IF NOT EXISTS `IgnoreDevice`(`dwNodeId` TEXT, `isIgnore` INTEGER, PRIMARY KEY(`dwNodeId`))";
    }

    @Override
    public final OperatorGroup getPrimaryConditionClause(final IgnoreDevice model) {
        OperatorGroup clause = OperatorGroup.clause();
        clause.and(nodeIdColumn.eq(model.dwNodeId));
        return clause;
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
        return allColumns;
    }

    @Override
    public final Property getProperty(String name) {
        // quoteIfNeeded adds backticks when they are missing, so "isIgnore" and "`isIgnore`" reach
        // the same case. Any other name throws.
        final String columnName = QueryBuilder.quoteIfNeeded(name);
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
    public final void bindToInsertValues(final ContentValues values, final IgnoreDevice model) {
        values.put("`dwNodeId`", model.dwNodeId);
        values.put("`isIgnore`", model.isIgnore ? 1 : 0);
    }

    @Override
    public final boolean exists(final IgnoreDevice model, final DatabaseWrapper wrapper) {
        // Returns true when the count query finds a row with the model's node id.
        return SQLite.selectCountOf().from(IgnoreDevice.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
    }

    @Override
    public final String getTableName() {
        return "`IgnoreDevice`";
    }

    @Override
    public final void loadFromCursor(final FlowCursor cursor, final IgnoreDevice model) {
        model.dwNodeId = cursor.getStringOrDefault("dwNodeId");
        // getColumnIndex returns -1 when the cursor lacks the column. That case and a SQL NULL
        // both leave isIgnore false.
        final int indexisIgnore = cursor.getColumnIndex("isIgnore");
        if (indexisIgnore != -1 && !cursor.isNull(indexisIgnore)) {
            model.isIgnore = cursor.getBoolean(indexisIgnore);
        } else {
            model.isIgnore = false;
        }
    }

    @Override
    public final IgnoreDevice newInstance() {
        return new IgnoreDevice();
    }

    public IgnoreDeviceTable(final DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }
}
