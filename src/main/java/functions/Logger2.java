package functions;

/** Kotlin's Function2, as the suspend blocks of the page bridges take it (scope, continuation). */
public interface Logger2 extends kotlin.jvm.functions.Function2<Object, Object, Object> {
}
