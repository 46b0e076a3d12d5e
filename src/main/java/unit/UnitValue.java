/*
 * Exposes Kotlin's Unit singleton as a static field for Java callers.
 */
package unit;

/** Kotlin's Unit. */
public final class UnitValue {
    public static final kotlin.Unit INSTANCE = kotlin.Unit.INSTANCE;
}
