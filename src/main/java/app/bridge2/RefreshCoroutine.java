/*
 * Coroutine body, run by RefreshBridge, that passes null and the config view model's refreshSource
 * to e_2.x and then completes with Done.VALUE. create rebinds the body to the same bridge for each
 * new completion, and invoke starts that new copy directly.
 */
package app.bridge2;

import callbacks.ResumeHandle;

import core.Done;

import coroutine.SuspendBlock;

import kotlin.jvm.functions.Function2;

import results.ResultUtil;

public final class RefreshCoroutine extends SuspendBlock implements Function2<Object, Object, Object> {
   public final RefreshBridge owner;

   public RefreshCoroutine(RefreshBridge owner, ResumeHandle completion) {
      super(2, completion);
      this.owner = owner;
   }

   @Override
   public final ResumeHandle create(Object value, ResumeHandle completion) {
      return new RefreshCoroutine(this.owner, completion);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      // Rethrows a failed result before touching refreshSource.
      ResultUtil.throwOnFailure(result);
      androidx.activity.e_2.x(null, this.owner.config.refreshSource);
      return Done.VALUE;
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      return ((RefreshCoroutine)this.create(scope, (ResumeHandle)completion)).invokeSuspend(Done.VALUE);
   }
}
