/*
 * Incoming push message wrapping its extras bundle; notification and data start null and are
 * filled later.
 */
package unnamed;

import android.os.Bundle;

public final class PushMessage {
    public final Bundle bundle;
    public MessageNotification notification;
    public DataMap data;

    public PushMessage(final Bundle bundle) {
        this.bundle = bundle;
    }
}
