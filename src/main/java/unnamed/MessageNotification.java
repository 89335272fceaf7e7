package unnamed;

public final class MessageNotification {
    public final Object title;
    public final Object body;

    public MessageNotification(final NotificationParams params) {
        title = params.bundle.getString("gcm.n.title");
        body = params.bundle.getString("gcm.n.body");
    }
}
