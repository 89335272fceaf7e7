/*
 * String-to-string HashMap presized to the caller's capacity, used for message data.
 */
package unnamed;

import java.util.HashMap;

public final class DataMap extends HashMap<String, String> {
    public DataMap(final int capacity) {
        super(capacity);
    }
}
