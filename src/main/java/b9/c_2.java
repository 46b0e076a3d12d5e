package b9;

/** Kotlin's Lazy. */
public interface c_2 extends kotlin.Lazy<Object> {
}
