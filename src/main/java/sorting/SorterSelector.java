package sorting;

import model.Item;
import kotlin.jvm.functions.Function1;

/** Selects an item's sorter, the key items are ordered by. */
public final class SorterSelector implements Function1<Object, Object> {
    public static final SorterSelector INSTANCE = new SorterSelector();

    @Override
    public final Object invoke(Object item) {
        return ((Item) item).sorter;
    }
}
