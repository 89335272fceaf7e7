/*
 * Collects a title, text, tap intent and flags, then build turns them into a NotificationCompat
 * notification on the given channel. The internal Notification is only scratch space: build copies
 * its icon and flags into the new notification. Flags set through setFlag are ORed in after the
 * compat builder sets its own.
 */
package unnamed;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;

import androidx.core.app.NotificationCompat;

public final class NotificationBuilder {
    /**
     * limitLength keeps at most this many chars, e.g. a 6000-char text is cut to its first 5120.
     * Null or shorter text passes through unchanged.
     */
    public static final int MAX_LENGTH = 5120;

    public final Context context;
    public final String channelId;
    public final Notification notification = new Notification();
    public CharSequence contentTitle;
    public CharSequence contentText;
    public PendingIntent contentIntent;

    public NotificationBuilder(final Context context, final String channelId) {
        this.context = context;
        this.channelId = channelId;
    }

    public static CharSequence limitLength(final CharSequence text) {
        return text != null && text.length() > MAX_LENGTH ? text.subSequence(0, MAX_LENGTH) : text;
    }

    public void setFlag(final int mask, final boolean on) {
        // on=true ORs the mask in, and false clears only the mask's bits, e.g. flags 0b110 with
        // mask 0b010 off gives 0b100.
        notification.flags = on ? notification.flags | mask : notification.flags & ~mask;
    }

    public Notification build() {
        final Notification built = new NotificationCompat.Builder(context, channelId)
                .setSmallIcon(notification.icon)
                .setContentTitle(contentTitle)
                .setContentText(contentText)
                .setContentIntent(contentIntent)
                .build();
        // An OR rather than an assignment, so flags the compat builder already set survive
        // alongside the collected ones.
        built.flags |= notification.flags;
        return built;
    }
}
