package split;

import java.util.Map;

/** The payload tokens that send a payload in parts, with the writer of each. */
public final class SplitRules {
    public static final Map<String, SplitWriter> splitMap = Map.of("[split]", new SplitWriter("[split]"));
}
