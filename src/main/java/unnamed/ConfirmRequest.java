/*
 * Confirmation request: when noOp is set, tests expect no dialog; otherwise confirmationIntent is
 * launched.
 */
package unnamed;

import android.app.PendingIntent;

public final class ConfirmRequest {
    public boolean noOp;
    public PendingIntent confirmationIntent;
}
