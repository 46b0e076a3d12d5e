package ui;

import androidx.lifecycle.Observer;

import l9.l_2;

/** A LiveData observer that hands each value to its function. */
public class ObserverAdapter implements Observer<Object> {
    public final l_2 function;
    public final int kind;

    public ObserverAdapter(l_2 function, int kind) {
        this.function = function;
        this.kind = kind;
    }

    @Override
    public final void onChanged(Object value) {
        function.k(value);
    }
}
