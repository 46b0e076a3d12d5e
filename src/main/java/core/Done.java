package core;

/** Kotlin's Unit, as a finished block returns it. */
public final class Done {
    public static final kotlin.Unit VALUE = kotlin.Unit.INSTANCE;
}
