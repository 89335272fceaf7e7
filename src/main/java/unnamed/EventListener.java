/*
 * Value holder for a kind code and two untyped arguments; it has no behavior of its own.
 */
package unnamed;

public final class EventListener {
    public final int kind;
    public final Object first;
    public final Object second;

    public EventListener(final int kind, final Object first, final Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }
}
