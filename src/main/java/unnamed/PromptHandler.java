/*
 * Holder for the host that is reached when answering prompts.
 */
package unnamed;

public final class PromptHandler {
    public PromptHost host;
}
