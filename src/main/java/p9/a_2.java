package p9;

/** Kotlin's IntProgression: r is its first value, s its last. */
public class a_2 {
    public final int r;
    public final int s;

    public a_2(int first, int last) {
        r = first;
        s = last;
    }
}
