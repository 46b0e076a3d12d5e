/*
 * Hosts the page in a WebView and connects it both ways: the page calls the app through fifteen
 * JavaScript bridges, and dispatch fires window events back into the page. D configures the
 * WebView, installs the bridges, starts observing the app's events, then loads any HTML that show
 * stored before the view existed. Subclasses can override observePage to change which requests
 * they carry out.
 */
package fragments;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.r_2;

import app.bridge.AppBridge;
import app.bridge.ConfigQueryBridge;
import app.bridge.ConfigRefreshBridge;
import app.bridge.LogoutBridge;
import app.bridge.ReloadAppBridge;
import app.bridge.SyncBridge;
import app.bridge2.CategoryListBridge;
import app.bridge2.ConfigBridge;
import app.bridge2.CountBridge;
import app.bridge2.FetchStringBridge;
import app.bridge2.PrimaryUserBridge;
import app.bridge2.RefreshBridge;
import app.bridge2.ResetBridge;
import app.bridge2.SecondaryUserBridge;
import app.bridge2.TertiaryUserBridge;

import binding.LayoutWebviewBinding;

import com.quatanix.presenter.WebViewActivity;
import com.quatanix.ssh.R;

import core.AppController;

import events.CommandEvent;
import events.Event;

import kotlinx.coroutines.flow.FlowKt;

import messaging.ServiceMessage;

import ui.ObserverAdapter;

import viewmodel.UserViewModel;
import viewmodels.ConfigViewModel;
import viewmodels.DtunnelViewModel;
import viewmodels.MainViewModel;
import viewmodels.ToastViewModel;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.Unit;
import kotlin.jvm.internal.Reflection;

/**
 * The main screen's page (the app's layout): its WebView with the page's JavaScript bridges; web
 * links open in the page screen; it carries out the page's commands and requests.
 */
public class WebFragment extends r_2 {
    /**
     * This is null until u runs, which is why show and dispatch check it before use.
     */
    public WebView webView;
    /**
     * Holds the last HTML given to show, so D can load it once the WebView exists.
     */
    public String content;

    @Override
    public final View u(LayoutInflater inflater, ViewGroup container) {
        LayoutWebviewBinding binding = (LayoutWebviewBinding) androidx.databinding.d_2.a(inflater, R.layout.layout_webview, container);
        webView = binding.webView;
        return binding.e;
    }

    @Override
    public final void D(View view) {
        WebSettings settings = webView.getSettings();
        // JavaScript must be on for the bridges below and for dispatch's evaluateJavascript to
        // work.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Returning true keeps the WebView on its current page while the link opens in the new
        // activity under the "URL" extra.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                startActivity(new Intent(requireContext(), WebViewActivity.class).putExtra("URL", request.getUrl().toString()));
                return true;
            }
        });
        AppController app = (AppController) L().getApplication();
        ConfigViewModel config = (ConfigViewModel) b7.b_2.s(this, Reflection.getOrCreateKotlinClass(ConfigViewModel.class));
        UserViewModel user = (UserViewModel) b7.b_2.s(this, Reflection.getOrCreateKotlinClass(UserViewModel.class));
        // Interfaces added with addJavascriptInterface take effect from the next page load, so
        // they must be added before show below loads the HTML. Each name is the global that the
        // page's script calls.
        webView.addJavascriptInterface(new AppBridge(app), "AppBridge");
        webView.addJavascriptInterface(new SyncBridge(app), "SyncBridge");
        webView.addJavascriptInterface(new LogoutBridge(app), "LogoutBridge");
        webView.addJavascriptInterface(new ReloadAppBridge(app), "ReloadAppBridge");
        webView.addJavascriptInterface(new ConfigRefreshBridge(app), "ConfigRefreshBridge");
        webView.addJavascriptInterface(new ConfigQueryBridge(app), "ConfigQueryBridge");
        webView.addJavascriptInterface(new CategoryListBridge(config), "CategoryListBridge");
        webView.addJavascriptInterface(new ConfigBridge(config), "ConfigBridge");
        webView.addJavascriptInterface(new CountBridge(config), "CountBridge");
        webView.addJavascriptInterface(new FetchStringBridge(config), "FetchStringBridge");
        webView.addJavascriptInterface(new RefreshBridge(config), "RefreshBridge");
        webView.addJavascriptInterface(new ResetBridge(config), "ResetBridge");
        webView.addJavascriptInterface(new PrimaryUserBridge(user), "PrimaryUserBridge");
        webView.addJavascriptInterface(new SecondaryUserBridge(user), "SecondaryUserBridge");
        webView.addJavascriptInterface(new TertiaryUserBridge(user), "TertiaryUserBridge");
        observePage(app, config);
        if (content != null) {
            show(content);
        }
    }

    /** Carries out what the page asks of the screen: clearing its cache, its commands, logout, refreshes and state resets. */
    protected void observePage(AppController app, ConfigViewModel config) {
        // This one stream carries two kinds of event: a CommandEvent runs its named command, and
        // any other event clears the WebView's cache, disk files included.
        app.commandEvents.observe(p(), new ObserverAdapter(value -> {
            if (!((Event) value).hasBeenHandled) {
                // The content is taken before the type test, so both kinds are marked handled.
                String command = (String) ((Event) value).getContentIfNotHandled();
                if (value instanceof CommandEvent) {
                    run(command);
                } else {
                    webView.clearCache(true);
                }
            }
            return Unit.INSTANCE;
        }, 11));
        app.logoutEvents.observe(p(), new ObserverAdapter(value -> {
            if (!((Event) value).hasBeenHandled) {
                ((Event) value).getContentIfNotHandled();
                ((UserViewModel) b7.b_2.s(this, Reflection.getOrCreateKotlinClass(UserViewModel.class))).logout();
            }
            return Unit.INSTANCE;
        }, 11));
        // Every emission, whatever its value, makes the config model load again.
        config.refreshSource.observe(p(), new ObserverAdapter(value -> {
            config.load();
            return Unit.INSTANCE;
        }, 11));
        // Collected in the lifecycle scope of the same owner the observers use, so collection
        // stops when that lifecycle ends. Values that are not Events, and handled Events, are
        // skipped.
        FlowKt.launchIn(FlowKt.onEach(config.stateEvents, (state, continuation) -> {
            if (state instanceof Event && !((Event) state).hasBeenHandled) {
                ((Event) state).getContentIfNotHandled();
                ((DtunnelViewModel) b7.b_2.s(this, Reflection.getOrCreateKotlinClass(DtunnelViewModel.class))).reset();
            }
            return kotlin.Unit.INSTANCE;
        }), LifecycleOwnerKt.getLifecycleScope(p()));
    }

    /** The page's commands: connect, disconnect, and opening the logs, the configs or the data clear. */
    private void run(String command) {
        // Commands match exactly and are case-sensitive, so a null or unknown command does
        // nothing. For example, "logs" posts a new Event holding "logs" to the toast model.
        if ("connect".equals(command)) {
            ((DtunnelViewModel) b7.b_2.s(this, Reflection.getOrCreateKotlinClass(DtunnelViewModel.class))).connect();
        } else if ("disconnect".equals(command)) {
            // requireContext throws IllegalStateException if the fragment is no longer attached.
            ServiceMessage.MSG_STATE_STOP.send(requireContext());
        } else if ("logs".equals(command)) {
            ((ToastViewModel) b7.b_2.s(this, Reflection.getOrCreateKotlinClass(ToastViewModel.class))).logs.setValue(new Event(command));
        } else if ("configs".equals(command)) {
            androidx.activity.e_2.x(null, ((ConfigViewModel) b7.b_2.s(this, Reflection.getOrCreateKotlinClass(ConfigViewModel.class))).showEvent);
        } else if ("clean".equals(command)) {
            androidx.activity.e_2.x(null, ((MainViewModel) b7.b_2.s(this, Reflection.getOrCreateKotlinClass(MainViewModel.class))).clearRequestEvent);
        }
    }

    /** Shows the page's HTML. */
    public final void show(String html) {
        // This is stored even when the WebView is missing, so the last call wins: a null clears
        // what D would load.
        content = html;
        if (webView != null && html != null) {
            // A null base URL gives the page the about:blank origin; the HTML is read as UTF-8.
            webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
        }
    }

    /** Tells the page of a change, as a window event with that detail (a JavaScript value). */
    public final void dispatch(String name, String detail) {
        if (webView != null) {
            // name goes inside single quotes and must contain none, while detail is inserted as
            // raw script. For example, name "state" and detail "1" run window.dispatchEvent(new
            // CustomEvent('state', {detail: 1})).
            webView.evaluateJavascript("window.dispatchEvent(new CustomEvent('" + name + "', {detail: " + detail + "}))", null);
        }
    }
}
