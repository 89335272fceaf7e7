/*
 * Pairs a verifier code with the callback that tests expect to get the completed link query or
 * null.
 */
package unnamed;

public final class PendingVerification {
    public final String code;
    public final ResultCallback callback;

    public PendingVerification(final String code, final ResultCallback callback) {
        this.code = code;
        this.callback = callback;
    }
}
