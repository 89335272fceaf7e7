/*
 * Mutable holder for a label and six integer fields, with no behavior of its own.
 */
package unnamed;

public final class ViewBounds {
    public String label;
    public int minX;
    public int maxX;
    public int minY;
    public int mode;
    public int index;
    public int count;
}
