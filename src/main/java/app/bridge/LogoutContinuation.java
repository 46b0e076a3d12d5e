/*
 * Coroutine body for LogoutBridge that passes null and the controller's logoutEvents to
 * androidx.activity.e_2.x and completes with Unit.
 */
package app.bridge;

public final class LogoutContinuation extends lambdas.SuspendingLambda implements functions.BinaryFunction {
    public final LogoutBridge bridge;

    public LogoutContinuation(LogoutBridge bridge, coroutine.CoroutineContinuation continuation) {
        super(2, continuation);
        this.bridge = bridge;
    }

    @Override
    public final coroutine.CoroutineContinuation create(Object value, coroutine.CoroutineContinuation continuation) {
        // Holds nothing but the bridge, so copies made here differ only in their continuation.
        return new LogoutContinuation(this.bridge, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        results.ResultChecks.throwOnFailure(result);
        androidx.activity.e_2.x(null, this.bridge.app.logoutEvents);
        return unit.UnitValue.INSTANCE;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // The scope is cast for type checking only; the copy runs immediately with Unit as input.
        return ((LogoutContinuation) this.create((dispatch.TaskScope) scope, (coroutine.CoroutineContinuation) continuation)).invokeSuspend(unit.UnitValue.INSTANCE);
    }
}
