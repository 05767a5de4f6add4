// Stands in for DBFlow 4's FlowConfig (not served): the settings FlowManager.init gets.
package com.raizlabs.android.dbflow.config;

import android.content.Context;

/**
 * Keeps only the context and the open-on-init flag; DBFlow's Builder also takes database configs
 * and database holders, which this stub has no way to add.
 */
public class FlowConfig {

    public final Context context;
    public final boolean openDatabasesOnInit;

    FlowConfig(Builder builder) {
        context = builder.context;
        openDatabasesOnInit = builder.openDatabasesOnInit;
    }

    public static class Builder {
        final Context context;
        boolean openDatabasesOnInit;

        public Builder(Context context) {
            this.context = context.getApplicationContext();
        }

        public Builder openDatabasesOnInit(boolean open) {
            openDatabasesOnInit = open;
            return this;
        }

        public FlowConfig build() {
            return new FlowConfig(this);
        }
    }
}
