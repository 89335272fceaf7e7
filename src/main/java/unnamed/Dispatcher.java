package unnamed;

public final class Dispatcher {
    /**
     * Throws the error, wrapped in a RuntimeException when it is checked.
     */
    public static void raise(final Throwable error) {
        if (error instanceof RuntimeException) {
            throw (RuntimeException) error;
        }
        if (error instanceof Error) {
            throw (Error) error;
        }
        throw new RuntimeException(error);
    }
}
