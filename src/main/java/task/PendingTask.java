package task;

/**
 * A task waiting to be run.
 */
public class PendingTask {
}
