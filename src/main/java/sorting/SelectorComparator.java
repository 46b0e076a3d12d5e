/*
 * Compares two objects by the keys the selector gives them, letting Kotlin's compareValues order
 * those keys.
 */
package sorting;

import java.util.Comparator;
import kotlin.jvm.functions.Function1;

/** compareBy(selector): orders by the selected keys, nulls first. */
public final class SelectorComparator implements Comparator<Object> {
    public final Function1<Object, Object> selector;
    public final int kind;

    public SelectorComparator(Function1<Object, Object> selector, int kind) {
        this.selector = selector;
        this.kind = kind;
    }

    @Override
    public final int compare(Object first, Object second) {
        // compareValues puts null before any non-null key, so keys null and 3 give a negative
        // result; a non-Comparable key throws ClassCastException.
        return kotlin.comparisons.ComparisonsKt.compareValues((Comparable) selector.invoke(first), (Comparable) selector.invoke(second));
    }
}
