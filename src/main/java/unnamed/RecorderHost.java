/*
 * Holds a Handler; tests give it the main looper.
 */
package unnamed;

import android.os.Handler;

public final class RecorderHost {
    public Handler handler;
}
