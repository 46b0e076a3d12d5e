package s9;

import java.nio.charset.Charset;

/** Kotlin's Charsets; a is UTF_8. */
public final class a_2 {
    public static final Charset a = kotlin.text.Charsets.UTF_8;
}
