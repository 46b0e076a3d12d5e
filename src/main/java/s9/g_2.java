package s9;

import java.util.regex.Matcher;

/** Kotlin's MatcherMatchResult: a() gives its groupValues. */
public final class g_2 {
    private final Matcher matcher;

    public g_2(Matcher matcher, CharSequence input) {
        this.matcher = matcher;
    }

    public e_2 a() {
        return new e_2(matcher);
    }
}
