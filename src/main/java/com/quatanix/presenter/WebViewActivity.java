/*
 * Shows a web page under a toolbar in its own screen. The page address comes from the intent's
 * "URL" extra. onCreate inflates the layout and stops with an exception if the toolbar or web view
 * is missing, installs the toolbar as the support action bar, loads the address, observes app
 * settings through ChainAction, and enables JavaScript, DOM storage and form-data saving on the
 * web view. Back presses step through the page history first. Web view state is saved into and
 * restored from the instance bundle, and the web view is destroyed before the activity. finish
 * runs a slide transition.
 */
package com.quatanix.presenter;

import viewmodels.MainViewModel;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import bindings.BindingHolder;

import callbacks.ChainAction;

import com.quatanix.ssh.R;
import com.google.android.gms.internal.measurement.m3_2;

import d.a1_2;
import d.j0_2;
import d.n_2;
import d.v0_2;


import screens.LiveDataObserver;
import screens.NavigationClickListener;
import screens.PageChromeClient;
import screens.PageViewClient;
import screens.ViewModelProducer;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Lazy;

public final class WebViewActivity extends n_2 {
    public static final int INITIAL_STATE = 0;

    /**
     * Producer index 5 selects the view model that onCreate casts to MainViewModel.
     */
    public final Lazy viewModel = m3_2.q(1, new ViewModelProducer(this, 5));

    /**
     * Null until onCreate finds both views. Every other method null-checks it, so they are
     * harmless if inflation failed.
     */
    public BindingHolder binding;

    @Override
    public final void finish() {
        super.finish();
        // The transition is set right after super.finish, so it applies to this screen's exit.
        overridePendingTransition(R.anim.slide_out_left, R.anim.slide_in_right);
    }

    @Override
    public final void onBackPressed() {
        WebView webView = binding != null ? (WebView) binding.body : null;
        // Back first steps through the web view's own history, and the activity closes only when
        // there is no page to go back to.
        boolean canGoBack = webView != null && webView.canGoBack();

        if (canGoBack) {
            WebView binding_webview = binding != null ? (WebView) binding.body : null;
            if (binding_webview != null) {
                binding_webview.goBack();
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LayoutInflater layoutInflater = getLayoutInflater();
        View rootView = layoutInflater.inflate(R.layout.activity_web_view, null, false);
        // Holds the id of the view being looked up, so the exception at the end names the first
        // missing one. For example, with the toolbar present but no web view, it reports
        // R.id.webview.
        int missingViewId = R.id.toolbar;
        Toolbar foundToolbar = (Toolbar) rootView.findViewById(R.id.toolbar);
        if (foundToolbar != null) {
            missingViewId = R.id.webview;
            WebView foundWebView = (WebView) rootView.findViewById(R.id.webview);
            if (foundWebView != null) {
                binding = new BindingHolder((LinearLayout) rootView, foundToolbar, foundWebView, 3);
                setContentView((LinearLayout) binding.root);

                // Installs the toolbar as the support action bar
                Toolbar supportToolbar = binding != null ? (Toolbar) binding.header : null;
                j0_2 delegate = (j0_2) m();
                if (delegate.A instanceof Activity) {
                    delegate.D();
                    com.bumptech.glide.c_2 currentActionBar = delegate.F;
                    if (currentActionBar instanceof a1_2) {
                        // Installing the toolbar is refused when the current action bar is an
                        // a1_2, the case the message describes.
                        throw new IllegalStateException("This Activity already has an action bar supplied by the window decor. Do not request Window.FEATURE_SUPPORT_ACTION_BAR and set windowActionBar to false in your theme to use a Toolbar instead.");
                    }
                    delegate.G = null;
                    if (currentActionBar != null) {
                        currentActionBar.w();
                    }
                    delegate.F = null;
                    // With a toolbar, a v0_2 is built from it, using the activity's title when the
                    // host is an Activity and delegate.H otherwise. Without one, the delegate's s
                    // field is cleared instead.
                    if (supportToolbar != null) {
                        Object host = delegate.A;
                        v0_2 toolbarActionBar = new v0_2(supportToolbar,
                                host instanceof Activity ? ((Activity) host).getTitle() : delegate.H,
                                delegate.D);
                        delegate.F = toolbarActionBar;
                        delegate.D.s = toolbarActionBar.e;
                        supportToolbar.setBackInvokedCallbackEnabled(true);
                    } else {
                        delegate.D.s = null;
                    }
                    delegate.c();
                }

                com.bumptech.glide.c_2 supportActionBar = n();
                if (supportActionBar != null) {
                    supportActionBar.E(true);
                }

                com.bumptech.glide.c_2 actionBarWeb = n();
                if (actionBarWeb != null) {
                    actionBarWeb.F();
                }

                Toolbar binding_toolbar = binding != null ? (Toolbar) binding.header : null;
                if (binding_toolbar != null) {
                    // NavigationClickListener with index 0 handles taps on the toolbar's
                    // navigation icon.
                    binding_toolbar.setNavigationOnClickListener(new NavigationClickListener(this, 0));
                }

                String url = getIntent().getStringExtra("URL");

                // A null or empty extra loads nothing, and the web view stays blank.
                boolean urlNotNullOrEmpty = url != null && !url.isEmpty();
                if (urlNotNullOrEmpty) {
                    WebView binding_webview = binding != null ? (WebView) binding.body : null;
                    if (binding_webview != null) {
                        binding_webview.loadUrl(url);
                    }
                }

                MainViewModel mainViewModel = (MainViewModel) viewModel.getValue();
                // ChainAction gets this activity, the saved bundle and the address, so settings
                // changes are handled with the same inputs onCreate had.
                mainViewModel.getSettings().observe(this, new LiveDataObserver(
                        new ChainAction(1, this, savedInstanceState, url),
                        2
                ));

                WebView binding_webview = binding != null ? (WebView) binding.body : null;
                WebSettings webViewSettings = binding_webview != null ? binding_webview.getSettings() : null;
                if (webViewSettings != null) {
                    // JavaScript, DOM storage and form-data saving are each switched on through a
                    // fresh null-checked lookup of binding.body.
                    webViewSettings.setJavaScriptEnabled(true);
                }

                WebView binding_webview1 = binding != null ? (WebView) binding.body : null;
                WebSettings webViewSettings1 = binding_webview1 != null ? binding_webview1.getSettings() : null;
                if (webViewSettings1 != null) {
                    webViewSettings1.setDomStorageEnabled(true);
                }

                WebView binding_webview2 = binding != null ? (WebView) binding.body : null;
                WebSettings webViewSettings2 = binding_webview2 != null ? binding_webview2.getSettings() : null;
                if (webViewSettings2 != null) {
                    webViewSettings2.setSaveFormData(true);
                }

                WebView binding_webview3 = binding != null ? (WebView) binding.body : null;
                if (binding_webview3 != null) {
                    // PageViewClient and PageChromeClient both get this activity. They are set
                    // after loadUrl has been issued.
                    binding_webview3.setWebViewClient(new PageViewClient(this));
                }

                WebView binding_webview4 = binding != null ? (WebView) binding.body : null;
                if (binding_webview4 != null) {
                    binding_webview4.setWebChromeClient(new PageChromeClient(this));
                }
                return;
            }
        }
        // Reached only when one of the two lookups failed.
        String resourceName = rootView.getResources().getResourceName(missingViewId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onDestroy() {
        WebView webView = binding != null ? (WebView) binding.body : null;
        if (webView != null) {
            // The web view is destroyed before super.onDestroy, while the activity is still alive.
            webView.destroy();
        }

        super.onDestroy();
    }

    @Override
    public final void onRestoreInstanceState(Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(savedInstanceState, "savedInstanceState");
        super.onRestoreInstanceState(savedInstanceState);

        WebView webView = binding != null ? (WebView) binding.body : null;
        if (webView != null) {
            // Restores the page state that onSaveInstanceState wrote into the same bundle with
            // saveState.
            webView.restoreState(savedInstanceState);
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        Intrinsics.checkNotNullParameter(outState, "outState");
        super.onSaveInstanceState(outState);

        WebView webView = binding != null ? (WebView) binding.body : null;
        if (webView != null) {
            webView.saveState(outState);
        }
    }

}
