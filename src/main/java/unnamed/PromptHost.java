/*
 * Host object exposing the Dispatcher that rethrows errors.
 */
package unnamed;

public final class PromptHost {
    public Dispatcher dispatcher;
}
