package app.common;

/**
 * Argument checks that fail fast.
 */
public final class Checks {
    private Checks() {
    }

    /**
     * Returns the reference unchanged; throws NullPointerException when it is null.
     */
    public static <T> T checkNotNull(T reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }
}
