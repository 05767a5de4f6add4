// Stands in for DBFlow 4's FlowManager (not served). Like DBFlow it loads the app's generated
// database holder, com.raizlabs.android.dbflow.config.GeneratedDatabaseHolder; f = getDatabase,
// l = getModelAdapter.
package com.raizlabs.android.dbflow.config;

import com.raizlabs.android.dbflow.structure.g_2;

import java.util.HashMap;
import java.util.Map;

public class FlowManager {

    static final Map<Class<?>, b_2> databases = new HashMap<>();
    static final Map<Class<?>, g_2<?>> adapters = new HashMap<>();

    public static void init(FlowConfig config) {
        b_2 database;
        try {
            database = (b_2) Class.forName(FlowManager.class.getPackage().getName() + ".GeneratedDatabaseHolder")
                    .getConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("No database holder", e);
        }
        database.open(config.context, config.openDatabasesOnInit);
        databases.put(database.key, database);
        for (g_2<?> adapter : database.tables) {
            adapters.put(adapter.F(), adapter);
        }
    }

    public static b_2 f(Class<?> databaseKey) {
        return databases.get(databaseKey);
    }

    @SuppressWarnings("unchecked")
    public static <T> g_2<T> l(Class<T> modelClass) {
        g_2<T> adapter = (g_2<T>) adapters.get(modelClass);
        if (adapter == null) {
            throw new IllegalArgumentException("No table for " + modelClass + "; call FlowManager.init first");
        }
        return adapter;
    }
}
