/*
 * Robolectric tests of PushService. A message with a notification payload must be posted on the
 * messages channel under its message id's hash, auto-cancel, and open MainActivity with the
 * message's link extra. A data-only message, or one arriving while notifications are disabled,
 * must post nothing.
 */
package zone.noma.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

@RunWith(RobolectricTestRunner.class)
public final class PushServiceTest {
    /**
     * Builds a message with an id and a link extra. withNotification adds the gcm.n.e marker that
     * NotificationParams.isNotification looks for, plus a title and body.
     */
    private static Intent message(final boolean withNotification) {
        final Intent intent = new Intent()
                .putExtra("google.message_id", "m1")
                .putExtra("link", "https://example.com/x");
        if (withNotification) {
            intent.putExtra("gcm.n.e", "1").putExtra("gcm.n.title", "Hi").putExtra("gcm.n.body", "Body");
        }
        return intent;
    }

    /**
     * Sets whether notifications are enabled, creates the service and delivers one start command.
     * It then returns the app-wide shadow manager for inspection.
     */
    private static ShadowNotificationManager deliver(final Intent intent, final boolean enabled) {
        final ShadowNotificationManager manager = shadowOf(
                RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class));
        manager.setNotificationsEnabled(enabled);
        // startCommand passes the intent to onStartCommand, which turns its extras into the
        // message.
        Robolectric.buildService(PushService.class, intent).create().startCommand(0, 1);
        return manager;
    }

    @Test
    public void notificationMessageIsPostedUnderIdHashAndOpensLink() {
        final ShadowNotificationManager manager = deliver(message(true), true);
        assertEquals(1, manager.size());
        // The id is the Java hashCode of the message id string.
        final Notification notification = manager.getNotification("m1".hashCode());
        assertEquals("messages", notification.getChannelId());
        assertEquals("Hi", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Body", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // Auto-cancel makes a tap dismiss the notification.
        assertTrue((notification.flags & Notification.FLAG_AUTO_CANCEL) != 0);
        // Reads the intent stored behind the notification's content PendingIntent.
        final Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals("https://example.com/x", tap.getStringExtra("link"));
    }

    @Test
    public void dataOnlyMessageOrDisabledNotificationsPostNothing() {
        // Two deliveries through the same app-wide manager: a data-only message, then a
        // notification while disabled. Neither may add anything.
        assertEquals(0, deliver(message(false), true).size());
        assertEquals(0, deliver(message(true), false).size());
    }
}
