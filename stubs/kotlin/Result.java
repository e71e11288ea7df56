package kotlin;

/**
 * Stand-in for kotlin.Result, whose compiled names box_impl and constructor_impl can't be called
 * in kotlin-stdlib: a result value holds either the success value or a Failure.
 */
public final class Result {
    public final Object value;

    private Result(Object value) {
        this.value = value;
    }

    public static Object constructor_impl(Object value) {
        return value;
    }

    /**
     * Boxes here have no equals, unlike kotlin.Result, which compares held values.
     */
    public static Result box_impl(Object value) {
        return new Result(value);
    }

    public static final class Failure {
        public final Throwable exception;

        public Failure(Throwable exception) {
            this.exception = exception;
        }
    }
}
