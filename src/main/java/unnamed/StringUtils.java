/*
 * Concatenates three strings in order; a null part becomes the text null.
 */
package unnamed;

public final class StringUtils {
    public static String join(final String first, final String second, final String third) {
        return first + second + third;
    }
}
