package app.dialogs;

import static app.AppHost.call;
import static app.AppHost.koin;
import static app.AppHost.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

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
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import user.UserEntity;

import viewmodels.ConfigViewModel;
import viewmodels.MainViewModel;

@RunWith(RobolectricTestRunner.class)
public class DialogsTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private AppHost host;

    @After
    public void close() {
        host.close();
    }

    private MainActivity start(Intent intent) throws Exception {
        host = new AppHost();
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

        androidx.activity.e_2.x(null, main.clearRequestEvent);
        assertTrue(clear.dialog.isShowing());
        assertEquals("LIMPAR DADOS", text(clear.dialog.binding.title));
        assertEquals("Deseja apagar os dados guardados do app?", text(clear.dialog.binding.message));
        clear.dialog.binding.btnCancel.performClick();
        assertFalse(clear.dialog.isShowing());
        assertEquals(2, (int) call(() -> koin(ConfigRepository.class).getCategories().size()));

        androidx.activity.e_2.x(null, main.clearRequestEvent);
        clear.dialog.binding.btnConfirm.performClick();
        runUntil(() -> koin(ConfigRepository.class).getCategories().isEmpty());
        assertFalse(clear.dialog.isShowing());
        assertEquals(0, (int) call(() -> koin(ConfigRepository.class).getCategories().size()));
        assertEquals("", call(() -> koin(KeyRepository.class).getCredentials().username));
        assertEquals(null, call(() -> koin(ConfigRepository.class).getSettings().get("APP_LAYOUT").value));
    }

    @Test
    public void theConfigDialogOpensOnItsEventAndRestoresItsScrollPosition() throws Exception {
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
        context.getSharedPreferences("scroll_position", 0).edit().putInt("scroll_position_y", 300).apply();
        MainActivity activity = start(new Intent());
        ScrollDialogFragment config = (ScrollDialogFragment) activity.k().A("DtDialogConfig");

        androidx.activity.e_2.x(null, ((ConfigViewModel) b7.b_2.s(activity, m9.r_2.a(ConfigViewModel.class))).showEvent);
        runUntil(() -> config.binding.scrollView.getScrollY() == 300);
        assertTrue(config.dialog.isShowing());
        assertEquals(300, config.binding.scrollView.getScrollY());
        config.binding.scrollView.scrollTo(0, 120);
        assertEquals(120, context.getSharedPreferences("scroll_position", 0).getInt("scroll_position_y", 0));
    }

    @Test
    public void anExternalMessageShowsOnceAndItsKeysAreRemoved() throws Exception {
        SharedPreferences message = context.getSharedPreferences("message", 0);
        message.edit().putString("EXTERNAL_TITLE_KEY", "AVISO").putString("EXTERNAL_MESSAGE_KEY", "Manutenção hoje").apply();
        MainActivity activity = start(new Intent());
        ExternalMessageFragment external = (ExternalMessageFragment) activity.k().A("DtDialogMessage");
        assertTrue(external.dialog.isShowing());
        assertEquals("AVISO", text(external.dialog.binding.title));
        assertEquals("Manutenção hoje", text(external.dialog.binding.message));
        assertFalse(message.contains("EXTERNAL_TITLE_KEY") || message.contains("EXTERNAL_MESSAGE_KEY"));
        external.dialog.dismiss();
        host.controller.pause().resume();
        assertFalse(external.dialog.isShowing());
    }

    @Test
    public void theLimiterIntentShowsItsMessageWhenTheTextsAreLoaded() throws Exception {
        start(new Intent());
        MainActivity limited = host.start(new Intent("MESSAGE_LIMITER_ERROR"));
        DtDialog error = (DtDialog) limited.k().A("DtDialogError");
        assertTrue(error.dialog.isShowing());
        assertEquals("LIMITE ATINGIDO", text(error.dialog.binding.title));
        assertEquals(null, limited.getIntent().getAction());
    }

    @Test
    public void anErrorKeyShowsAsAToastOrAsADialogWhenErrorToastsAreOff() throws Exception {
        MainActivity activity = start(new Intent());
        activity.handleErrorMessage(new Event("LBL_USER_EXPIRED"));
        assertEquals("Seu acesso expirou", ShadowToast.getTextOfLatestToast());

        activity.getMainViewModel().settings.j(new AppSettings(Collections.singletonList(
                new app.config.AppConfigEntity(1, "APP_ERROR_TOAST_ENABLED", "false"))));
        activity.handleErrorMessage(new Event("LBL_USER_NOT_FOUND"));
        runUntil(() -> ((DtDialog) activity.k().A("DtDialogError")).dialog.isShowing());
        assertEquals("Usuário ou senha inválidos", text(((DtDialog) activity.k().A("DtDialogError")).dialog.binding.message));
    }
}
