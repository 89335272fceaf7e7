/*
 * Robolectric tests of SwitchCallback, where the first constructor argument picks the behavior and
 * invoke takes the input. Kind 0 starts a confirmation dialog, kind 1 handles a share result, kind
 * 2 chooses a recorder and kind 3 answers a web prompt. Each test builds the holder objects its
 * kind expects, then checks the returned value and the side effects.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.webkit.JsPromptResult;

import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import kotlin.Result;
import kotlin.Unit;

import zone.noma.app.MainActivity;
import zone.noma.app.MainActivityTest;

@RunWith(RobolectricTestRunner.class)
public final class SwitchCallbackTest {
    @Test
    public void reviewConfirmationStartsDialogUnlessNoOp() {
        // A real activity is needed because kind 0 starts the dialog through it. setup drives it
        // through create, start and resume.
        final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        final ReceiverHolder holder = new ReceiverHolder();
        holder.handler = new Handler(Looper.getMainLooper());
        final ConfirmRequest noOp = new ConfirmRequest();
        noOp.noOp = true;
        // A no-op request must still return Unit and start no activity at all.
        assertSame(Unit.INSTANCE, new SwitchCallback(0, holder, activity).invoke(noOp));
        assertNull(shadowOf(activity).getNextStartedActivity());

        final ConfirmRequest request = new ConfirmRequest();
        // Recent Android requires FLAG_IMMUTABLE or FLAG_MUTABLE on a PendingIntent. This one only
        // has to come back equal in the extras below.
        request.confirmationIntent = PendingIntent.getActivity(activity, 0, new Intent(), PendingIntent.FLAG_IMMUTABLE);
        assertSame(Unit.INSTANCE, new SwitchCallback(0, holder, activity).invoke(request));
        final Intent started = shadowOf(activity).getNextStartedActivity();
        // The dialog is the Play Core wrapper activity, given the confirmation intent, window
        // flags and a result receiver as extras.
        assertEquals(PlayCoreDialogWrapperActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(request.confirmationIntent, started.getParcelableExtra("confirmation_intent"));
        assertTrue(started.hasExtra("window_flags"));
        // The receiver is the ResultReceiverHandle that kind 0 built, and any result sent to it
        // finishes its slot's task with null.
        final ResultReceiverHandle receiver = started.getParcelableExtra("result_receiver");
        receiver.send(0, null);
        // A ResultReceiver built with a handler delivers through that handler. The main looper
        // must idle before the task shows as finished.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(receiver.slot.task.finished);
    }

    @Test
    public void shareFailureMarksDoneAndReportsSuccessChangesNothing() {
        // The state starts not done and holding a share, so the test can check that a success
        // leaves both untouched.
        final ShareState state = new ShareState();
        state.current = "share";
        final ShareHolder holder = new ShareHolder();
        holder.state = state;
        final MainActivityTest.Reports reports = new MainActivityTest.Reports();
        // A Result holding Unit is a success: it returns Unit and must report nothing.
        assertSame(Unit.INSTANCE, new SwitchCallback(1, holder, reports).invoke(new Result(Unit.INSTANCE)));
        assertFalse(state.done.get());
        assertEquals("share", state.current);
        assertTrue(reports.values.isEmpty());

        // A Result holding Result.Failure is a failure. It sets done, clears current and reports
        // "Share failed: " followed by the exception message.
        new SwitchCallback(1, holder, reports).invoke(new Result(new Result.Failure(new IOException("gone"))));
        assertTrue(state.done.get());
        assertNull(state.current);
        assertEquals("Share failed: gone", reports.values.poll());
    }

    @Test
    public void recorderChoiceFollowsStreaming() {
        final Context context = RuntimeEnvironment.getApplication();
        final RecorderHost host = new RecorderHost();
        host.handler = new Handler(Looper.getMainLooper());
        final CaptureConfig config = new CaptureConfig();
        config.streaming = true;
        // The same config object is reused, and flipping streaming switches which recorder type
        // comes back.
        assertTrue(new SwitchCallback(2, context, host).invoke(config) instanceof StreamingRecorder);
        config.streaming = false;
        assertTrue(new SwitchCallback(2, context, host).invoke(config) instanceof FileRecorder);
    }

    @Test
    public void promptReplyConfirmsCancelsOrRaises() {
        final List<String> replies = new ArrayList<>();
        final PromptHandler handler = new PromptHandler();
        handler.host = new PromptHost();
        handler.host.dispatcher = new Dispatcher();
        // Three values: non-empty, empty and null. Only null cancels the prompt; empty text is
        // still confirmed.
        for (final String value : new String[] {"text", "", null}) {
            final JsPromptResult js = new JsPromptResult(done -> replies.add(((JsPromptResult) done).getStringResult()));
            final PromptResult result = new PromptResult();
            result.value = value;
            // Kind 3 returns null for any prompt it answers.
            assertNull(new SwitchCallback(3, handler, js).invoke(result));
            assertEquals(value == null, shadowOf(js).wasCancelled());
        }
        // Only the two confirmed strings arrive, in order; the cancelled case adds nothing.
        assertEquals(List.of("text", ""), replies);

        final PromptResult failed = new PromptResult();
        failed.failed = true;
        failed.error = new IOException("broken");
        // A checked IOException must come back wrapped in RuntimeException, the same wrapping
        // Dispatcher.raise gives checked errors.
        final RuntimeException raised = assertThrows(RuntimeException.class,
                () -> new SwitchCallback(3, handler, new JsPromptResult(done -> { })).invoke(failed));
        assertSame(failed.error, raised.getCause());
    }
}
