/*
 * Starting RecordingService must return START_NOT_STICKY and put the service in the foreground
 * under id 1 with the microphone service type. Its ongoing notification must sit on the recording
 * channel, carry the title from resources, and that channel must have low importance.
 */
package zone.noma.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.content.pm.ServiceInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowService;

@RunWith(RobolectricTestRunner.class)
public final class RecordingServiceTest {
    @Test
    public void startGoesForegroundWithOngoingRecordingNotification() {
        final RecordingService service = Robolectric.buildService(RecordingService.class).create().get();
        // onStartCommand is called directly so its return value can be checked.
        assertEquals(Service.START_NOT_STICKY, service.onStartCommand(new Intent(), 0, 1));

        final ShadowService shadow = shadowOf(service);
        // Id 1 matches the id that ForegroundCompat's typed starts use.
        assertEquals(1, shadow.getLastForegroundNotificationId());
        // The microphone type is only set through a typed foreground start.
        assertEquals(ServiceInfo.FOREGROUND_SERVICE_TYPE_MICROPHONE, service.getForegroundServiceType());
        final Notification notification = shadow.getLastForegroundNotification();
        assertEquals("recording", notification.getChannelId());
        // The ongoing flag keeps the user from swiping the notification away while recording runs.
        assertTrue((notification.flags & Notification.FLAG_ONGOING_EVENT) != 0);
        assertEquals(service.getString(R.string.recording_title),
                notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals(NotificationManager.IMPORTANCE_LOW, service.getSystemService(NotificationManager.class)
                .getNotificationChannel("recording").getImportance());
    }
}
