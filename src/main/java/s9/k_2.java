package s9;

import kotlin.text.StringsKt;

/** Kotlin's number parsing: C is toIntOrNull. */
public final class k_2 {
    public static Integer C(String text) {
        return StringsKt.toIntOrNull(text);
    }
}
