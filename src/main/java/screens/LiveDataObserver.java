package screens;

import kotlin.jvm.functions.Function1;

/** A screen's LiveData observer: hands each value to its function. */
public final class LiveDataObserver extends ui.ObserverAdapter {
    public LiveDataObserver(Function1<Object, Object> function, int kind) {
        super(function, kind);
    }
}
