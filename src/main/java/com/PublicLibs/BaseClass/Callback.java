/*
 * Its ResultCallback reports either a typed result or an int error code.
 */
package com.PublicLibs.BaseClass;

/**
 * Holder of the one-result callback (a value, or an error code).
 */
public class Callback {

    public interface ResultCallback<T> {
        void onSuccess(T result);

        void onFailure(int errorCode);
    }
}
