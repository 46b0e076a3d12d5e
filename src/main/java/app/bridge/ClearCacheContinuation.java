/*
 * Coroutine body for AppBridge's no-argument execute: when run it passes null and the controller's
 * commandEvents to androidx.activity.e_2.x, then completes with Unit.
 */
package app.bridge;

public final class ClearCacheContinuation extends lambdas.SuspendingLambda implements functions.BinaryFunction {
    public final AppBridge bridge;

    public ClearCacheContinuation(AppBridge bridge, coroutine.CoroutineContinuation continuation) {
        super(2, continuation);
        this.bridge = bridge;
    }

    @Override
    public final coroutine.CoroutineContinuation create(Object value, coroutine.CoroutineContinuation continuation) {
        // Ignores value; only the bridge carries over to the copy.
        return new ClearCacheContinuation(this.bridge, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        results.ResultChecks.throwOnFailure(result);
        androidx.activity.e_2.x(null, this.bridge.app.commandEvents);
        return unit.UnitValue.INSTANCE;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // The scope is cast but unused, and the fresh copy's body runs at once with Unit as input.
        return ((ClearCacheContinuation) this.create((dispatch.TaskScope) scope, (coroutine.CoroutineContinuation) continuation)).invokeSuspend(unit.UnitValue.INSTANCE);
    }
}
