/*
 * Holds a kind code and one untyped argument, with no behavior of its own.
 */
package unnamed;

public final class ErrorHandler {
    public final int kind;
    public final Object first;

    public ErrorHandler(final int kind, final Object first) {
        this.kind = kind;
        this.first = first;
    }
}
