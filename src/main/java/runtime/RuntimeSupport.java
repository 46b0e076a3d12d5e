/*
 * Exposes Kotlin's null checks and coroutine launch to Java callers.
 */
package runtime;

import dispatch.TaskScope;

import functions.BinaryFunction;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

/** Kotlin's parameter checks, and launch on a dispatcher of a block that runs to its end at once. */
public final class RuntimeSupport {
    public static void requireParameter(String parameterName, Object value) {
        // Throws NullPointerException naming parameterName when value is null.
        Intrinsics.checkNotNullParameter(value, parameterName);
    }

    public static void requireNotNull(Object value) {
        Intrinsics.checkNotNull(value);
    }

    public static Job launchOn(CoroutineContext context, BinaryFunction block) {
        // CoroutineScope adds a Job when the context has none, so the returned Job belongs to that
        // scope. Start is immediate. The block gets the scope wrapped in TaskScope and a null
        // continuation, so it has to finish without suspending.
        return BuildersKt.launch(CoroutineScopeKt.CoroutineScope(context), EmptyCoroutineContext.INSTANCE,
                CoroutineStart.DEFAULT, (scope, continuation) -> block.invoke(new TaskScope(scope), null));
    }
}
