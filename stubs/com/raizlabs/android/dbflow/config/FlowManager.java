// Stands in for DBFlow 4's FlowManager (not served). Like DBFlow it loads the app's generated
// database holder, com.raizlabs.android.dbflow.config.GeneratedDatabaseHolder.
package com.raizlabs.android.dbflow.config;

import com.raizlabs.android.dbflow.structure.ModelAdapter;

import java.util.HashMap;
import java.util.Map;

public class FlowManager {

    static final Map<Class<?>, DatabaseDefinition> databases = new HashMap<>();
    static final Map<Class<?>, ModelAdapter<?>> adapters = new HashMap<>();

    public static void init(FlowConfig config) {
        DatabaseDefinition database;
        try {
            database = (DatabaseDefinition) Class.forName(FlowManager.class.getPackage().getName() + ".GeneratedDatabaseHolder")
                    .getConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("No database holder", e);
        }
        database.open(config.context, config.openDatabasesOnInit);
        databases.put(database.key, database);
        for (ModelAdapter<?> adapter : database.tables) {
            adapters.put(adapter.getModelClass(), adapter);
        }
    }

    public static DatabaseDefinition getDatabase(Class<?> databaseKey) {
        // An unknown key gives null in this stub, unlike DBFlow, which throws
        // InvalidDBConfiguration.
        return databases.get(databaseKey);
    }

    @SuppressWarnings("unchecked")
    public static <T> ModelAdapter<T> getModelAdapter(Class<T> modelClass) {
        ModelAdapter<T> adapter = (ModelAdapter<T>) adapters.get(modelClass);
        if (adapter == null) {
            // DBFlow throws InvalidDBConfiguration here instead.
            throw new IllegalArgumentException("No table for " + modelClass + "; call FlowManager.init first");
        }
        return adapter;
    }
}
