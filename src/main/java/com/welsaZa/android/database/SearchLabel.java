/*
 * A plain model whose public fields the table adapter maps to columns; label is the keyword text.
 */
package com.welsaZa.android.database;

import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * A stored search keyword (table adapter: app.db.model.SearchLabelTable). id is given by SQLite.
 */
public class SearchLabel extends BaseModel {

    public long id;

    public String label;

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
