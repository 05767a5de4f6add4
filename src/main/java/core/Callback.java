/*
 * Declares the callback interfaces. In ResultCallback every default forwards one step: onResult to
 * onSuccess to onRebootSucceed, and onError to onFailure to onRebootFailed, where each chain ends
 * doing nothing. So an implementation that overrides only onFailure still catches an onError call,
 * and one that overrides nothing drops every result silently. AddCallback and ResultListener have
 * no defaults.
 */
package core;

/**
 * The callback types the app's settings, device and thing calls answer through.
 */
public class Callback {

    /**
     * One result type with one failure: screens implement onSuccess plus onFailure or onError
     * (or the reboot pair), so every method has a default and the failure ones pass on down the
     * chain. Callers report through onSuccess/onResult and onError.
     */
    public interface ResultCallback<A, B> {
        default void onSuccess(A result) {
            onRebootSucceed(result);
        }

        default void onResult(A result) {
            onSuccess(result);
        }

        default void onError(B error) {
            onFailure(error);
        }

        default void onFailure(B error) {
            onRebootFailed(error);
        }

        default void onRebootSucceed(A result) {
        }

        default void onRebootFailed(B error) {
        }
    }

    /** Adding a device: a plain error code, or a failure with a message (e.g. who owns it). */
    public interface AddCallback<T, E, S> {
        void onSuccess(T result);

        void onError(E error);

        void onFailure(E error, S message);
    }

    public interface ResultListener<T, E, M> {
        void onSuccess(T result);

        void onFailure(E error);

        void onFailureWithMessage(E error, M message);
    }
}
