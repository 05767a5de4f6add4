/*
 * Its ValueCallback reports either a value or an error of a separately typed kind.
 */
package com.PublicLibs.BaseClass;

/**
 * Holder of the value callback used by the player's device queries.
 */
public class BaseCallbacks {

    public interface ValueCallback<T, E> {
        void onSuccess(T value);

        void onError(E error);
    }
}
