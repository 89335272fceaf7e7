package kotlin;

/**
 * Stand-in for kotlin-stdlib's Result as Java code sees it: the served class names these members
 * unbox-impl and exceptionOrNull-impl, which Java can't call.
 */
public final class Result {
    public final Object value;

    public Result(final Object value) {
        this.value = value;
    }

    public Object unbox_impl() {
        return value;
    }

    public static Throwable exceptionOrNull_impl(final Object value) {
        return value instanceof Failure ? ((Failure) value).exception : null;
    }

    public static final class Failure {
        public final Throwable exception;

        public Failure(final Throwable exception) {
            this.exception = exception;
        }
    }
}
