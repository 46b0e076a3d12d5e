/*
 * Exposes a Matcher's groups as a read-only list in which index 0 is the whole match. For example,
 * (a)(b)? matched on "a" gives "a", "a", "". The matcher must hold a successful match, or group
 * throws.
 */
package s9;

import java.util.AbstractList;
import java.util.regex.Matcher;

/** Kotlin's MatchResult.groupValues: each group's text, "" where the group matched nothing. */
public final class e_2 extends AbstractList<String> {
    private final Matcher matcher;

    e_2(Matcher matcher) {
        this.matcher = matcher;
    }

    @Override
    public String get(int index) {
        String group = matcher.group(index);
        return group == null ? "" : group;
    }

    @Override
    public int size() {
        return matcher.groupCount() + 1;
    }
}
