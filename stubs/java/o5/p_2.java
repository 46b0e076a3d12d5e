package o5;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for a Play services Task: b queues the completion listeners, n runs them once complete. */
public final class p_2 {
    public final Queue b = new Queue();
    public boolean complete;
    public Object result;

    final synchronized void complete(Object value) {
        result = value;
        complete = true;
        n();
    }

    /** Runs the queued listeners when the task is complete. */
    public final void n() {
        List<n_2> ready;
        synchronized (this) {
            if (!complete) {
                return;
            }
            ready = new ArrayList<>(b.listeners);
            b.listeners.clear();
        }
        for (n_2 listener : ready) {
            listener.executor.execute(() -> listener.listener.a(this));
        }
    }

    /** The completion listeners; o0 adds one. */
    public static final class Queue {
        final List<n_2> listeners = new ArrayList<>();

        public final synchronized void o0(n_2 listener) {
            listeners.add(listener);
        }
    }
}
