package kotlin;

/**
 * Stand-in for kotlin-stdlib's Unit, beside the Result stand-in.
 */
public final class Unit {
    public static final Unit INSTANCE = new Unit();
}
