package app.lookup;

/**
 * Hands out the app's shared instances by their type; Lookup.kt adds the reified form.
 */
public interface Registry {
    <T> T resolve(Class<T> type);
}
