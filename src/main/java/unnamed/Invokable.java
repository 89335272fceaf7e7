/*
 * Single-method callback that takes one argument and returns a result.
 */
package unnamed;

public interface Invokable {
    Object invoke(Object argument);
}
