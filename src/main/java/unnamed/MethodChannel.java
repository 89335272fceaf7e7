/*
 * Sends a named method call with its arguments and takes the reply through an ErrorLogger.
 */
package unnamed;

public interface MethodChannel {
    void invokeMethod(String method, Object arguments, ErrorLogger callback);
}
