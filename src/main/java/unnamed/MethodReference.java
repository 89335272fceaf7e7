/*
 * Immutable value record describing a method reference. The constructor stores all seven values
 * exactly as given, and nothing here interprets them or checks them.
 */
package unnamed;

public final class MethodReference {
    public final int arity;
    public final Object receiver;
    public final Class owner;
    public final String name;
    public final String signature;
    public final int flags;
    public final int kind;

    public MethodReference(final int arity, final Object receiver, final Class owner, final String name,
                           final String signature, final int flags, final int kind) {
        this.arity = arity;
        this.receiver = receiver;
        this.owner = owner;
        this.name = name;
        this.signature = signature;
        this.flags = flags;
        this.kind = kind;
    }
}
