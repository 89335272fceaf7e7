/*
 * Capture settings whose streaming flag tests use to choose the recorder type.
 */
package unnamed;

public final class CaptureConfig {
    public boolean streaming;
}
