/*
 * Robolectric tests of MainActivity. They cover the messages channel made at start, the
 * verification link on create and resume, and incoming links held or sent to the link channel.
 * They also cover permission results that report the messaging token and a vCard opened through a
 * content URI. Reports serves as the UI-side callback and queues all it gets as strings, so tests
 * can poll them in order.
 */
package zone.noma.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;
import android.net.Uri;

import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.provider.FirebaseInitProvider;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import unnamed.AppRegistry;
import unnamed.ErrorLogger;
import unnamed.PendingVerification;
import unnamed.ResultCallback;

@RunWith(RobolectricTestRunner.class)
public final class MainActivityTest {
    /** The UI side's callback: reports and errors as text, null as "null". */
    public static final class Reports implements ErrorLogger {
        /**
         * A blocking queue, so the token test can wait with a timeout for a report made on another
         * thread.
         */
        public final LinkedBlockingQueue<String> values = new LinkedBlockingQueue<>();

        @Override
        public void report(final Object result) {
            // String.valueOf turns a null result into the text "null", which the tests compare
            // against.
            values.add(String.valueOf(result));
        }

        @Override
        public void error(final String code, final String message, final Object details) {
            values.add(code + ": " + message);
        }
    }

    @After
    public void resetRegistry() {
        // The registry is static, so entries added in one test would otherwise be seen by the
        // next.
        AppRegistry.instances.clear();
    }

    private static MainActivity start(final Intent intent) {
        // setup drives the activity through create, start and resume, so the start-up work is done
        // before the test looks.
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    @Test
    public void startCreatesMessagesChannel() {
        // With no intent, the activity must still create the messages channel with default
        // importance and the resource name.
        final MainActivity activity = start(null);
        final NotificationChannel channel = activity.getSystemService(NotificationManager.class)
                .getNotificationChannel("messages");
        assertEquals(NotificationManager.IMPORTANCE_DEFAULT, channel.getImportance());
        assertEquals(activity.getString(R.string.messages_channel), channel.getName());
    }

    @Test
    public void verificationLinkAddsVerifierAndResumeAnswersNull() {
        final List<String> answers = new ArrayList<>();
        // Each answer the verification flow gives is collected in order.
        final ResultCallback callback = answers::add;
        final ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("zone.noma.app://auth?state=1")));
        // Set before setup so that onCreate, while handling the auth link, already finds a pending
        // verification.
        controller.get().pendingVerification = new PendingVerification("abc", callback);
        controller.setup();
        // The auth link is consumed by verification instead of being held as pendingLink.
        assertNull(controller.get().pendingLink);
        // Set again so the resume after pause has a pending verification to answer.
        controller.get().pendingVerification = new PendingVerification("abc", callback);
        controller.pause().resume();
        // The first answer is the link's query with the verifier code appended. The resume, having
        // no link to finish, answers null.
        assertEquals(Arrays.asList("state=1&verifier=abc", null), answers);
    }

    @Test
    public void linkOpensWhenReadyElseLatestIsHeld() {
        // Before the link channel is ready, a view intent's data is held as pendingLink.
        final MainActivity activity = start(new Intent(Intent.ACTION_VIEW, Uri.parse("https://example.com/a")));
        assertEquals("https://example.com/a", activity.pendingLink);
        // A link extra replaces the held link, so only the latest is kept.
        activity.onNewIntent(new Intent().putExtra("link", "https://example.com/b"));
        assertEquals("https://example.com/b", activity.pendingLink);

        final List<String> opened = new ArrayList<>();
        // The channel records each call as its method and arguments.
        activity.linkChannel = (method, arguments, callback) -> opened.add(method + " " + arguments);
        activity.linkReady = true;
        // Once the channel is ready, a new link goes out at once as an open call instead of being
        // held.
        activity.onNewIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("https://example.com/c")));
        assertEquals(List.of("open https://example.com/c"), opened);
    }

    @Test
    public void permissionResultReportsTokenOnlyWithPermissionAndApp() throws Exception {
        final MainActivity activity = start(null);
        final Reports reports = new Reports();
        activity.permissionCallback = reports;
        // Request code 1 without the POST_NOTIFICATIONS grant reports null.
        activity.onRequestPermissionsResult(1, new String[0], new int[0]);
        assertEquals("null", reports.values.poll());

        // With the grant but before the init provider runs, the report is still null.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        // Set again because the activity clears the callback once it answers, as the last
        // assertion checks.
        activity.permissionCallback = reports;
        activity.onRequestPermissionsResult(1, new String[0], new int[0]);
        assertEquals("null", reports.values.poll());

        // Running the init provider makes the messaging client available. Request code 2 must not
        // answer, so the first queued value comes from code 1.
        Robolectric.setupContentProvider(FirebaseInitProvider.class);
        activity.permissionCallback = reports;
        activity.onRequestPermissionsResult(2, new String[0], new int[0]);
        activity.onRequestPermissionsResult(1, new String[0], new int[0]);
        // The token arrives from a background fetch, so the test waits up to five seconds.
        final String token = reports.values.poll(5, TimeUnit.SECONDS);
        assertNotNull(token);
        // It must be the token of the messaging client for the application context.
        assertEquals(FirebaseMessaging.getInstance(activity.getApplicationContext()).token, token);
        assertNull(activity.permissionCallback);
    }

    @Test
    public void shareVcardViewsContentUriWithReadGrant() {
        final MainActivity activity = start(null);
        // The file sits in the cache directory and need not exist for the view intent to be built.
        activity.shareVcard(new File(activity.getCacheDir(), "card.vcf"));
        final Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        // The URI must use the app's file provider authority, with the cache directory mapped to
        // the cache path segment.
        assertEquals("content://zone.noma.app.files/cache/card.vcf", started.getData().toString());
        assertEquals("text/x-vcard", started.getType());
        // The viewer can only open the content URI with the read grant.
        assertTrue((started.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }
}
