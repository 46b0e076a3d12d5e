/*
 * A CoroutineScope that returns the wrapped scope's context, so cancelling that scope's Job also
 * cancels work launched in this one.
 */
package dispatch;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineScope;

/** The coroutine scope a launched block runs in. */
public final class TaskScope implements CoroutineScope {
    public final CoroutineScope scope;

    public TaskScope(CoroutineScope scope) {
        this.scope = scope;
    }

    @Override
    public CoroutineContext getCoroutineContext() {
        return scope.getCoroutineContext();
    }
}
