/*
 * Defines the single method that a piece of queued work runs through.
 */
package action;

/**
 * A piece of work handed to {@link thread.MainThreadExecutor}.
 */
public interface Task {
    void call();
}
