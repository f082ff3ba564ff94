/*
 * Wraps one Runnable so that a CallQueue can hold it until a dispatch runs it.
 */
package calls;

public final class QueuedCall {
    public final Runnable task;

    public QueuedCall(Runnable task) {
        this.task = task;
    }
}
