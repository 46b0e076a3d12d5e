/*
 * Coroutine body for AppBridge.execute(String): it wraps the command captured at launch in a new
 * CommandEvent and sets it as the value of the controller's commandEvents, then completes with
 * Unit.
 */
package app.bridge;

public final class NamedCommandContinuation extends lambdas.SuspendingLambda implements functions.BinaryFunction {
    public final AppBridge bridge;
    public final String command;

    public NamedCommandContinuation(AppBridge bridge, String command, coroutine.CoroutineContinuation continuation) {
        super(2, continuation);
        this.bridge = bridge;
        this.command = command;
    }

    @Override
    public final coroutine.CoroutineContinuation create(Object value, coroutine.CoroutineContinuation continuation) {
        // Carries both bridge and command into the copy.
        return new NamedCommandContinuation(this.bridge, this.command, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        results.ResultChecks.throwOnFailure(result);
        // A new CommandEvent is built on each run, so two calls with equal text still set two
        // distinct objects.
        this.bridge.app.commandEvents.setValue(new events.CommandEvent(this.command));
        return unit.UnitValue.INSTANCE;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((NamedCommandContinuation) this.create((dispatch.TaskScope) scope, (coroutine.CoroutineContinuation) continuation)).invokeSuspend(unit.UnitValue.INSTANCE);
    }
}
