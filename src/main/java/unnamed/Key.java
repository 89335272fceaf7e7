/*
 * Enum declared with no constants, so it has no values at all.
 */
package unnamed;

public enum Key {
}
