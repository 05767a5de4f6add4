/*
 * Delivers a result of type T to onResult or an error of type E to onError.
 */
package com.PublicLibs.BaseClass;

/**
 * Holder of the value callback that reports a result or an error.
 */
public class Observer {

    public interface ValueCallback<T, E> {
        void onResult(T value);

        void onError(E error);
    }
}
