/*
 * Runs as a coroutine body that reads the page's count from the config view model. invoke builds a
 * fresh copy bound to the given completion through create, then runs it at once with Done.VALUE as
 * its resume result.
 */
package viewmodel;

import callbacks.ResumeHandle;

import core.Done;

import coroutine.SuspendBlock;

import kotlin.jvm.functions.Function2;

import results.ResultUtil;

import viewmodels.ConfigViewModel;

/** Suspend block that returns the count the page set. */
public final class FetchCountTask extends SuspendBlock implements Function2<Object, Object, Object> {
    public final ConfigViewModel config;

    public FetchCountTask(ConfigViewModel config, ResumeHandle completion) {
        super(2, completion);
        this.config = config;
    }

    @Override
    public final ResumeHandle create(Object scope, ResumeHandle completion) {
        return new FetchCountTask(config, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultUtil.throwOnFailure(result);
        // count is volatile, so a value stored by setCount on another thread is seen here.
        return config.count;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((FetchCountTask) create(scope, (ResumeHandle) completion)).invokeSuspend(Done.VALUE);
    }
}
