/*
 * Package name, notification id and notification bundled together; SideChannelSender takes it from
 * message 0 and posts the notification under id.
 */
package unnamed;

import android.app.Notification;

public final class NotifyTask {
    public final String packageName;
    public final int id;
    public final Notification notification;

    public NotifyTask(final String packageName, final int id, final Notification notification) {
        this.packageName = packageName;
        this.id = id;
        this.notification = notification;
    }
}
