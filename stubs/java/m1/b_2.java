package m1;

/** Stand-in for Tasks: j is forResult, a task already complete. */
public final class b_2 {
    public static o5.p_2 j(Object result) {
        o5.j_2 source = new o5.j_2();
        source.b(result);
        return source.a;
    }
}
