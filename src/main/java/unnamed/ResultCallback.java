/*
 * Callback that receives one string result, which may be null.
 */
package unnamed;

public interface ResultCallback {
    void accept(String result);
}
