/*
 * Maps SearchLabel objects to the SearchLabel table for DBFlow. The table has an auto-incremented
 * long id as primary key and a text label. There are two insert forms: getInsertStatementQuery
 * leaves id out so SQLite assigns it, while getCompiledStatementQuery with bindToStatement writes
 * both columns. createSingleModelSaver returns an AutoIncrementModelSaver, which uses
 * getAutoIncrementingId and updateAutoIncrement to store the new id back on the model. exists
 * treats any id of zero or less as a row not yet saved.
 */
package app.db.model;

import android.content.ContentValues;

import com.welsaZa.android.database.SearchLabel;
import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.sql.saveable.AutoIncrementModelSaver;
import com.raizlabs.android.dbflow.sql.saveable.ModelSaver;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

public final class SearchLabelTable extends ModelAdapter<SearchLabel> {

    /**
     * These column names must match the ones in the SQL strings and in loadFromCursor.
     */
    public static final Property<Long> idColumn = new Property<Long>(SearchLabel.class, "id");

    public static final Property<String> labelColumn = new Property<String>(SearchLabel.class, "label");

    public static final IProperty[] allColumns = new IProperty[]{idColumn, labelColumn};

    @Override
    public final String getAutoIncrementingColumnName() {
        // Names the column whose generated value is written back to the model after an insert.
        return "id";
    }

    @Override
    public final Number getAutoIncrementingId(final SearchLabel model) {
        // Boxes the primitive id. A label that has not been saved still holds the field's default,
        // 0.
        return Long.valueOf(model.id);
    }

    @Override
    public final Class<SearchLabel> getModelClass() {
        return SearchLabel.class;
    }

    @Override
    public final void bindToDeleteStatement(final DatabaseStatement statement, final SearchLabel model) {
        statement.bindLong(1, model.id);
    }

    @Override
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `SearchLabel` WHERE `id`=?";
    }

    @Override
    public final String getCompiledStatementQuery() {
        return "INSERT INTO `SearchLabel`(`id`,`label`) VALUES (?,?)";
    }

    @Override
    public final void bindToInsertStatement(final DatabaseStatement statement, final SearchLabel model, final int start) {
        // Binds only the label, at start + 1. For getInsertStatementQuery (start 0) the label goes to
        // placeholder 1; through bindToStatement (start 1) it goes to placeholder 2, after the id.
        statement.bindStringOrNull(start + 1, model.label);
    }

    @Override
    public final String getUpdateStatementQuery() {
        return "UPDATE `SearchLabel` SET `id`=?,`label`=? WHERE `id`=?";
    }

    @Override
    public final void bindToUpdateStatement(final DatabaseStatement statement, final SearchLabel model) {
        // The id is bound at 1 as the SET value and again at 3 for the WHERE match, so an update
        // keeps the row on its own key.
        statement.bindLong(1, model.id);
        statement.bindStringOrNull(2, model.label);
        statement.bindLong(3, model.id);
    }

    @Override
    public final String getCreationQuery() {
        return "CREATE TABLE IF NOT EXISTS `SearchLabel`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `label` TEXT)";
    }

    /**
     * Leaves id out of the insert so SQLite assigns it; updateAutoIncrement then copies the new id
     * into the model.
     */
    @Override
    public final String getInsertStatementQuery() {
        return "INSERT INTO `SearchLabel`(`label`) VALUES (?)";
    }

    @Override
    public final void bindToContentValues(final ContentValues values, final SearchLabel model) {
        values.put("`id`", model.id);
        // Adds id to the values first, then the label through bindToInsertValues, which on its own
        // leaves id out.
        bindToInsertValues(values, model);
    }

    @Override
    public final void bindToStatement(final DatabaseStatement statement, final SearchLabel model) {
        // Binds id at 1, then the label at 2 through bindToInsertStatement, matching the two
        // placeholders of getCompiledStatementQuery.
        statement.bindLong(1, model.id);
        bindToInsertStatement(statement, model, 1);
    }

    @Override
    public final void updateAutoIncrement(final SearchLabel model, final Number id) {
        // Example: a new label with id 0 is inserted without an id, SQLite assigns, say, 7, and
        // this sets model.id to 7 so later updates and deletes find the row.
        model.id = id.longValue();
    }

    @Override
    public final OperatorGroup getPrimaryConditionClause(final SearchLabel model) {
        OperatorGroup clause = OperatorGroup.clause();
        clause.and(idColumn.eq(model.id));
        return clause;
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
        return allColumns;
    }

    @Override
    public final Property getProperty(String name) {
        final String columnName = QueryBuilder.quoteIfNeeded(name);
        switch (columnName) {
            case "`id`":
                return idColumn;
            case "`label`":
                return labelColumn;
            default:
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");

        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public final ModelSaver<SearchLabel> createSingleModelSaver() {
        // Uses DBFlow's auto-increment saver, so inserts go through the id-less query and the
        // generated id is written back through updateAutoIncrement.
        return new AutoIncrementModelSaver<SearchLabel>();
    }

    @Override
    public final void bindToInsertValues(final ContentValues values, final SearchLabel model) {
        values.put("`label`", model.label);
    }

    @Override
    public final boolean exists(final SearchLabel model, final DatabaseWrapper wrapper) {
        // Returns false for an id of 0 or below without querying, so an unsaved label never counts
        // as existing. A positive id still needs a matching row.
        return model.id > 0 && SQLite.selectCountOf().from(SearchLabel.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
    }

    @Override
    public final String getTableName() {
        return "`SearchLabel`";
    }

    @Override
    public final void loadFromCursor(final FlowCursor cursor, final SearchLabel model) {
        // Both reads fall back to the cursor's defaults when the column is missing from the
        // result.
        model.id = cursor.getLongOrDefault("id");
        model.label = cursor.getStringOrDefault("label");
    }

    @Override
    public final SearchLabel newInstance() {
        return new SearchLabel();
    }

    public SearchLabelTable(final DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }
}
