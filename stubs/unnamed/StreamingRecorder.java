package unnamed;

import android.content.Context;
import android.os.Handler;

/**
 * Stand-in for the recorder that streams the microphone's capture: the microphone is a device, so
 * this one keeps what it is given and records nothing.
 */
public final class StreamingRecorder {
    public final Context context;
    public final CaptureConfig config;
    public final MethodReference onEvent;
    public final EventListener listener;
    public final Handler handler;
    public final ErrorHandler errorHandler;

    public StreamingRecorder(final Context context, final CaptureConfig config, final MethodReference onEvent,
                             final EventListener listener, final Handler handler, final ErrorHandler errorHandler) {
        this.context = context;
        this.config = config;
        this.onEvent = onEvent;
        this.listener = listener;
        this.handler = handler;
        this.errorHandler = errorHandler;
    }
}
