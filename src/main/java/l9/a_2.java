package l9;

/** Kotlin's Function0; g is invoke. */
public interface a_2 {
    Object g();
}
