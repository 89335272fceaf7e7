/*
 * One-shot future. Listeners always run outside the lock: those present at finish run on the
 * finishing thread, and later ones run on the thread that calls addListener.
 */
package unnamed;

import java.util.ArrayList;

/**
 * Finished once, with a result or an exception. Listeners added before that run when it finishes.
 */
public final class PendingTask {
    public boolean finished;
    public Object result;
    public Exception exception;
    public final ArrayList<CompletionListener> listeners = new ArrayList<>();

    public void addListener(final CompletionListener listener) {
        synchronized (this) {
            if (!finished) {
                listeners.add(listener);
                return;
            }
        }
        // Running outside the synchronized block means a slow listener never holds the task's
        // lock.
        listener.onComplete(this);
    }

    public void finish(final Object result, final Exception exception) {
        final ArrayList<CompletionListener> waiting;
        synchronized (this) {
            // A second finish is ignored, so the first result or exception wins.
            if (finished) {
                return;
            }
            finished = true;
            this.result = result;
            this.exception = exception;
            // Copying and clearing under the lock makes each queued listener fire exactly once. An
            // addListener that arrives after this sees finished and takes the immediate path
            // instead.
            waiting = new ArrayList<>(listeners);
            listeners.clear();
        }
        for (final CompletionListener listener : waiting) {
            listener.onComplete(this);
        }
    }
}
