package app.bridge;

import android.webkit.JavascriptInterface;

import kotlinx.coroutines.internal.n_2;

import dispatch.DispatcherHolder;

public final class AppBridge {
    public final core.AppController app;

    public AppBridge(core.AppController app) {
        runtime.RuntimeSupport.requireParameter("app", app);
        this.app = app;
    }

    /**
     * The no-argument overload launches ClearCacheContinuation; the String overload posts a named
     * command instead.
     */
    @JavascriptInterface
    public final void execute() {
        // Read but unused; the launch goes through n_2.a.
        kotlinx.coroutines.scheduling.d_2 defaultDispatcher = DispatcherHolder.DEFAULT;
        runtime.RuntimeSupport.launchOn(n_2.a, new ClearCacheContinuation(this, null));
    }

    @JavascriptInterface
    public final void execute(String command) {
        kotlinx.coroutines.scheduling.d_2 defaultDispatcher = DispatcherHolder.DEFAULT;
        runtime.RuntimeSupport.launchOn(n_2.a, new NamedCommandContinuation(this, command, null));
    }
}
