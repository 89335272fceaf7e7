package unnamed;

/**
 * Kind 6 reports the task's token to the ErrorLogger, or null when the task failed.
 */
public final class CompletionListener {
    public final int kind;
    public final Object first;

    public CompletionListener(final int kind, final Object first) {
        this.kind = kind;
        this.first = first;
    }

    public final void onComplete(final PendingTask task) {
        final ErrorLogger errorLogger = (ErrorLogger) first;
        errorLogger.report(task.exception == null ? task.result : null);
    }
}
