package sorting;

import model.Item;

/** Selects an item's sorter, the key items are ordered by. */
public final class SorterSelector implements l9.l_2 {
    public static final SorterSelector INSTANCE = new SorterSelector();

    @Override
    public final Object k(Object item) {
        return ((Item) item).sorter;
    }
}
