package b9;

/** Kotlin's Unit. */
public final class k_2 {
    public static final k_2 a = new k_2();

    @Override
    public String toString() {
        return "kotlin.Unit";
    }
}
