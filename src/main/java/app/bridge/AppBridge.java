/*
 * Exposes two JavaScript-callable execute overloads that each start a coroutine with the main
 * dispatcher and return at once: the no-argument form runs ClearCacheContinuation and the string
 * form runs NamedCommandContinuation carrying the command.
 */
package app.bridge;

import android.webkit.JavascriptInterface;


import dispatch.DispatcherHolder;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

public final class AppBridge {
    public final core.AppController app;

    public AppBridge(core.AppController app) {
        runtime.RuntimeSupport.requireParameter("app", app);
        this.app = app;
    }

    @JavascriptInterface
    public final void execute() {
        // Read but unused; the launch goes through Dispatchers.getMain().
        CoroutineDispatcher defaultDispatcher = DispatcherHolder.DEFAULT;
        runtime.RuntimeSupport.launchOn(Dispatchers.getMain(), new ClearCacheContinuation(this, null));
    }

    @JavascriptInterface
    public final void execute(String command) {
        CoroutineDispatcher defaultDispatcher = DispatcherHolder.DEFAULT;
        // The command is not null-checked, so whatever JavaScript passes, null included, is
        // carried into the CommandEvent.
        runtime.RuntimeSupport.launchOn(Dispatchers.getMain(), new NamedCommandContinuation(this, command, null));
    }
}
