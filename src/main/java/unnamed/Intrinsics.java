package unnamed;

public final class Intrinsics {
    public static boolean areEqual(final Object first, final Object second) {
        return first == null ? second == null : first.equals(second);
    }
}
