package o5;

/** Stand-in for TaskExecutors: a runs on the main thread. */
public final class k_2 {
    public static final g4.o_2 a = new g4.o_2();
}
