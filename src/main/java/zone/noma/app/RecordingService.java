/*
 * Foreground service that keeps microphone recording running: each start ensures a low-importance
 * "recording" channel, builds an ongoing notification that opens MainActivity, and promotes the
 * service to the foreground with the microphone type where the platform supports one. It is
 * start-only, since onBind returns null.
 */
package zone.noma.app;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.os.Build;
import android.os.IBinder;

import unnamed.ChannelHelper;
import unnamed.ForegroundCompat;
import unnamed.NotificationBuilder;
import unnamed.NotificationHelper;

public final class RecordingService extends Service {
    @Override
    public final IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        NotificationHelper notificationHelper = new NotificationHelper(this);
        String channelName = getString(R.string.recording_channel);
        int sdk = Build.VERSION.SDK_INT;
        NotificationChannel channel;
        if (sdk < Build.VERSION_CODES.O) {
            channel = null;
        } else {
            // Low importance makes the channel silent, which suits a notification that stays up
            // for the whole recording.
            channel = ChannelHelper.newChannel(NotificationManager.IMPORTANCE_LOW, "recording", channelName);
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
            ChannelHelper.createChannel(notificationHelper.manager, channel);
        }

        Intent mainIntent = new Intent(this, MainActivity.class);
        PendingIntent pendingIntent = PendingIntent.getActivity(
                this, 0, mainIntent,
                PendingIntent.FLAG_IMMUTABLE
        );

        NotificationBuilder builder = new NotificationBuilder(this, "recording");
        builder.notification.icon = R.drawable.ic_recording;
        builder.contentTitle = NotificationBuilder.limitLength(getString(R.string.recording_title));
        builder.contentText = NotificationBuilder.limitLength(getString(R.string.recording_text));
        builder.contentIntent = pendingIntent;
        // Ongoing keeps the user from swiping the notification away while recording lasts.
        builder.setFlag(Notification.FLAG_ONGOING_EVENT, true);
        Notification notification = builder.build();

        // Foreground service types arrived with Android 10 and the microphone type with Android
        // 11, so the value is 0 below R.
        int type = Build.VERSION.SDK_INT < Build.VERSION_CODES.R? 0 :
                ServiceInfo.FOREGROUND_SERVICE_TYPE_MICROPHONE;
        // Android 14 and Android 10 to 13 go through their own compat calls with the type; older
        // versions call startForeground with id 1 and no type.
        if (Build.VERSION.SDK_INT >= Build
                .VERSION_CODES.UPSIDE_DOWN_CAKE) {
            ForegroundCompat.startForeground34(this, notification, type);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ForegroundCompat.startForeground29(this, notification, type);
        } else {
            startForeground(1, notification);
        }

        // START_NOT_STICKY means the system does not restart the service after killing it unless
        // new start intents are pending.
        return START_NOT_STICKY;
    }
}
