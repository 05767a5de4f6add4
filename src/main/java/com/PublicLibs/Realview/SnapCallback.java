/*
 * Every method has an empty default, so an implementer overrides only the ones its screen needs,
 * and any result nobody overrides is silently dropped.
 */
package com.PublicLibs.Realview;

/** The result of a snapshot; each screen overrides the pair it uses (error code, saved file path). */
public interface SnapCallback {
    default void onError(Integer error) {
    }

    default void onFailed(Integer error) {
    }

    default void onSnapResult(Integer value) {
    }

    default void onSuccess(String path) {
    }

    default void onSaved(String path) {
    }

    default void onSaveResult(String path) {
    }
}
