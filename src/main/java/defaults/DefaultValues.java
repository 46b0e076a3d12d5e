package defaults;

/** The value a holder of kind 8 starts with. */
public final class DefaultValues {
    public static final Object VALUE = new Object();
}
