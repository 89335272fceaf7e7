/*
 * Fetches the messaging client's token on whatever thread runs it, then finishes a ResultSlot with
 * either the token or the failure. Listeners on the slot's task then run on that same thread.
 */
package unnamed;

import com.google.firebase.messaging.FirebaseMessaging;

/**
 * Kind 5 fetches the messaging client's token into the slot.
 */
public final class FetchTask implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public FetchTask(final int kind, final Object first, final Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        // first must be the messaging client and second the slot. A wrong type throws
        // ClassCastException here, before the try, and the slot's task is never finished.
        final FirebaseMessaging messaging = (FirebaseMessaging) first;
        final ResultSlot slot = (ResultSlot) second;
        // Catching the fetch's exception turns it into a failed task, so waiting listeners still
        // run instead of the error escaping run.
        try {
            slot.setResult(messaging.blockingGetToken());
        } catch (final Exception e) {
            slot.setException(e);
        }
    }
}
