/*
 * Declares the app's one database with the class, name and version from AppConstants and registers
 * three table adapters; a table missing from these add calls is not part of it.
 */
package com.raizlabs.android.dbflow.config;

import app.db.model.AppConstants;
import app.db.model.IgnoreDeviceTable;
import app.db.model.PrePointTable;
import app.db.model.SearchLabelTable;

/**
 * The app's database holder, which DBFlow's FlowManager loads by this name: the database keyed by
 * AppConstants, with its tables.
 */
public final class GeneratedDatabaseHolder extends DatabaseDefinition {

    public GeneratedDatabaseHolder() {
        super(AppConstants.class, AppConstants.TAG, AppConstants.VERSION);
        add(new IgnoreDeviceTable(this));
        add(new SearchLabelTable(this));
        add(new PrePointTable(this));
    }
}
