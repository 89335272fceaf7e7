package unnamed;

public final class PendingVerification {
    public final Object code;
    public final Object callback;

    public PendingVerification(final Object code, final Object callback) {
        this.code = code;
        this.callback = callback;
    }
}
