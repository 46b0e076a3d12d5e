package p9;

/** Kotlin's IntRange (start..end, both included). */
public final class c_2 extends a_2 {
    public c_2(int start, int end) {
        super(start, end);
    }
}
