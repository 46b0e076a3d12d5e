/*
 * Lets JavaScript trigger a reload event: execute launches ReloadAppContinuation with the main
 * dispatcher and returns immediately without any result.
 */
package app.bridge;

import android.webkit.JavascriptInterface;


import dispatch.DispatcherHolder;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

public final class ReloadAppBridge {
    public final core.AppController app;

    public ReloadAppBridge(core.AppController app) {
        runtime.RuntimeSupport.requireParameter("app", app);
        this.app = app;
    }

    @JavascriptInterface
    public final void execute() {
        // Read but unused; the launch goes through Dispatchers.getMain().
        CoroutineDispatcher defaultDispatcher = DispatcherHolder.DEFAULT;
        // Nothing is awaited or returned to JavaScript from this launch.
        runtime.RuntimeSupport.launchOn(Dispatchers.getMain(), new ReloadAppContinuation(this, null));
    }
}
