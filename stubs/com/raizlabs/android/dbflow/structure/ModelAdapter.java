// Stands in for DBFlow 4's ModelAdapter (not served), which the app's table classes
// (app.db.model.*Table) extend: they give the table's statements and bind a model to them.
// getInsertStatementQuery leaves out an auto-increment id; getCompiledStatementQuery has every
// column.
package com.raizlabs.android.dbflow.structure;

import android.content.ContentValues;
import android.database.Cursor;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.sql.saveable.ModelSaver;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class ModelAdapter<T> {

    public final DatabaseDefinition database;
    ModelSaver<T> saver;

    public ModelAdapter(DatabaseDefinition database) {
        this.database = database;
    }

    public abstract Class<T> getModelClass();

    public abstract String getTableName();

    public abstract String getCreationQuery();

    public abstract String getCompiledStatementQuery();

    public abstract String getUpdateStatementQuery();

    public abstract String getDeleteStatementQuery();

    public abstract void bindToInsertStatement(DatabaseStatement statement, T model, int start);

    public abstract void bindToUpdateStatement(DatabaseStatement statement, T model);

    public abstract void bindToDeleteStatement(DatabaseStatement statement, T model);

    public abstract void bindToInsertValues(ContentValues values, T model);

    public abstract OperatorGroup getPrimaryConditionClause(T model);

    public abstract IProperty[] getAllColumnProperties();

    public abstract Property getProperty(String name);

    public abstract boolean exists(T model, DatabaseWrapper wrapper);

    public abstract void loadFromCursor(FlowCursor cursor, T model);

    public abstract T newInstance();

    public String getAutoIncrementingColumnName() {
        // Null here unless overridden, whereas DBFlow's base adapter throws for a table with no
        // auto-increment key.
        return null;
    }

    public Number getAutoIncrementingId(T model) {
        return null;
    }

    public String getInsertStatementQuery() {
        return getCompiledStatementQuery();
    }

    public void bindToContentValues(ContentValues values, T model) {
        bindToInsertValues(values, model);
    }

    public void bindToStatement(DatabaseStatement statement, T model) {
        bindToInsertStatement(statement, model, 0);
    }

    public void updateAutoIncrement(T model, Number id) {
    }

    public ModelSaver<T> createSingleModelSaver() {
        return new ModelSaver<T>();
    }

    public ModelSaver<T> getModelSaver() {
        if (saver == null) {
            saver = createSingleModelSaver();
            saver.adapter = this;
        }
        return saver;
    }

    public void saveAll(Collection<T> models) {
        for (T model : models) {
            getModelSaver().save(model, database.getWritableDatabase());
        }
    }

    public void deleteAll(Collection<T> models) {
        for (T model : models) {
            getModelSaver().delete(model, database.getWritableDatabase());
        }
    }

    /** Reads every row of the cursor into a new model, then closes it. */
    public List<T> load(Cursor cursor) {
        List<T> models = new ArrayList<>();
        try (FlowCursor rows = new FlowCursor(cursor)) {
            while (rows.moveToNext()) {
                T model = newInstance();
                loadFromCursor(rows, model);
                models.add(model);
            }
        }
        return models;
    }
}
