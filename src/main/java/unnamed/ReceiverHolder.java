/*
 * Holds the Handler that tests give the main looper.
 */
package unnamed;

import android.os.Handler;

public final class ReceiverHolder {
    public Handler handler;
}
