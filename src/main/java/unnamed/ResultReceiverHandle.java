package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

/**
 * Finishes the slot's task with null when the dialog reports back.
 */
public final class ResultReceiverHandle extends ResultReceiver {
    public final ResultSlot slot;

    public ResultReceiverHandle(final Handler handler, final ResultSlot slot) {
        super(handler);
        this.slot = slot;
    }

    @Override
    protected final void onReceiveResult(final int resultCode, final Bundle resultData) {
        slot.setResult(null);
    }
}
