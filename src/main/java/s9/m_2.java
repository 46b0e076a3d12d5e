package s9;

import java.util.List;

import kotlin.text.StringsKt;

/** Kotlin's string functions, under the names the callers use. */
public final class m_2 {
    /** padStart(length, '0'). */
    public static String Q(String text, int length) {
        return StringsKt.padStart(text, length, '0');
    }

    /** contains(other). */
    public static boolean E(CharSequence text, CharSequence other) {
        return StringsKt.contains(text, other, false);
    }

    /** startsWith(prefix, ignoreCase). */
    public static boolean c0(String text, String prefix, boolean ignoreCase) {
        return StringsKt.startsWith(text, prefix, ignoreCase);
    }

    /** lines(). */
    public static List<String> P(CharSequence text) {
        return StringsKt.lines(text);
    }

    /** split(delimiters, limit); the mask says which arguments took their defaults. */
    public static List<String> a0(CharSequence text, String[] delimiters, int limit, int mask) {
        return StringsKt.split(text, delimiters, false, limit);
    }
}
