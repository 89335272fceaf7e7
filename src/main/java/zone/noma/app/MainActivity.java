/*
 * Entry activity that takes incoming links and finishes two kinds of pending work. onCreate and
 * onNewIntent both pass their intent to handleIntent: a URI in the zone.noma.app scheme completes
 * pendingVerification with its query, while any other link is sent as "open" over linkChannel when
 * linkReady is set, or parked in pendingLink. A permission result with request code 1 resolves
 * permissionCallback, either through an asynchronous messaging task or directly with null. Android
 * calls onNewIntent before onResume, so a returning link is handled before onResume answers a
 * still-pending verification with null.
 */
package zone.noma.app;

import android.Manifest;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import androidx.core.content.FileProvider;

import com.google.firebase.messaging.FirebaseMessaging;

import java.io.File;
import java.util.ArrayList;

import unnamed.BaseActivity;
import unnamed.ChannelHelper;
import unnamed.ErrorLogger;
import unnamed.Intrinsics;
import unnamed.MethodChannel;
import unnamed.NotificationHelper;
import unnamed.PendingVerification;
import unnamed.ResultCallback;
import unnamed.ResultSlot;
import unnamed.AppRegistry;
import unnamed.StringUtils;
import unnamed.PendingTask;
import unnamed.TaskUtils;
import unnamed.FetchTask;
import unnamed.CompletionListener;

public final class MainActivity extends BaseActivity {
    public static final int defaultRequestCode =
            0;

    /**
     * Receives "open" calls; handleIntent reads it only when linkReady is true, so it must be
     * assigned before that flag is set.
     */
    public MethodChannel linkChannel;

    /**
     * Stored until a request-code-1 permission result arrives; completePendingRequest clears it
     * before reporting, so a callback is answered once per stored value.
     */
    public ErrorLogger permissionCallback;
    public String pendingLink;
    public boolean linkReady;
    public PendingVerification pendingVerification;

    /**
     * The file must sit under a path that the FileProvider with authority "<package>.files" is
     * configured for, or getUriForFile throws IllegalArgumentException; the read grant lets the
     * viewer open the URI.
     */
    public final void shareVcard(File file) {
        Uri contentUri = FileProvider.getUriForFile(
                this, getPackageName() + ".files", file
        );

        startActivity(new Intent(Intent.ACTION_VIEW)
                .setDataAndType(contentUri, "text/x-vcard")
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        );
    }

    public final boolean canPostNotifications() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU ||
                checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS) ==
                PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Messages notification channel
        NotificationHelper notificationHelper = new NotificationHelper(this);
        String channelName = getString(R.string.messages_channel);
        int sdk = Build.VERSION.SDK_INT;
        NotificationChannel channel;
        // Channels exist only from Android 8.0, so below it the channel stays null and creation is
        // skipped; the same "messages" setup is repeated in PushService.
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
            ChannelHelper.createChannel(notificationHelper.manager, channel);
        }

        handleIntent(getIntent());
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        handleIntent(intent);
    }

    @Override
    public final void onRequestPermissionsResult(
            int requestCode, String[] permissions, int[] grantResults
    ) {
        super.onRequestPermissionsResult(
                requestCode, permissions, grantResults
        );

        // Only request code 1 resolves the stored permission callback; other codes are ignored
        // here.
        if (requestCode == 1) {
            completePendingRequest();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();

        completeVerification(null);
    }

    public final void handleIntent(Intent intent) {
        // Links in the app's own scheme carry the verification query
        Uri uri = intent != null?
                intent.getData() : null;
        if (uri != null) {
            Uri intentUri = Intrinsics.areEqual(
                uri.getScheme(), "zone.noma.app"
            )? uri : null;
            if (intentUri != null) {
                String query = intentUri.getEncodedQuery();

                // Returning here keeps the verification URI from also being sent as an "open"
                // link.
                completeVerification(query);
                return;
            }
        }

        String data = intent != null?
                intent.getDataString() : null;
        // The data URI string wins; without one, the "link" extra set by PushService notifications
        // is used, so a notification tap still yields a link.
        data = data != null? data : intent != null?
                intent.getStringExtra("link") : null;
        if (data == null) {
            return;
        }

        if (linkReady) {
            linkChannel.invokeMethod("open", data, null);
        } else {
            pendingLink = data;
        }
    }

    public final void completePendingRequest() {
        ErrorLogger callback = permissionCallback;
        if (callback == null) {
            return;
        }

        permissionCallback = null;
        // A token fetch starts only when notifications can be posted and the registry holds at
        // least one instance; otherwise the callback gets null at the end.
        if (canPostNotifications()) {
            ArrayList<Object> apps;
            synchronized (AppRegistry.lock) {
                apps = new ArrayList<>(AppRegistry.instances.values());
            }
            if (!apps.isEmpty()) {
                FirebaseMessaging messaging;
                synchronized (FirebaseMessaging.class) {
                    messaging = FirebaseMessaging.getInstance(AppRegistry.getDefault());
                }
                PendingTask task;
                // When installationIdEnabled() returns true the task is created already failed,
                // and that failure reaches the same listener as a fetched result would.
                if (messaging.manifestFlags.installationIdEnabled()) {
                    task = TaskUtils.failed(new IllegalStateException("API disabled. Please use {@link #register()} instead or enable this API by removing {@code <meta-data android:name=\"firebase_messaging_installation_id_enabled\" android:value=\"true\" />} from your app's manifest."));
                } else {
                    ResultSlot slot = new ResultSlot();
                    messaging.executor.execute(new FetchTask(5, messaging, slot));
                    task = slot.task;
                }
                task.addListener(new CompletionListener(6, callback));
                return;
            }
        }
        callback.report(null);
    }

    public final void completeVerification(String data) {
        PendingVerification pending = pendingVerification;
        if (pending == null) {
            return;
        }

        String code = pending.code;
        ResultCallback callback = pending.callback;
        // Clearing before the callback runs means a repeated call, such as the onResume one after
        // a link, finds nothing and returns.
        pendingVerification = null;

        // A null query stays null; otherwise the query, "&verifier=" and the stored code are
        // joined and passed on.
        data = data != null? StringUtils.join(
                data,
                "&verifier=", code
        ) : null;

        callback.accept(data);
    }
}
