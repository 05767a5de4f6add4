/*
 * Hands one result of type T back to the caller through onResult.
 */
package com.PublicLibs.Realview;

public interface ResultCallback<T> {
    void onResult(T result);
}
