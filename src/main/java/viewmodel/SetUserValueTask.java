/*
 * Runs as a coroutine body that puts a value into one of the user view model's three LiveData
 * fields and stores the user with it. The subclasses choose the field: primary, secondary or
 * tertiary.
 */
package viewmodel;


import callbacks.ResumeHandle;

import core.Done;

import coroutine.SuspendBlock;

import kotlin.jvm.functions.Function2;

import results.ResultUtil;
import androidx.lifecycle.MutableLiveData;

/** Suspend block that sets one of the user's values. */
public class SetUserValueTask extends SuspendBlock implements Function2<Object, Object, Object> {
    public final UserViewModel user;
    public final MutableLiveData<Object> field;
    public final String value;

    public SetUserValueTask(UserViewModel user, MutableLiveData<Object> field, String value, ResumeHandle completion) {
        super(2, completion);
        this.user = user;
        this.field = field;
        this.value = value;
    }

    @Override
    public final ResumeHandle create(Object scope, ResumeHandle completion) {
        // The copy keeps the same view model, field and value, so only the completion differs.
        return new SetUserValueTask(user, field, value, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultUtil.throwOnFailure(result);
        // set calls setValue on the field, which LiveData allows only on the main thread, so this
        // body must run there.
        user.set(field, value);
        return Done.VALUE;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((SetUserValueTask) create(scope, (ResumeHandle) completion)).invokeSuspend(Done.VALUE);
    }
}
