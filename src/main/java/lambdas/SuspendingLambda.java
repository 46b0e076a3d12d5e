package lambdas;

import coroutine.CoroutineContinuation;

/**
 * A suspend block of the given arity: create makes a fresh instance for one run, and invokeSuspend
 * runs it with the value it is resumed with.
 */
public abstract class SuspendingLambda implements CoroutineContinuation {
    public final int arity;
    public final CoroutineContinuation completion;

    public SuspendingLambda(int arity, CoroutineContinuation completion) {
        this.arity = arity;
        this.completion = completion;
    }

    public abstract CoroutineContinuation create(Object value, CoroutineContinuation completion);

    public abstract Object invokeSuspend(Object result);
}
