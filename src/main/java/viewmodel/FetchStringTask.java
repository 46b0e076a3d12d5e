/*
 * Runs as a coroutine body that turns the selected config into JSON. invoke builds a copy bound to
 * the given completion and runs it at once with Done.VALUE as its resume result.
 */
package viewmodel;

import callbacks.ResumeHandle;

import core.Done;

import coroutine.SuspendBlock;

import kotlin.jvm.functions.Function2;

import model.Item;

import results.ResultUtil;

import viewmodels.ConfigViewModel;

/** Suspend block that returns the selected config as JSON, or null when none is selected. */
public final class FetchStringTask extends SuspendBlock implements Function2<Object, Object, Object> {
    public final ConfigViewModel config;

    public FetchStringTask(ConfigViewModel config, ResumeHandle completion) {
        super(2, completion);
        this.config = config;
    }

    @Override
    public final ResumeHandle create(Object scope, ResumeHandle completion) {
        return new FetchStringTask(config, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultUtil.throwOnFailure(result);
        // getValue gives the last value delivered on the main thread; before read's post arrives,
        // or with no active profile, it is null and the task returns null.
        Item selected = (Item) config.selectedConfig.getValue();
        return selected == null ? null : selected.toJson();
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((FetchStringTask) create(scope, (ResumeHandle) completion)).invokeSuspend(Done.VALUE);
    }
}
