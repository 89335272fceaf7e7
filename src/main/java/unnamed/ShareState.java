/*
 * Share attempt state: done flips atomically on failure, and current is then cleared, as tests
 * check.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

public final class ShareState {
    public final AtomicBoolean done = new AtomicBoolean();
    public Object current;
}
