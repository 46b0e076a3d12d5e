package t5;

import java.util.concurrent.CompletableFuture;

/** Guava's SettableFuture: L sets the value, get waits for it, w holds the value or, once cancelled, an a_2. */
public final class m_2 extends CompletableFuture<Object> {
    public volatile Object w;

    public boolean L(Object value) {
        if (!complete(value)) return false;
        w = value;
        return true;
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        if (!super.cancel(mayInterruptIfRunning)) return false;
        w = new a_2();
        return true;
    }
}
