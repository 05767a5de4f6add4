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

/**
 * Adapter for SearchLabel. id is an AUTOINCREMENT INTEGER primary key, so SQLite can assign it.
 */
public final class SearchLabelTable extends ModelAdapter<SearchLabel> {

    public static final Property<Long> idColumn = new Property<Long>(SearchLabel.class, "id");

    public static final Property<String> labelColumn = new Property<String>(SearchLabel.class, "label");

    public static final IProperty[] allColumns = new IProperty[]{idColumn, labelColumn};

    @Override
    public final String c0() {
        return "id";
    }

    @Override
    public final Number w(final SearchLabel model) {
        return Long.valueOf(model.id);
    }

    @Override
    public final Class<SearchLabel> F() {
        return SearchLabel.class;
    }

    @Override
    public final void j(final DatabaseStatement wrapper, final SearchLabel model) {
        wrapper.h(1, model.id);
    }

    @Override
    public final String s0() {
        return "DELETE FROM `SearchLabel` WHERE `id`=?";
    }

    @Override
    public final String o0() {
        return "INSERT INTO `SearchLabel`(`id`,`label`) VALUES (?,?)";
    }

    @Override
    public final void k(final DatabaseStatement wrapper, final SearchLabel model, final int start) {
        // Binds only the label, at start + 1. For w0 (start 0) the label goes to placeholder 1;
        // through t (start 1) it goes to placeholder 2, after the id.
        wrapper.k(start + 1, model.label);
    }

    @Override
    public final String E0() {
        return "UPDATE `SearchLabel` SET `id`=?,`label`=? WHERE `id`=?";
    }

    @Override
    public final void f(final DatabaseStatement wrapper, final SearchLabel model) {
        wrapper.h(1, model.id);
        wrapper.k(2, model.label);
        wrapper.h(3, model.id);
    }

    @Override
    public final String p0() {
        return "CREATE TABLE IF NOT EXISTS `SearchLabel`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `label` TEXT)";
    }

    /**
     * Leaves id out of the insert so SQLite assigns it; q then copies the new id into the model.
     */
    @Override
    public final String w0() {
        return "INSERT INTO `SearchLabel`(`label`) VALUES (?)";
    }

    @Override
    public final void c(final ContentValues values, final SearchLabel model) {
        values.put("`id`", model.id);
        // Adds id to the values first, then the label through g. g on its own leaves id out.
        g(values, model);
    }

    @Override
    public final void t(final DatabaseStatement wrapper, final SearchLabel model) {
        // Binds id at 1, then the label at 2 through k, matching the two placeholders of o0.
        wrapper.h(1, model.id);
        k(wrapper, model, 1);
    }

    @Override
    public final void q(final SearchLabel model, final Number id) {
        // Stores the id that the insert generated back on the model.
        model.id = id.longValue();
    }

    @Override
    public final OperatorGroup I(final SearchLabel model) {
        OperatorGroup clause = OperatorGroup.n1();
        clause.k1(idColumn.e0(model.id));
        return clause;
    }

    @Override
    public final IProperty[] b0() {
        return allColumns;
    }

    @Override
    public final Property A0(String name) {
        final String columnName = QueryBuilder.r1(name);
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
    public final ModelSaver<SearchLabel> Y() {
        return new AutoIncrementModelSaver<SearchLabel>();
    }

    @Override
    public final void g(final ContentValues values, final SearchLabel model) {
        values.put("`label`", model.label);
    }

    @Override
    public final boolean D(final SearchLabel model, final DatabaseWrapper wrapper) {
        // An id of 0 or less counts as not yet saved, and the table is not queried.
        return model.id > 0 && SQLite.j().y(SearchLabel.class).k1(I(model)).h0(wrapper);
    }

    @Override
    public final String o() {
        return "`SearchLabel`";
    }

    @Override
    public final void N(final FlowCursor cursor, final SearchLabel model) {
        model.id = cursor.W1("id");
        model.label = cursor.i2("label");
    }

    @Override
    public final SearchLabel Q() {
        return new SearchLabel();
    }

    public SearchLabelTable(final DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }
}
