package unnamed;

import android.app.PendingIntent;

public final class ConfirmRequest extends ConfirmState {
    public boolean noOp;
    public PendingIntent confirmationIntent;
}
