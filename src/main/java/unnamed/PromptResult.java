/*
 * Prompt outcome: either failed with an error, or a value that may be null.
 */
package unnamed;

public final class PromptResult {
    public boolean failed;
    public Throwable error;
    public String value;
}
