package app.bridge;

import android.webkit.JavascriptInterface;

import kotlinx.coroutines.internal.n_2;

import dispatch.DispatcherHolder;

public final class SyncBridge {
    public final core.AppController app;

    public SyncBridge(core.AppController app) {
        runtime.RuntimeSupport.requireParameter("app", app);
        this.app = app;
    }

    /**
     * Returns to JavaScript right away; the sync event is posted from a launched coroutine.
     */
    @JavascriptInterface
    public final void execute() {
        // Read but unused; the launch goes through n_2.a.
        kotlinx.coroutines.scheduling.d_2 defaultDispatcher = DispatcherHolder.DEFAULT;
        runtime.RuntimeSupport.launchOn(n_2.a, new SyncContinuation(this, null));
    }
}
