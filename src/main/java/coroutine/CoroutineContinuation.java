package coroutine;

/** The continuation a SuspendingLambda is created with and completes. */
public interface CoroutineContinuation {
}
