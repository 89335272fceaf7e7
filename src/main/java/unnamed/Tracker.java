/*
 * Returns a PendingTask already completed with the result, so any listener added later runs at
 * once.
 */
package unnamed;

public final class Tracker {
    public static PendingTask complete(final Object result) {
        final ResultSlot slot = new ResultSlot();
        slot.setResult(result);
        return slot.task;
    }
}
