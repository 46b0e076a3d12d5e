package coroutine;

import callbacks.ResumeHandle;

/**
 * A suspend block of the given arity: create makes a fresh instance for one run, and invokeSuspend
 * runs it with the value it is resumed with.
 */
public abstract class SuspendBlock implements ResumeHandle {
    public final int arity;
    public final ResumeHandle completion;

    public SuspendBlock(int arity, ResumeHandle completion) {
        this.arity = arity;
        this.completion = completion;
    }

    public abstract ResumeHandle create(Object value, ResumeHandle completion);

    public abstract Object invokeSuspend(Object result);
}
