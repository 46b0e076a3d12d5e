/*
 * Coroutine body that reads the user view model's tertiary holder and returns its current value;
 * TertiaryUserBridge.get runs it. Nothing in it suspends, so invokeSuspend finishes in one call.
 * create makes a fresh instance for the same bridge each time.
 */
package app.bridge2;

import callbacks.ResumeHandle;

import core.Done;

import coroutine.SuspendBlock;

import kotlin.jvm.functions.Function2;

import results.ResultUtil;

public final class ReadTertiaryValueCoroutine extends SuspendBlock implements Function2<Object, Object, Object> {
   public final TertiaryUserBridge owner;

   public ReadTertiaryValueCoroutine(TertiaryUserBridge owner, ResumeHandle completion) {
      super(2, completion);
      this.owner = owner;
   }

   @Override
   public final ResumeHandle create(Object value, ResumeHandle completion) {
      return new ReadTertiaryValueCoroutine(this.owner, completion);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      // A failed incoming result is rethrown rather than read past.
      ResultUtil.throwOnFailure(result);
      return this.owner.user.tertiary.getValue();
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      return ((ReadTertiaryValueCoroutine)this.create(scope, (ResumeHandle)completion)).invokeSuspend(Done.VALUE);
   }
}
