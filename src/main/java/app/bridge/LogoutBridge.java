package app.bridge;

import android.webkit.JavascriptInterface;

import kotlinx.coroutines.internal.n_2;

import dispatch.DispatcherHolder;

public final class LogoutBridge {
    public final core.AppController app;

    public LogoutBridge(core.AppController app) {
        runtime.RuntimeSupport.requireParameter("app", app);
        this.app = app;
    }

    /**
     * Returns to JavaScript right away; the logout event is posted from a launched coroutine.
     */
    @JavascriptInterface
    public final void execute() {
        // Read but unused; the launch goes through n_2.a.
        kotlinx.coroutines.scheduling.d_2 defaultDispatcher = DispatcherHolder.DEFAULT;
        runtime.RuntimeSupport.launchOn(n_2.a, new LogoutContinuation(this, null));
    }
}
