/*
 * Static wrappers for NotificationChannel setup. newChannel builds a channel, each apply method
 * sets one fixed attribute on it, and createChannel registers it with a NotificationManager. The
 * apply calls only change the channel object. They therefore have to run before createChannel for
 * the registered channel to carry their settings.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.provider.Settings;

public final class ChannelHelper {
    public static NotificationChannel newChannel(final int importance, final String id, final String name) {
        // Arguments come in as importance, id, name, but the constructor takes id, name,
        // importance.
        return new NotificationChannel(id, name, importance);
    }

    public static void createChannel(final NotificationManager manager, final NotificationChannel channel) {
        manager.createNotificationChannel(channel);
    }

    public static void applyDescription(final NotificationChannel channel) {
        // A null description leaves the channel without one.
        channel.setDescription(null);
    }

    public static void applyGroup(final NotificationChannel channel) {
        // A null group keeps the channel outside any channel group.
        channel.setGroup(null);
    }

    public static void applyShowBadge(final NotificationChannel channel) {
        channel.setShowBadge(true);
    }

    public static void applySound(final NotificationChannel channel) {
        // Uses the system default notification sound, played with the default notification audio
        // attributes.
        channel.setSound(Settings.System.DEFAULT_NOTIFICATION_URI, Notification.AUDIO_ATTRIBUTES_DEFAULT);
    }

    public static void applyLights(final NotificationChannel channel) {
        channel.enableLights(false);
    }

    public static void applyLightColor(final NotificationChannel channel) {
        channel.setLightColor(0);
    }

    public static void applyVibrationPattern(final NotificationChannel channel) {
        channel.setVibrationPattern(null);
    }

    public static void applyVibration(final NotificationChannel channel) {
        // Together with the null pattern above, this leaves the channel silent on the vibrator.
        channel.enableVibration(false);
    }
}
