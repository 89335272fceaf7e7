/*
 * Wraps the system NotificationManager taken from the context. The lock and side-channel sender
 * are static, so all instances share them.
 */
package unnamed;

import android.app.NotificationManager;
import android.content.Context;

public final class NotificationHelper {
    public static final Object sideChannelLock = new Object();
    public static SideChannelSender sideChannel;

    public final NotificationManager manager;

    public NotificationHelper(final Context context) {
        manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }
}
