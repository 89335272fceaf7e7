/*
 * Reads a notification payload's title and body from the params bundle under gcm.n.title and
 * gcm.n.body. A missing key gives null.
 */
package unnamed;

public final class MessageNotification {
    public final String title;
    public final String body;

    public MessageNotification(final NotificationParams params) {
        title = params.bundle.getString("gcm.n.title");
        body = params.bundle.getString("gcm.n.body");
    }
}
