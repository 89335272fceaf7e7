/*
 * Mutable holder for the current share attempt's ShareState.
 */
package unnamed;

public final class ShareHolder {
    public ShareState state;
}
