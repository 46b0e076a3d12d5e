package screens;

import l9.l_2;

/** A screen's LiveData observer: hands each value to its function. */
public final class LiveDataObserver extends ui.ObserverAdapter {
    public LiveDataObserver(l_2 function, int kind) {
        super(function, kind);
    }
}
