package unnamed;

import android.os.Bundle;

public final class NotificationParams {
    public final Bundle bundle;

    public NotificationParams(final Bundle bundle) {
        this.bundle = bundle;
    }

    /**
     * "gcm.n.e" set to "1" marks a message that carries a notification payload.
     */
    public static boolean isNotification(final Bundle bundle) {
        return "1".equals(bundle.getString("gcm.n.e"));
    }
}
