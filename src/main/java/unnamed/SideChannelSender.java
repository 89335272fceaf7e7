/*
 * Posts notifications from the main thread. The callback handles only what 0 and notifies under
 * the task's id. For other codes it returns false, so the Handler's own handleMessage sees them.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.core.app.NotificationManagerCompat;

/**
 * Message 0 carries a NotifyTask, handed on to NotificationManagerCompat, which serves the side
 * channel.
 */
public final class SideChannelSender {
    public final Handler handler;

    public SideChannelSender(final Context context) {
        final NotificationManagerCompat manager = NotificationManagerCompat.from(context);
        // Bound to the main looper, so notify runs on the main thread whichever thread sends the
        // message.
        handler = new Handler(Looper.getMainLooper(), message -> {
            if (message.what != 0) {
                return false;
            }
            // obj must be a NotifyTask; anything else throws ClassCastException on the main
            // thread.
            final NotifyTask task = (NotifyTask) message.obj;
            manager.notify(task.id, task.notification);
            return true;
        });
    }
}
