/*
 * Lets JavaScript request logout handling: execute launches LogoutContinuation with the main
 * dispatcher and returns at once, giving the caller no result.
 */
package app.bridge;

import android.webkit.JavascriptInterface;


import dispatch.DispatcherHolder;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

public final class LogoutBridge {
    public final core.AppController app;

    public LogoutBridge(core.AppController app) {
        runtime.RuntimeSupport.requireParameter("app", app);
        this.app = app;
    }

    @JavascriptInterface
    public final void execute() {
        // Read but unused; the launch goes through Dispatchers.getMain().
        CoroutineDispatcher defaultDispatcher = DispatcherHolder.DEFAULT;
        // Null here; invoke's copy from create receives the real continuation.
        runtime.RuntimeSupport.launchOn(Dispatchers.getMain(), new LogoutContinuation(this, null));
    }
}
