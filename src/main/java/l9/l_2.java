package l9;

/** Kotlin's Function1; k is invoke. */
public interface l_2 {
    Object k(Object argument);
}
