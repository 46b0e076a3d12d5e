/*
 * Lets JavaScript request a sync: execute launches SyncContinuation with the main dispatcher and
 * returns at once, passing no result back.
 */
package app.bridge;

import android.webkit.JavascriptInterface;


import dispatch.DispatcherHolder;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

public final class SyncBridge {
    public final core.AppController app;

    public SyncBridge(core.AppController app) {
        runtime.RuntimeSupport.requireParameter("app", app);
        this.app = app;
    }

    @JavascriptInterface
    public final void execute() {
        // Read but unused; the launch goes through Dispatchers.getMain().
        CoroutineDispatcher defaultDispatcher = DispatcherHolder.DEFAULT;
        // Each call starts a separate coroutine; nothing here limits how often JavaScript can
        // trigger it.
        runtime.RuntimeSupport.launchOn(Dispatchers.getMain(), new SyncContinuation(this, null));
    }
}
