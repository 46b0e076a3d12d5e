/*
 * Drives the JavaScript interfaces that the main screen's web view registers, calling them the way
 * a page would. Each bridge is looked up by its registered name on the Robolectric shadow of that
 * web view and invoked inside AppHost.call, off the main thread. Every test starts a fresh AppHost
 * and MainActivity before it runs and closes the host afterwards. Effects that arrive later, such
 * as stored credentials, dialogs, toasts, broadcasts and restarts, are awaited with runUntil
 * before they are asserted.
 */
package app.bridge;

import static app.AppHost.call;
import static app.AppHost.koin;
import static app.AppHost.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import app.AppHost;
import app.bridge2.CategoryListBridge;
import app.bridge2.ConfigBridge;
import app.bridge2.CountBridge;
import app.bridge2.FetchStringBridge;
import app.bridge2.PrimaryUserBridge;
import app.bridge2.ResetBridge;
import app.bridge2.SecondaryUserBridge;
import app.bridge2.TertiaryUserBridge;
import app.dialogs.LoggerFragment;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.quatanix.presenter.MainActivity;

import dialogs.DtDialog;

import keys.KeyRepository;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

/** The page's bridges, called as a page calls them (on another thread), on the running main screen. */
@RunWith(RobolectricTestRunner.class)
public class BridgesTest {
    private AppHost host;
    private MainActivity activity;
    private ShadowWebView page;

    @Before
    public void start() throws Exception {
        host = new AppHost();
        activity = host.start(new Intent());
        // The shadow keeps every object the activity passed to addJavascriptInterface, and
        // bridge() reads them back from it.
        page = Shadow.extract(activity.webFragment.webView);
    }

    @After
    public void close() {
        host.close();
    }

    /**
     * The caller's declared type fixes T, so this cast is unchecked; a name paired with the wrong
     * bridge type fails only where the result is used.
     */
    private <T> T bridge(String name) {
        return (T) page.getJavascriptInterface(name);
    }

    @Test
    public void categoriesComeSortedAndConfigsAnswerByName() throws Exception {
        // The bridge answers with JSON text. Two categories are expected, and the first one's
        // items are ordered so that "SSH Direto" comes first and the second item has mode
        // SSH_PROXY.
        JsonArray categories = JsonParser.parseString(call(() -> this.<CategoryListBridge>bridge("CategoryListBridge").execute())).getAsJsonArray();
        assertEquals(2, categories.size());
        JsonArray items = categories.get(0).getAsJsonObject().getAsJsonArray("items");
        assertEquals("SSH Direto", items.get(0).getAsJsonObject().get("name").getAsString());
        assertEquals("SSH_PROXY", items.get(1).getAsJsonObject().get("mode").getAsString());

        ConfigQueryBridge query = bridge("ConfigQueryBridge");
        // The setting's value is itself JSON-encoded, so the colour string appears inside escaped
        // quotes. An unknown name gives an empty object rather than an error.
        assertEquals("{\"value\":\"\\\"#0D47A1\\\"\"}", call(() -> query.execute("APP_THEME")));
        assertEquals("{}", call(() -> query.execute("NO_SUCH_CONFIG")));
    }

    @Test
    public void theUsersValuesAreStoredAsLastSetAndForgottenOnLogoutAndTheCountIsReadBack() throws Exception {
        PrimaryUserBridge username = bridge("PrimaryUserBridge");
        SecondaryUserBridge password = bridge("SecondaryUserBridge");
        TertiaryUserBridge uuid = bridge("TertiaryUserBridge");
        // Each of the four rounds overwrites all three values. The assertions check that the
        // stored user is always the last set written, and never an earlier round's value landing
        // late.
        for (String round : new String[]{"1", "2", "3", "4"}) {
            call(() -> {
                username.set("u" + round);
                password.set("p" + round);
                uuid.set("id" + round);
                return null;
            });
            assertEquals("u" + round, call(username::get));
            assertEquals("u" + round + "|p" + round + "|id" + round, stored("u" + round + "|p" + round + "|id" + round));
        }
        call(() -> {
            this.<LogoutBridge>bridge("LogoutBridge").execute();
            return null;
        });
        // Logout clears the values asynchronously, so the test waits for the username's live value
        // to become empty before it reads the password.
        runUntil(() -> "".equals(username.user.primary.getValue()));
        assertEquals("", call(password::get));
        call(() -> {
            username.set("u5");
            return null;
        });
        // After logout, setting only the username stores "u5||". The password and uuid stay empty
        // instead of coming back from round 4.
        assertEquals("u5||", stored("u5||"));

        call(() -> {
            this.<ConfigBridge>bridge("ConfigBridge").execute(3);
            return null;
        });
        // The 3 passed to ConfigBridge is expected to come back unchanged from CountBridge.
        assertEquals(3, (int) call(() -> this.<CountBridge>bridge("CountBridge").execute()));
        assertEquals(null, call(() -> this.<FetchStringBridge>bridge("FetchStringBridge").execute()));
    }

    /** The stored user once it is that, and after the saves still under way have landed. */
    private static String stored(String expected) throws Exception {
        // Waiting only for the expected value is not enough, because a save still queued from an
        // earlier set could overwrite it afterwards. The 200 ms pause lets such saves land, and
        // the fresh read after it must still match.
        runUntil(() -> expected.equals(storedUser()));
        Thread.sleep(200);
        return storedUser();
    }

    private static String storedUser() {
        user.UserEntity user = koin(KeyRepository.class).getCredentials();
        return user.username + "|" + user.password + "|" + user.uuid;
    }

    @Test
    public void eachRequestOfThePageReachesItsEffect() throws Exception {
        // All three requests go out in one off-thread call, so each effect must follow without the
        // others finishing first.
        call(() -> {
            this.<SyncBridge>bridge("SyncBridge").execute();
            this.<ConfigRefreshBridge>bridge("ConfigRefreshBridge").execute();
            this.<AppBridge>bridge("AppBridge").execute("logs");
            return null;
        });
        // The test waits on the import dialog and then checks that both dialogs and the logger are
        // showing together.
        runUntil(() -> ((DtDialog) activity.k().A("DtDialogConfigImport")).dialog.isShowing());
        assertTrue(((DtDialog) activity.k().A("DtDialogUpdateConfigConfirmation")).dialog.isShowing());
        assertTrue(((DtDialog) activity.k().A("DtDialogConfigImport")).dialog.isShowing());
        LoggerFragment logger = (LoggerFragment) activity.k().A("DtDialogLogger");
        assertTrue(logger.dialog.isShowing());
        // The package is set so the broadcast reaches the app's own receiver. Exactly one log line
        // is expected to appear in the logger's list.
        activity.sendBroadcast(new Intent("DT_ACTION_ACTIVITY").setPackage(activity.getPackageName()).putExtra("log", "LBL_VPN_ESTABLISHED"));
        runUntil(() -> logger.binding.logList.getCount() == 1);
        assertEquals("LBL_VPN_ESTABLISHED", logger.binding.logList.getItemAtPosition(0));

        ((DtDialog) activity.k().A("DtDialogUpdateConfigConfirmation")).binding.btnConfirm.performClick();
        runUntil(() -> ShadowToast.showedToast("Configurações atualizadas"));
        assertTrue(ShadowToast.showedToast("Configurações atualizadas"));

        call(() -> {
            // Credentials are saved first so that logout has something to clear.
            koin(KeyRepository.class).save(new user.UserEntity(1, "ana", "secret", null));
            this.<LogoutBridge>bridge("LogoutBridge").execute();
            this.<ReloadAppBridge>bridge("ReloadAppBridge").execute();
            this.<ResetBridge>bridge("ResetBridge").execute();
            return null;
        });
        runUntil(() -> "".equals(koin(KeyRepository.class).getCredentials().username));
        assertEquals("", call(() -> koin(KeyRepository.class).getCredentials().username));
        // These calls are expected to leave a relaunch of MainActivity and a DT_ACTION_SERVICE
        // broadcast whose "key" extra is 11.
        Intent restarted = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), restarted.getComponent().getClassName());
        assertTrue(shadowOf(activity.getApplication()).getBroadcastIntents().stream()
                .anyMatch(intent -> "DT_ACTION_SERVICE".equals(intent.getAction()) && intent.getIntExtra("key", 0) == 11));
    }
}
