package unnamed;

import android.os.Handler;

/**
 * Stand-in for the recorder that writes the microphone's capture to a file: the microphone is a
 * device, so this one keeps what it is given and records nothing.
 */
public final class FileRecorder {
    public final CaptureConfig config;
    public final MethodReference onEvent;
    public final EventListener listener;
    public final Handler handler;
    public final ErrorHandler errorHandler;

    public FileRecorder(final CaptureConfig config, final MethodReference onEvent, final EventListener listener,
                        final Handler handler, final ErrorHandler errorHandler) {
        this.config = config;
        this.onEvent = onEvent;
        this.listener = listener;
        this.handler = handler;
        this.errorHandler = errorHandler;
    }
}
