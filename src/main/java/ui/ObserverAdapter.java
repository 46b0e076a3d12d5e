package ui;

import androidx.lifecycle.Observer;
import kotlin.jvm.functions.Function1;

/** A LiveData observer that hands each value to its function. */
public class ObserverAdapter implements Observer<Object> {
    public final Function1<Object, Object> function;
    public final int kind;

    public ObserverAdapter(Function1<Object, Object> function, int kind) {
        this.function = function;
        this.kind = kind;
    }

    @Override
    public final void onChanged(Object value) {
        function.invoke(value);
    }
}
