/*
 * Turns each incoming push message into a posted notification that opens MainActivity with the
 * message's "link" value. The message's notification and data fields are filled lazily from its
 * bundle and cached on the message; data-only messages with no notification params produce
 * nothing. The hash of the message id serves as both the PendingIntent request code and the
 * notification id, so a repeated id replaces the earlier notification. Posting is skipped when
 * notifications are disabled, and notifications flagged for the side channel go to a shared sender
 * instead.
 */
package zone.noma.app;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import com.google.firebase.messaging.FirebaseMessagingService;

import unnamed.ChannelHelper;
import unnamed.DataMap;
import unnamed.MessageNotification;
import unnamed.NotificationBuilder;
import unnamed.NotificationHelper;
import unnamed.NotificationParams;
import unnamed.NotifyTask;
import unnamed.PushMessage;
import unnamed.SideChannelSender;

public final class PushService extends FirebaseMessagingService {
    public static final int intentCode =
            0;

    @Override
    public final void onMessageReceived(PushMessage remoteMessage) {
        Bundle bundle = remoteMessage.bundle;
        // Only bundles that NotificationParams accepts get a notification built; otherwise it
        // stays null and the message is dropped below.
        if (remoteMessage.notification == null &&
                NotificationParams.isNotification(bundle)) {
            remoteMessage.notification = new MessageNotification(
                    new NotificationParams(bundle)
            );
        }
        MessageNotification notification = remoteMessage.notification;

        if (notification != null) {
            Bundle messageBundle = remoteMessage.bundle;
            String id = messageBundle.getString("google.message_id");
            if (id == null) {
                id = messageBundle.getString("message_id");
            }

            // Messages without an id get 0, so they share one PendingIntent and
            // FLAG_UPDATE_CURRENT swaps its link extra for the newest one.
            int notificationId = id != null? id.hashCode() : 0;

            // Plain string data of the message, without the reserved keys
            if (remoteMessage.data == null) {
                Bundle dataBundle = remoteMessage.bundle;
                DataMap collected = new DataMap(0);
                for (String key : dataBundle.keySet()) {
                    Object value = dataBundle.get(key);
                    if (value instanceof String) {
                        String text = (String) value;
                        // Non-string values and reserved keys are dropped: a bundle with
                        // "link"="a", "from"="b" and "google.message_id"="m1" yields just
                        // {link=a}.
                        if (!key.startsWith("google.") && !key.startsWith("gcm.") && !key.equals("from")
                                && !key.equals("message_type") && !key.equals("collapse_key")) {
                            collected.put(key, text);
                        }
                    }
                }
                remoteMessage.data = collected;
            }
            DataMap data = remoteMessage.data;

            // A message without "link" puts a null extra, which handleIntent ignores; SINGLE_TOP
            // delivers the tap to onNewIntent when MainActivity is already on top.
            Intent intent = new Intent(this, MainActivity.class)
                    .putExtra("link", data.get("link"))
                    .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            PendingIntent pendingIntent = PendingIntent.getActivity(
                    this, notificationId,
                    intent, PendingIntent.FLAG_UPDATE_CURRENT |
                            PendingIntent.FLAG_IMMUTABLE
            );

            NotificationHelper channelHelper = new NotificationHelper(this);
            String channelName = getString(R.string.messages_channel);
            int sdk = Build.VERSION.SDK_INT;
            NotificationChannel channel;
            // The channel is set up on every message as in MainActivity, so it exists even if this
            // service runs before the activity has ever been created.
            if (sdk < Build.VERSION_CODES.O) {
                channel = null;
            } else {
                channel = ChannelHelper.newChannel(NotificationManager.IMPORTANCE_DEFAULT, "messages", channelName);
                ChannelHelper.applyDescription(channel);
                ChannelHelper.applyGroup(channel);
                ChannelHelper.applyShowBadge(channel);
                ChannelHelper.applySound(channel);
                ChannelHelper.applyLights(channel);
                ChannelHelper.applyLightColor(channel);
                ChannelHelper.applyVibrationPattern(channel);
                ChannelHelper.applyVibration(channel);
            }
            if (sdk >= Build.VERSION_CODES.O) {
                ChannelHelper.createChannel(channelHelper.manager, channel);
            }

            NotificationBuilder builder = new NotificationBuilder(this, "messages");
            builder.notification.icon = R.drawable.ic_notification;
            builder.contentTitle = NotificationBuilder.limitLength(notification.title);
            builder.contentText = NotificationBuilder.limitLength(notification.body);
            builder.contentIntent = pendingIntent;
            // Auto-cancel removes the notification when the user taps it.
            builder.setFlag(Notification.FLAG_AUTO_CANCEL, true);
            Notification built = builder.build();

            NotificationHelper notificationHelper = new NotificationHelper(this);
            // When notifications are off for the app, the built notification is discarded.
            if (notificationHelper.manager.areNotificationsEnabled()) {
                Bundle idBundle = remoteMessage.bundle;
                String messageId = idBundle.getString("google.message_id");
                if (messageId == null) {
                    messageId = idBundle.getString("message_id");
                }
                // This repeats the id hash from above, so the notification id equals the
                // PendingIntent request code.
                int hashCode;
                if (messageId != null) {
                    hashCode = messageId.hashCode();
                } else {
                    hashCode = 0;
                }
                Bundle extras = built.extras;
                // Notifications flagged for the side channel are handed to its sender
                if (extras != null && extras.getBoolean("android.support.useSideChannel")) {
                    NotifyTask task = new NotifyTask(getPackageName(), hashCode, built);
                    synchronized (NotificationHelper.sideChannelLock) {
                        SideChannelSender sender = NotificationHelper.sideChannel;
                        if (sender == null) {
                            sender = new SideChannelSender(getApplicationContext());
                            NotificationHelper.sideChannel = sender;
                        }
                        // The sender is created once, stored statically under the lock and reused;
                        // the task reaches its handler as message 0.
                        sender.handler.obtainMessage(0, task).sendToTarget();
                    }
                    // After handing off, any notification already posted under that id is
                    // cancelled and nothing is posted here.
                    notificationHelper.manager.cancel(null, hashCode);
                    return;
                }
                notificationHelper.manager.notify(null, hashCode, built);
            }
        }
    }
}
