/*
 * Coroutine body launched by ConfigRefreshBridge whose only effect is passing null and the
 * controller's configRefreshEvents to androidx.activity.e_2.x before completing with Unit.
 */
package app.bridge;

public final class ConfigRefreshContinuation extends lambdas.SuspendingLambda implements functions.BinaryFunction {
    public final ConfigRefreshBridge bridge;

    public ConfigRefreshContinuation(ConfigRefreshBridge bridge, coroutine.CoroutineContinuation continuation) {
        super(2, continuation);
        this.bridge = bridge;
    }

    @Override
    public final coroutine.CoroutineContinuation create(Object value, coroutine.CoroutineContinuation continuation) {
        // Drops value and copies only the bridge into the new instance.
        return new ConfigRefreshContinuation(this.bridge, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Comes before the event call, so if it throws, configRefreshEvents is never passed on.
        results.ResultChecks.throwOnFailure(result);
        androidx.activity.e_2.x(null, this.bridge.app.configRefreshEvents);
        return unit.UnitValue.INSTANCE;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((ConfigRefreshContinuation) this.create((dispatch.TaskScope) scope, (coroutine.CoroutineContinuation) continuation)).invokeSuspend(unit.UnitValue.INSTANCE);
    }
}
