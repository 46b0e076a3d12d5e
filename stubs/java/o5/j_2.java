package o5;

/** Stand-in for TaskCompletionSource: a is its task, b completes it. */
public final class j_2 {
    public final p_2 a = new p_2();

    public final void b(Object result) {
        a.complete(result);
    }
}
