/*
 * Callback that takes either a plain result through report or a coded error.
 */
package unnamed;

public interface ErrorLogger {
    void report(Object result);

    void error(String code, String message, Object details);
}
