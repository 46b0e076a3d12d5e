package o5;

import java.util.concurrent.Executor;

/** Stand-in for a Task's completion listener with the executor it runs on. */
public final class n_2 {
    public final Executor executor;
    public final e7.o_2 listener;

    public n_2(Executor executor, e7.o_2 listener) {
        this.executor = executor;
        this.listener = listener;
    }
}
