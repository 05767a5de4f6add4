/*
 * Runs save and delete requests for models in a DBFlow transaction on the database keyed by
 * AppConstants. It then passes the same model array to the listeners registered for that exact
 * model class. register and unregister edit one shared map on the INSTANCE singleton, from class
 * to a set of listeners. dispatchSaved and dispatchDeleted read that map, and the static notify
 * methods forward to them. Lookup is by exact class key, so a listener registered under a
 * superclass is not called for a subclass.
 */
package app.db.model;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.BaseModel;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.transaction.ITransaction;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Keeps listeners per model class and notifies them after models are saved or deleted.
 */
public class ModelListeners {

    public interface ModelListener<Data extends BaseModel> {
        void onSaved(Data... data);

        void onDeleted(Data... data);
    }

    public static final ModelListeners INSTANCE = new ModelListeners();

    public static ModelListeners getInstance() {
        return INSTANCE;
    }

    public static void notifySaved(ModelListeners modelListeners, Class modelClass, BaseModel[] models) {
        modelListeners.dispatchSaved(modelClass, models);
    }

    public static void notifyDeleted(ModelListeners modelListeners, Class modelClass, BaseModel[] models) {
        modelListeners.dispatchDeleted(modelClass, models);
    }

    public ModelListeners() {
        this.listeners = new HashMap<>();
    }

    /**
     * Entries are added by register. A class that was never registered has no entry, and
     * getListeners then returns null.
     */
    public final Map<Class<?>, Set<ModelListener>> listeners;

    public static <Model extends BaseModel> void register(final Class<Model> type, final ModelListener<Model> modelListener) {
        // The set is created on the first registration for a class. Because it is a HashSet,
        // registering the same listener twice keeps one entry.
        Set<ModelListener> typeListeners = getInstance().getListeners(type);
        if (null == typeListeners) {
            typeListeners = new HashSet<>();
            getInstance().listeners.put(type, typeListeners);
        }
        typeListeners.add(modelListener);
    }

    public static <Model extends BaseModel> void unregister(final Class<Model> type, final ModelListener<Model> modelListener) {
        Set<ModelListener> typeListeners = getInstance().getListeners(type);
        // A class that never had a listener is ignored. The set stays in the map even after its
        // last listener is removed.
        if (null != typeListeners && typeListeners.contains(modelListener)) {
            typeListeners.remove(modelListener);
        }
    }

    public final <Model extends BaseModel> Set<ModelListener> getListeners(final Class<Model> type) {
        // Returns null rather than an empty set for an unknown class, so every caller checks for
        // null.
        return listeners.containsKey(type) ? listeners.get(type) : null;
    }

    @SafeVarargs
    public final <Model extends BaseModel> void dispatchSaved(final Class<Model> modelClass, final Model... models) {
        Set<ModelListener> modelListeners = getListeners(modelClass);
        // Each listener receives the same array object. With no set or an empty set, nothing
        // happens.
        if (null != modelListeners && modelListeners.size() > 0) {
            for (ModelListener modelListener : modelListeners) {
                modelListener.onSaved(models);
            }
        }
    }

    @SafeVarargs
    public final <Model extends BaseModel> void dispatchDeleted(final Class<Model> modelClass, final Model... models) {
        Set<ModelListener> modelListeners = getListeners(modelClass);
        // Same rule as dispatchSaved: only listeners of the exact class are called, each with the
        // same array.
        if (null != modelListeners && modelListeners.size() > 0) {
            for (ModelListener modelListener : modelListeners) {
                modelListener.onDeleted(models);
            }
        }
    }

    /**
     * Saves the models in a transaction, then notifies the listeners of their class.
     */
    @SafeVarargs
    public static <Model extends BaseModel> void save(final Class<Model> modelClass, final Model... models) {
        // Null or empty input returns at once: no transaction starts and no listener is called.
        if (models != null && models.length != 0) {
            FlowManager.getDatabase(AppConstants.class).beginTransactionAsync(new ITransaction() {
                @Override
                public void execute(DatabaseWrapper databaseWrapper) {
                    // Listeners are notified inside the transaction's execute, right after saveAll
                    // returns. They therefore run on the thread DBFlow uses for the transaction,
                    // and are not reached if saveAll throws.
                    FlowManager.getModelAdapter(modelClass).saveAll(Arrays.asList(models));
                    notifySaved(getInstance(), modelClass, models);
                }
            }).build().execute();
        }
    }

    /**
     * Deletes the models in a transaction, then notifies the listeners of their class.
     */
    @SafeVarargs
    public static <Model extends BaseModel> void delete(final Class<Model> modelClass, final Model... models) {
        if (models != null && models.length != 0) {
            FlowManager.getDatabase(AppConstants.class).beginTransactionAsync(new ITransaction() {
                @Override
                public void execute(DatabaseWrapper databaseWrapper) {
                    // As in save, deleteAll runs first, and listeners hear of the deletion only
                    // after it returns.
                    FlowManager.getModelAdapter(modelClass).deleteAll(Arrays.asList(models));
                    notifyDeleted(getInstance(), modelClass, models);
                }
            }).build().execute();
        }
    }
}
