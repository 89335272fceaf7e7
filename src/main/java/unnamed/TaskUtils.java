/*
 * Returns a PendingTask already failed with the exception, so any listener added later runs at
 * once.
 */
package unnamed;

public final class TaskUtils {
    public static PendingTask failed(final Exception exception) {
        final ResultSlot slot = new ResultSlot();
        slot.setException(exception);
        return slot.task;
    }
}
