/*
 * Runs the main screen on a live AppHost and checks the dialogs it shows: clear-data, the config
 * list with its saved scroll position, an external message, the limiter error, user-check errors,
 * unreachable-backend toasts, app update, VPN consent and menu navigation. Each test seeds
 * repositories or SharedPreferences through AppHost.call or koin, starts MainActivity through the
 * host, and then fires events or clicks. Results are checked on the dialogs, on Robolectric's
 * toast and intent records, and on the stored data. Asynchronous outcomes are awaited with
 * runUntil before they are asserted.
 */
package app.dialogs;

import static app.AppHost.call;
import static app.AppHost.koin;
import static app.AppHost.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import app.AppHost;

import com.quatanix.presenter.MainActivity;

import config.ConfigRepository;

import dialogs.DtDialog;

import events.Event;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import keys.KeyRepository;

import model.AppSettings;
import model.Category;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVpnService;

import user.UserEntity;

import viewmodels.ConfigViewModel;
import viewmodels.MainViewModel;
import kotlin.jvm.internal.Reflection;

@RunWith(RobolectricTestRunner.class)
/** The main screen and its dialogs, as the running app shows them. */
public class MainScreenTest {
    /**
     * SharedPreferences are read and seeded through the Robolectric application, which is the same
     * store the activity uses.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    private AppHost host;

    @Before
    public void startBackend() throws Exception {
        host = new AppHost();
    }

    @After
    public void close() {
        host.close();
    }

    private MainActivity start(Intent intent) {
        return host.start(intent);
    }

    private static String text(android.widget.TextView view) {
        return view.getText().toString();
    }

    @Test
    public void clearDataCancelKeepsTheStoredDataAndConfirmEmptiesIt() throws Exception {
        MainActivity activity = start(new Intent());
        call(() -> {
            koin(KeyRepository.class).save(new UserEntity(1, "ana", "secret", null));
            return null;
        });
        ClearDataFragment clear = (ClearDataFragment) activity.k().A("DtDialogCleanApp");
        MainViewModel main = activity.getMainViewModel();

        // Firing the view model's clear-request event is what opens the clear-data dialog; no
        // button on the screen is involved.
        androidx.activity.e_2.x(null, main.clearRequestEvent);
        assertTrue(clear.dialog.isShowing());
        assertEquals("LIMPAR DADOS", text(clear.dialog.binding.title));
        assertEquals("Deseja apagar os dados guardados do app?", text(clear.dialog.binding.message));
        clear.dialog.binding.btnCancel.performClick();
        assertFalse(clear.dialog.isShowing());
        // After cancel, the two seeded categories are still there.
        assertEquals(2, (int) call(() -> koin(ConfigRepository.class).getCategories().size()));

        androidx.activity.e_2.x(null, main.clearRequestEvent);
        clear.dialog.binding.btnConfirm.performClick();
        // Confirming clears the data asynchronously. Once the categories are empty, the
        // credentials and the APP_LAYOUT value must also be gone, with the username empty and the
        // value null.
        runUntil(() -> koin(ConfigRepository.class).getCategories().isEmpty());
        assertFalse(clear.dialog.isShowing());
        assertEquals(0, (int) call(() -> koin(ConfigRepository.class).getCategories().size()));
        assertEquals("", call(() -> koin(KeyRepository.class).getCredentials().username));
        assertEquals(null, call(() -> koin(ConfigRepository.class).getSettings().get("APP_LAYOUT").value));
    }

    @Test
    public void theConfigDialogOpensOnItsEventAndRestoresItsScrollPosition() throws Exception {
        // Forty categories, each with one item, make the list tall enough to scroll to y=300. Gson
        // builds them from JSON text.
        List<Category> many = new ArrayList<>();
        for (int i = 1; i <= 40; i++) {
            many.add(new com.google.gson.Gson().fromJson("{\"id\":" + i + ",\"name\":\"c" + i + "\",\"items\":[{\"id\":" + (100 + i) + ",\"name\":\"p" + i + "\"}]}", Category.class));
        }
        call(() -> {
            koin(ConfigRepository.class).saveCategories(many);
            koin(ConfigRepository.class).saveSettings(Collections.singletonList(
                    new com.google.gson.Gson().fromJson("{\"name\":\"APP_LAYOUT\",\"value\":\"<p>x</p>\"}", model.RemoteConfig.Setting.class)));
            return null;
        });
        // The saved position is written before the activity starts, so the dialog must restore it
        // when it opens.
        context.getSharedPreferences("scroll_position", 0).edit().putInt("scroll_position_y", 300).apply();
        MainActivity activity = start(new Intent());
        ScrollDialogFragment config = (ScrollDialogFragment) activity.k().A("DtDialogConfig");

        androidx.activity.e_2.x(null, ((ConfigViewModel) b7.b_2.s(activity, Reflection.getOrCreateKotlinClass(ConfigViewModel.class))).showEvent);
        // The scroll is restored after the dialog is laid out, so the test waits for it rather
        // than asserting at once.
        runUntil(() -> config.binding.scrollView.getScrollY() == 300);
        assertTrue(config.dialog.isShowing());
        assertEquals(300, config.binding.scrollView.getScrollY());
        config.binding.scrollView.scrollTo(0, 120);
        // This read follows scrollTo directly, so the new position must be written while the
        // scroll happens.
        assertEquals(120, context.getSharedPreferences("scroll_position", 0).getInt("scroll_position_y", 0));
    }

    @Test
    public void anExternalMessageShowsOnceAndItsKeysAreRemoved() throws Exception {
        SharedPreferences message = context.getSharedPreferences("message", 0);
        // Both keys are seeded before start, so the message is expected to show as the screen
        // opens.
        message.edit().putString("EXTERNAL_TITLE_KEY", "AVISO").putString("EXTERNAL_MESSAGE_KEY", "Manutenção hoje").apply();
        MainActivity activity = start(new Intent());
        ExternalMessageFragment external = (ExternalMessageFragment) activity.k().A("DtDialogMessage");
        assertTrue(external.dialog.isShowing());
        assertEquals("AVISO", text(external.dialog.binding.title));
        assertEquals("Manutenção hoje", text(external.dialog.binding.message));
        // The keys are removed once the message is shown. That is why the pause and resume below
        // do not show the message again.
        assertFalse(message.contains("EXTERNAL_TITLE_KEY") || message.contains("EXTERNAL_MESSAGE_KEY"));
        external.dialog.dismiss();
        host.controller.pause().resume();
        assertFalse(external.dialog.isShowing());
    }

    @Test
    public void theLimiterIntentShowsItsMessageWhenTheTextsAreLoaded() throws Exception {
        start(new Intent());
        // The first plain start lets the texts load. The second start carries the limiter action
        // and must show the error titled "LIMITE ATINGIDO".
        MainActivity limited = host.start(new Intent("MESSAGE_LIMITER_ERROR"));
        DtDialog error = (DtDialog) limited.k().A("DtDialogError");
        assertTrue(error.dialog.isShowing());
        assertEquals("LIMITE ATINGIDO", text(error.dialog.binding.title));
        // The action is cleared from the intent after handling, so a later pass over the same
        // intent does not show the error again.
        assertEquals(null, limited.getIntent().getAction());
    }

    @Test
    public void theUserCheckFiresOnStartAndItsErrorShowsAsAToastOrAsADialogWhenErrorToastsAreOff() throws Exception {
        MainActivity activity = start(new Intent());
        // No credentials are stored, so the user check on start ends in the "invalid user or
        // password" toast.
        runUntil(() -> ShadowToast.showedToast("Usuário ou senha inválidos"));
        assertTrue(ShadowToast.showedToast("Usuário ou senha inválidos"));
        // The check records when it ran under "lastTime".
        assertTrue(activity.preferences.getLong("lastTime", 0) > 0);

        // With APP_ERROR_TOAST_ENABLED set to "false", the same error path shows a dialog instead
        // of a toast. The key LBL_USER_EXPIRED resolves to the text "Seu acesso expirou".
        activity.getMainViewModel().settings.setValue(new AppSettings(Collections.singletonList(
                new app.config.AppConfigEntity(1, "APP_ERROR_TOAST_ENABLED", "false"))));
        activity.handleErrorMessage(new Event("LBL_USER_EXPIRED"));
        DtDialog error = (DtDialog) activity.k().A("DtDialogError");
        runUntil(() -> error.dialog.isShowing());
        assertEquals("Seu acesso expirou", text(error.dialog.binding.message));
    }

    @Test
    public void withTheBackendOutOfReachTheStartAndAConfigImportTellTheUser() throws Exception {
        // With the backend stopped before start, the config refresh on start fails and shows its
        // toast.
        host.backend.shutdownNow();
        MainActivity activity = start(new Intent());
        runUntil(() -> ShadowToast.showedToast("Não foi possível atualizar as configurações"));
        assertTrue(ShadowToast.showedToast("Não foi possível atualizar as configurações"));
        // Toasts are reset so the next assertion can only pass on a toast from importConfigs
        // itself.
        ShadowToast.reset();
        activity.getToastViewModel().importConfigs();
        runUntil(() -> ShadowToast.showedToast("Não foi possível atualizar as configurações"));
        assertTrue(ShadowToast.showedToast("Não foi possível atualizar as configurações"));
    }

    @Test
    public void aReloadsMessageUsesTheReloadedTextsAndSettings() throws Exception {
        // The stored text for LBL_CONFIG_UPDATED is "Antigo" and success toasts are disabled.
        // After reloadConfig, the toast must carry "Configurações atualizadas", which shows the
        // message is built from the reloaded texts and settings. The error dialog must stay
        // hidden.
        call(() -> {
            koin(ConfigRepository.class).saveSettings(java.util.Arrays.asList(
                    new com.google.gson.Gson().fromJson("{\"name\":\"APP_LAYOUT\",\"value\":\"<p>x</p>\"}", model.RemoteConfig.Setting.class),
                    new com.google.gson.Gson().fromJson("{\"name\":\"APP_SUCCESS_TOAST_ENABLED\",\"value\":false}", model.RemoteConfig.Setting.class)));
            koin(text.TextRepository.class).database.getAppTextDao().deleteAll();
            koin(text.TextRepository.class).database.getAppTextDao().insertAll(Collections.singletonList(new text.TextEntity(0, "LBL_CONFIG_UPDATED", "Antigo")));
            return null;
        });
        MainActivity activity = start(new Intent());
        activity.reloadConfig();
        runUntil(() -> ShadowToast.showedToast("Configurações atualizadas"));
        assertTrue(ShadowToast.showedToast("Configurações atualizadas"));
        assertFalse(((DtDialog) activity.k().A("DtDialogError")).dialog.isShowing());
    }

    @Test
    public void aNewerAppVersionIsOfferedAndItsUpdateOpensItsAddress() throws Exception {
        MainActivity activity = start(new Intent());
        dialogs.DtDialogAppUpdate update = (dialogs.DtDialogAppUpdate) activity.k().A("DtDialogAppUpdate");
        // The update dialog opens without any user action once a newer version is known.
        runUntil(() -> update.dialog.isShowing());
        assertEquals("NOVA VERSÃO", text(update.binding.title));
        // The click starts a view intent for the download address and closes the dialog.
        update.binding.btnUpdate.performClick();
        Intent view = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals("https://example.com/quatanix.apk", view.getDataString());
        assertFalse(update.dialog.isShowing());
    }

    @Test
    public void connectAsksForTheVpnConsentARefusalIsToldAndWithConsentTheTunnelStarts() throws Exception {
        // The static config is cleared so the wait further down can only end on a config made by
        // this test's connect.
        com.velrifen.service.VpnServiceManager.config = null;
        MainActivity activity = start(new Intent());
        call(() -> {
            // Profile 11 and user "ana" are what the started tunnel is checked against.
            koin(ConfigRepository.class).setActiveProfile(11);
            koin(KeyRepository.class).save(new UserEntity(1, "ana", "secret", null));
            return null;
        });
        app.bridge.AppBridge page = (app.bridge.AppBridge) ((org.robolectric.shadows.ShadowWebView)
                org.robolectric.shadow.api.Shadow.extract(activity.webFragment.webView)).getJavascriptInterface("AppBridge");
        Intent consent = new Intent("android.net.vpn.SETTINGS");
        // With a non-null prepare result, the VPN counts as not yet consented, so connect has to
        // start this consent intent.
        ShadowVpnService.setPrepareResult(consent);
        Intent asked = askConsent(activity, page);
        assertEquals(consent.getAction(), asked.getAction());
        // Refusing consent shows the "PERMISSÃO NEGADA" dialog.
        shadowOf(activity).receiveResult(asked, android.app.Activity.RESULT_CANCELED, null);
        DtDialog denied = (DtDialog) activity.k().A("DtDialogVpnPermissionDenied");
        assertTrue(denied.dialog.isShowing());
        assertEquals("PERMISSÃO NEGADA", text(denied.dialog.binding.title));

        // On a second attempt with consent granted, the tunnel config is built with the stored
        // username and the VPN service is started.
        shadowOf(activity).receiveResult(askConsent(activity, page), android.app.Activity.RESULT_OK, null);
        runUntil(() -> com.velrifen.service.VpnServiceManager.config != null);
        assertEquals("ana", com.velrifen.service.VpnServiceManager.config.getUsername());
        assertEquals(com.velrifen.service.DtVpnService.class.getName(),
                shadowOf(activity.getApplication()).getNextStartedService().getComponent().getClassName());
    }

    /** The page's connect, as far as the VPN consent that it asks for (the screen also asks for notifications). */
    private static Intent askConsent(MainActivity activity, app.bridge.AppBridge page) throws Exception {
        call(() -> {
            page.execute("connect");
            return null;
        });
        Intent[] asked = new Intent[1];
        // Other activities started for a result, such as the notification request, are skipped.
        // The loop ends at the first intent whose action is the VPN consent action.
        runUntil(() -> {
            org.robolectric.shadows.ShadowActivity.IntentForResult next = shadowOf(activity).getNextStartedActivityForResult();
            asked[0] = next != null && "android.net.vpn.SETTINGS".equals(next.intent.getAction()) ? next.intent : asked[0];
            return asked[0] != null;
        });
        return asked[0];
    }

    @Test
    public void backWalksTheMenuPagesHistoryFirstAndALinkOpensThePageScreen() throws Exception {
        MainActivity activity = start(new Intent());
        // Making the menu page report back history means a back press should go back in that page
        // instead of finishing the activity.
        org.robolectric.shadows.ShadowWebView menu = org.robolectric.shadow.api.Shadow.extract(activity.secondWebFragment.webView);
        menu.setCanGoBack(true);
        activity.onBackPressed();
        assertEquals(1, menu.getGoBackInvocations());
        assertFalse(activity.isFinishing());

        // Every method of this proxy returns the same Uri, so it stands for a request whose getUrl
        // is that address.
        android.webkit.WebResourceRequest link = (android.webkit.WebResourceRequest) java.lang.reflect.Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[]{android.webkit.WebResourceRequest.class},
                (proxy, method, args) -> android.net.Uri.parse("https://example.com/help"));
        // Returning true means the menu web view does not load the link itself. Instead,
        // WebViewActivity is started with the address in its "URL" extra.
        assertTrue(menu.getWebViewClient().shouldOverrideUrlLoading(activity.secondWebFragment.webView, link));
        Intent page = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals(com.quatanix.presenter.WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://example.com/help", page.getStringExtra("URL"));
    }
}
