/*
 * Single-method callback whose behavior is fixed at construction by the integer kind, with first
 * and second as captured objects that each branch casts to its own types. Kind 0 launches a
 * confirmation dialog activity, kind 1 reacts to a failed share result, and kind 2 builds a
 * recorder from a capture configuration. Any other kind answers a JavaScript prompt. A kind paired
 * with mismatched first, second or argument types fails with ClassCastException at the casts.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.webkit.JsPromptResult;

import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;

import java.util.Objects;

import kotlin.Result;
import kotlin.Unit;

import zone.noma.app.MainActivity;

public final class SwitchCallback implements Invokable {

    /**
     * Selects the branch in invoke; any value other than 0, 1 or 2 falls to the prompt branch.
     */
    public final int kind;

    public final Object second;

    public final Object first;

    public SwitchCallback(final int kind, final Object first, final Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(final Object o) {
        switch (kind) {
            default: {
                final PromptHandler promptHandler = (PromptHandler)first;
                final JsPromptResult jsPromptResult = (JsPromptResult)second;
                final PromptResult promptResult = (PromptResult)o;
                // A failed result is handed to the dispatcher and the prompt is neither confirmed
                // nor cancelled in this branch; a successful result always confirms or cancels it.
                if (promptResult.failed) {
                    final Dispatcher dispatcher = promptHandler.host.dispatcher;
                    final Throwable error = promptResult.error;
                    Objects.requireNonNull(error);
                    // Throws NullPointerException here if the host has no dispatcher, because the
                    // static raise call below would not check it.
                    dispatcher.getClass();
                    Dispatcher.raise(error);
                }
                else {
                    final String s = promptResult.value;
                    // A null value cancels the prompt, and any non-null string, even an empty one,
                    // confirms it.
                    if (s != null) {
                        jsPromptResult.confirm(s);
                    }
                    else {
                        jsPromptResult.cancel();
                    }
                }
                return null;
            }
            case 2: {
                final Context context = (Context)first;
                final RecorderHost recorderHost = (RecorderHost)second;
                final Handler handler = recorderHost.handler;
                final CaptureConfig captureConfig = (CaptureConfig)o;
                captureConfig.getClass();
                final EventListener eventListener = new EventListener(3, context, recorderHost);
                final ErrorHandler errorHandler = new ErrorHandler(4, context);
                // Streaming configurations get a StreamingRecorder and all others a FileRecorder.
                // Both receive the same listener, handler, error handler and a reference to the
                // host's onCaptureEvent; the two references differ only in their last argument.
                return captureConfig.streaming ? new StreamingRecorder(context, captureConfig, new MethodReference(2, recorderHost, RecorderHost.class, "onCaptureEvent", "onCaptureEvent(Lcom/llfbandit/record/record/recorder/engine/CaptureEngine;Lcom/llfbandit/record/record/recorder/engine/CaptureEvent;)V", 0, 0), eventListener, handler, errorHandler) : new FileRecorder(captureConfig, new MethodReference(2, recorderHost, RecorderHost.class, "onCaptureEvent", "onCaptureEvent(Lcom/llfbandit/record/record/recorder/engine/CaptureEngine;Lcom/llfbandit/record/record/recorder/engine/CaptureEvent;)V", 0, 1), eventListener, handler, errorHandler);
            }
            case 1: {
                final ShareHolder shareHolder = (ShareHolder)first;
                final ErrorLogger errorLogger = (ErrorLogger)second;
                final Object unbox_impl = ((Result)o).unbox_impl();
                final Throwable exceptionOrNull_impl = Result.exceptionOrNull_impl(unbox_impl);
                // Only failures are handled: the share is marked done and its current value
                // cleared before the error is logged, while a success just returns Unit.
                if (exceptionOrNull_impl != null) {
                    final ShareState shareState = shareHolder.state;
                    shareState.done.set(true);
                    shareState.current = null;
                    errorLogger.error("Share failed", exceptionOrNull_impl.getMessage(), exceptionOrNull_impl);
                }
                return Unit.INSTANCE;
            }
            case 0: {
                final ReceiverHolder receiverHolder = (ReceiverHolder)first;
                final Activity activity = (MainActivity)second;
                final ConfirmRequest confirmRequest = (ConfirmRequest)o;
                // A no-op request completes the tracker with null and opens no dialog.
                if (confirmRequest.noOp) {
                    Tracker.complete(null);
                }
                else {
                    final Intent intent = new Intent(activity, PlayCoreDialogWrapperActivity.class);
                    intent.putExtra("confirmation_intent", confirmRequest.confirmationIntent);
                    // Passes along the activity's current system UI visibility flags together with
                    // the request.
                    intent.putExtra("window_flags", activity.getWindow().getDecorView().getWindowSystemUiVisibility());
                    final ResultSlot resultSlot = new ResultSlot();
                    // Wraps the holder's handler and a ResultSlot, with a new slot created for
                    // each launch.
                    intent.putExtra("result_receiver", new ResultReceiverHandle(receiverHolder.handler, resultSlot));
                    activity.startActivity(intent);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
