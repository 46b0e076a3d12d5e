/*
 * Forwards to Kotlin intrinsics; areEqual treats two nulls as equal.
 */
package util;

import kotlin.jvm.internal.Intrinsics;

/** Kotlin's intrinsics under readable names. */
public final class Checks {
    public static boolean areEqual(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    /**
     * Takes the expression text first, the reverse of the intrinsic's order, and throws when value
     * is null.
     */
    public static void checkNotNull(String expression, Object value) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }
}
