/*
 * Coroutine body for ReloadAppBridge: it passes null and the controller's reloadEvents to
 * androidx.activity.e_2.x, then completes with Unit.
 */
package app.bridge;

public final class ReloadAppContinuation extends lambdas.SuspendingLambda implements functions.BinaryFunction {
    public final ReloadAppBridge bridge;

    public ReloadAppContinuation(ReloadAppBridge bridge, coroutine.CoroutineContinuation continuation) {
        super(2, continuation);
        this.bridge = bridge;
    }

    @Override
    public final coroutine.CoroutineContinuation create(Object value, coroutine.CoroutineContinuation continuation) {
        // Ignores value and rebinds the same bridge to the given continuation.
        return new ReloadAppContinuation(this.bridge, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        results.ResultChecks.throwOnFailure(result);
        // Runs only after the result check above, so a throwing check skips this call.
        androidx.activity.e_2.x(null, this.bridge.app.reloadEvents);
        return unit.UnitValue.INSTANCE;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((ReloadAppContinuation) this.create((dispatch.TaskScope) scope, (coroutine.CoroutineContinuation) continuation)).invokeSuspend(unit.UnitValue.INSTANCE);
    }
}
