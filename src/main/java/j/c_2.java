package j;

import java.util.concurrent.ThreadFactory;

/** A thread factory that names its threads. */
public final class c_2 implements ThreadFactory {
    public final String name;

    public c_2(String name) {
        this.name = name;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        return new Thread(runnable, name);
    }
}
