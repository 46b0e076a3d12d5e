package app.bridge;

import android.webkit.JavascriptInterface;

import kotlinx.coroutines.internal.n_2;

import dispatch.DispatcherHolder;

public final class ConfigRefreshBridge {
    public final core.AppController app;

    public ConfigRefreshBridge(core.AppController app) {
        runtime.RuntimeSupport.requireParameter("app", app);
        this.app = app;
    }

    /**
     * Returns to JavaScript at once; the refresh is posted from a launched coroutine.
     */
    @JavascriptInterface
    public final void execute() {
        // Read but unused; the launch goes through n_2.a.
        kotlinx.coroutines.scheduling.d_2 defaultDispatcher = DispatcherHolder.DEFAULT;
        runtime.RuntimeSupport.launchOn(n_2.a, new ConfigRefreshContinuation(this, null));
    }
}
