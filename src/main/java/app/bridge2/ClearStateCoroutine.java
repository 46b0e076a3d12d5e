/*
 * Coroutine body that clears the config state by setting a StateEvent built with null on the
 * config's stateEvents holder; ResetBridge runs it. create binds a fresh copy to the same owner
 * for each run, and invoke creates that copy and resumes it at once.
 */
package app.bridge2;

import callbacks.ResumeHandle;

import core.Done;

import coroutine.SuspendBlock;

import events.StateEvent;

import kotlin.jvm.functions.Function2;

import results.ResultUtil;

public final class ClearStateCoroutine extends SuspendBlock implements Function2<Object, Object, Object> {
   public final ResetBridge owner;

   public ClearStateCoroutine(ResetBridge owner, ResumeHandle completion) {
      super(2, completion);
      this.owner = owner;
   }

   @Override
   public final ResumeHandle create(Object value, ResumeHandle completion) {
      return new ClearStateCoroutine(this.owner, completion);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      // A failed incoming result is rethrown here, before any state changes.
      ResultUtil.throwOnFailure(result);
      this.owner.config.stateEvents.setValue(new StateEvent(null));
      return Done.VALUE;
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      return ((ClearStateCoroutine)this.create(scope, (ResumeHandle)completion)).invokeSuspend(Done.VALUE);
   }
}
