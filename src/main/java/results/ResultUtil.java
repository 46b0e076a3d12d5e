package results;

/** Kotlin's Result check: rethrows the failure a block was resumed with. */
public final class ResultUtil {
    public static void throwOnFailure(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
    }
}
