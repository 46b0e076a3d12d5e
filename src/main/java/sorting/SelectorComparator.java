package sorting;

import java.util.Comparator;

/** compareBy(selector): orders by the selected keys, nulls first. */
public final class SelectorComparator implements Comparator<Object> {
    public final l9.l_2 selector;
    public final int kind;

    public SelectorComparator(l9.l_2 selector, int kind) {
        this.selector = selector;
        this.kind = kind;
    }

    @Override
    public final int compare(Object first, Object second) {
        return kotlin.comparisons.ComparisonsKt.compareValues((Comparable) selector.k(first), (Comparable) selector.k(second));
    }
}
