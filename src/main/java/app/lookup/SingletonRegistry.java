package app.lookup;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's registry: one shared instance per type, made on first use with its no-arg constructor.
 */
public class SingletonRegistry implements Registry {
    private final Map<Class<?>, Object> instances = new HashMap<>();

    @Override
    public synchronized <T> T resolve(Class<T> type) {
        Object instance = instances.get(type);
        if (instance == null) {
            try {
                instance = type.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException("No instance for " + type.getName(), e);
            }
            instances.put(type, instance);
        }
        return type.cast(instance);
    }
}
