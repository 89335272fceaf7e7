/*
 * Write side of a PendingTask: setResult or setException finishes task. Only the first of either
 * call counts, and later ones are ignored.
 */
package unnamed;

public final class ResultSlot {
    public final PendingTask task = new PendingTask();

    public void setResult(final Object result) {
        task.finish(result, null);
    }

    public void setException(final Exception exception) {
        task.finish(null, exception);
    }
}
