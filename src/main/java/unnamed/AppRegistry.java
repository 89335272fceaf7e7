/*
 * Process-wide map of app contexts keyed by name, all access guarded by one shared lock.
 * getDefault returns the "[DEFAULT]" entry and throws IllegalStateException when nothing is
 * registered under that name.
 */
package unnamed;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public final class AppRegistry {
    public static final String DEFAULT_NAME = "[DEFAULT]";
    public static final Object lock = new Object();
    /**
     * The map is static, so entries outlive any one caller until something clears them.
     */
    public static final Map<String, Context> instances = new HashMap<>();

    public static Context getDefault() {
        synchronized (lock) {
            final Context app = instances.get(DEFAULT_NAME);
            if (app == null) {
                throw new IllegalStateException("Default app is not initialized in this process");
            }
            return app;
        }
    }
}
