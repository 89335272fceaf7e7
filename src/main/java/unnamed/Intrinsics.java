/*
 * Null-safe equality: two nulls count as equal, and one null against a non-null value does not.
 */
package unnamed;

import java.util.Objects;

public final class Intrinsics {
    public static boolean areEqual(final Object first, final Object second) {
        return Objects.equals(first, second);
    }
}
