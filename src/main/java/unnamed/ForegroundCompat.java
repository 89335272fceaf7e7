package unnamed;

import android.app.Notification;
import android.app.Service;

/**
 * Typed foreground starts, under the id 1 that the untyped start uses.
 */
public final class ForegroundCompat {
    public static void startForeground34(final Service service, final Notification notification, final int type) {
        service.startForeground(1, notification, type);
    }

    public static void startForeground29(final Service service, final Notification notification, final int type) {
        service.startForeground(1, notification, type);
    }
}
