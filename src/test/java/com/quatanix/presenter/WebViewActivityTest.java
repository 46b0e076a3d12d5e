/*
 * Drives WebViewActivity under Robolectric and checks, through the shadow WebView, the page it
 * loads, its WebView settings, its toolbar and its back handling. start builds the activity with
 * an optional URL extra and runs it through setup, and page reads the shadow of the binding's web
 * view.
 */
package com.quatanix.presenter;

import static app.AppHost.call;
import static app.AppHost.koin;
import static app.AppHost.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.webkit.WebView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.google.gson.Gson;

import config.ConfigRepository;

import java.util.Collections;

import model.RemoteConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {
    private ActivityController<WebViewActivity> start(String url) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class);
        // A null url leaves the extra out entirely, while an empty string is passed as it is;
        // setup takes the activity through create, start and resume.
        return Robolectric.buildActivity(WebViewActivity.class, url == null ? intent : intent.putExtra("URL", url)).setup();
    }

    private static ShadowWebView page(WebViewActivity activity) {
        return Shadow.extract((WebView) activity.binding.body);
    }

    @Test
    public void theUrlLoadsWithScriptsAndStorageUnderTheThemedToolbar() throws Exception {
        // The theme setting is stored before the activity starts, so that the toolbar can pick it
        // up.
        call(() -> {
            koin(ConfigRepository.class).saveSettings(Collections.singletonList(
                    new Gson().fromJson("{\"name\":\"APP_THEME\",\"value\":\"#0D47A1\"}", RemoteConfig.Setting.class)));
            return null;
        });
        WebViewActivity activity = start("https://example.com/help").get();
        WebView webView = (WebView) activity.binding.body;
        assertEquals("https://example.com/help", page(activity).getLastLoadedUrl());
        assertTrue(webView.getSettings().getJavaScriptEnabled());
        assertTrue(webView.getSettings().getDomStorageEnabled());
        Toolbar toolbar = (Toolbar) activity.binding.header;
        // The colour is applied after the activity has started, so the test waits until the
        // background is a ColorDrawable of #0D47A1 with full alpha, which is 0xFF0D47A1.
        runUntil(() -> toolbar.getBackground() instanceof ColorDrawable && ((ColorDrawable) toolbar.getBackground()).getColor() == 0xFF0D47A1);
        assertEquals(0xFF0D47A1, ((ColorDrawable) toolbar.getBackground()).getColor());
        assertTrue((activity.n().bar.getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
    }

    @Test
    public void backWalksThePageHistoryBeforeClosing() {
        WebViewActivity activity = start("https://example.com/a").get();
        // With history to go back to, back calls goBack once and the activity stays open; without
        // history, back finishes the activity.
        page(activity).setCanGoBack(true);
        activity.onBackPressed();
        assertEquals(1, page(activity).getGoBackInvocations());
        assertFalse(activity.isFinishing());
        page(activity).setCanGoBack(false);
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aRecreatedScreenKeepsItsPageAndAStartWithoutUrlLoadsNothing() {
        ActivityController<WebViewActivity> controller = start("https://example.com/b");
        // After recreate, the new instance has loaded the same URL again.
        controller.recreate();
        assertEquals("https://example.com/b", page(controller.get()).getLastLoadedUrl());
        // A missing URL extra and an empty one both lead to no load at all.
        assertNull(page(start(null).get()).getLastLoadedUrl());
        assertNull(page(start("").get()).getLastLoadedUrl());
    }
}
