package app.bridge;

import android.webkit.JavascriptInterface;

import kotlinx.coroutines.internal.n_2;

import dispatch.DispatcherHolder;

public final class ReloadAppBridge {
    public final core.AppController app;

    public ReloadAppBridge(core.AppController app) {
        runtime.RuntimeSupport.requireParameter("app", app);
        this.app = app;
    }

    /**
     * Called from page JavaScript on a non-main thread; it only launches work and returns without
     * waiting.
     */
    @JavascriptInterface
    public final void execute() {
        // Read but unused; the launch goes through n_2.a.
        kotlinx.coroutines.scheduling.d_2 defaultDispatcher = DispatcherHolder.DEFAULT;
        runtime.RuntimeSupport.launchOn(n_2.a, new ReloadAppContinuation(this, null));
    }
}
