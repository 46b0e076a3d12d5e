/*
 * Routes each value from the main screen's streams to one screen action chosen by kind, returning
 * Unit every time. Event-wrapped values are consumed through getContentIfNotHandled, so a
 * redelivered event acts only once. Plain state values such as the VPN status, the selected config
 * and the layout are applied again on every delivery. Page notifications go through dispatch and
 * do nothing until showScreen has attached the web fragment. Kind 17 and any unlisted kind build
 * that screen.
 */
package screens;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.quatanix.presenter.MainActivity;
import com.quatanix.ssh.R;

import dialogs.DtDialogAppUpdate;

import events.Event;

import fragments.SecondWebFragment;
import fragments.WebFragment;

import model.AppSettings;
import model.AppTexts;
import model.Item;

import app.dialogs.LoggerFragment;

import viewmodels.LogViewModel;
import viewmodels.MainViewModel;
import viewmodels.TranslationViewModel;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.functions.Function1;

/**
 * Applies one of the main screen's streams to the screen, by kind: 0 user-check errors, 1 an app
 * update, 2 updated configs, 3 opening the logs, 4 the user check, 5 the VPN state, 6 a log line,
 * 7 the VPN consent, 8 to 13 the layout, theme, background, logo, banner and menu, 14 the configs,
 * 15 the selected config, 16 loading, 17 the settings (the screen itself).
 */
public final class MainActivityObserver extends Lambda<Object> implements Function1<Object, Object> {
    public final MainActivity activity;
    public final int kind;

    public MainActivityObserver(MainActivity activity, int kind) {
        // Arity one, matching Function1.
        super(1);
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object value) {
        switch (kind) {
            case 0:
                activity.handleErrorMessage((Event) value);
                break;
            case 1:
                Object update = ((Event) value).getContentIfNotHandled();
                // An already-handled update event gives null and shows nothing.
                if (update != null) {
                    ((DtDialogAppUpdate) activity.k().A("DtDialogAppUpdate")).show(update);
                }
                break;
            // The translation reload starts first. The settings and config reads then run off the
            // main thread, and the success message is posted back to the UI thread only after both
            // finish.
            case 2:
                ((TranslationViewModel) b7.b_2.s(activity, Reflection.getOrCreateKotlinClass(TranslationViewModel.class))).load();
                // The message is told once the reloaded settings and texts are published.
                MainViewModel.inBackground(activity.getMainViewModel(), () -> {
                    activity.getMainViewModel().read();
                    activity.getConfigViewModel().read();
                    activity.runOnUiThread(() -> activity.handleSuccessMessage((Event) value));
                });
                break;
            case 3:
                if (((Event) value).getContentIfNotHandled() != null) {
                    ((LoggerFragment) activity.k().A("DtDialogLogger")).dialog.show();
                }
                break;
            case 4:
                // hasBeenHandled is checked before consuming, so the timestamp and the user check
                // happen only on the first delivery. lastTime is stored in epoch milliseconds.
                if (!((Event) value).hasBeenHandled) {
                    ((Event) value).getContentIfNotHandled();
                    activity.preferences.edit().putLong("lastTime", System.currentTimeMillis()).apply();
                    activity.getToastViewModel().checkUser();
                }
                break;
            case 5:
                // Quotes make the status a string literal on the page: CONNECTED becomes
                // 'CONNECTED', and a null status becomes 'null'.
                dispatch("vpnStatus", "'" + value + "'");
                break;
            case 6:
                // Each line is consumed once, and the repository republishes its whole list.
                String line = (String) ((Event) value).getContentIfNotHandled();
                if (line != null) {
                    logs().repository.add(line);
                }
                break;
            case 7:
                Object consent = ((Event) value).getContentIfNotHandled();
                // The event's content is the consent intent handed to the VPN permission launcher.
                if (consent != null) {
                    activity.vpnPermissionLauncher.launch(consent);
                }
                break;
            case 8:
                // Layout values that arrive before the web fragment exists are dropped, not
                // queued.
                if (activity.webFragment != null) {
                    activity.webFragment.show((String) value);
                }
                break;
            case 9:
                // parseColor takes forms such as #RRGGBB or #AARRGGBB and throws
                // IllegalArgumentException otherwise. A null value keeps the current background.
                if (value != null) {
                    activity.findViewById(R.id.root).setBackgroundColor(Color.parseColor((String) value));
                }
                break;
            case 10:
                load((String) value, R.id.background);
                break;
            case 11:
                load((String) value, R.id.logo);
                break;
            case 12:
                load((String) value, R.id.banner);
                break;
            case 13:
                if (activity.secondWebFragment != null) {
                    activity.secondWebFragment.show((String) value);
                }
                break;
            case 14:
                // The list itself is not sent; the page only learns that the configs changed.
                dispatch("configs", "null");
                break;
            case 15:
                // Only the id reaches the page: an item with id 12 sends "12", and no selection
                // sends "null".
                dispatch("selectedConfig", value == null ? "null" : String.valueOf(((Item) value).id));
                break;
            case 16:
                AppTexts texts = (AppTexts) activity.getConfigViewModel().texts.getValue();
                // The built-in default applies when texts are not loaded yet or lack LBL_LOADING.
                String text = texts == null ? "CARREGANDO..." : texts.get("LBL_LOADING", "CARREGANDO...").value;
                // The state holds the loading text while the value is TRUE. It holds null for
                // false or null.
                logs().state.setValue(Boolean.TRUE.equals(value) ? text : null);
                break;
            default:
                showScreen((AppSettings) value);
                break;
        }
        return Unit.INSTANCE;
    }

    private LogViewModel logs() {
        return (LogViewModel) activity.dialogViewModel.getValue();
    }

    private void dispatch(String name, String detail) {
        if (activity.webFragment != null) {
            activity.webFragment.dispatch(name, detail);
        }
    }

    private void load(String url, int imageViewId) {
        ImageView view = activity.findViewById(imageViewId);
        // A null url or a layout without that view changes nothing. Glide.with(activity) ties the
        // load to the activity's lifecycle.
        if (url != null && view != null) {
            Glide.with(activity).load(url).into(view);
        }
    }

    /**
     * Sets up the screen with its two pages once, and asks the backend for a newer app; with nothing
     * stored yet, reloads from the backend.
     */
    private void showScreen(AppSettings settings) {
        // The web container exists only after activity_main is set, so this block runs once per
        // activity even though settings are published many times.
        if (activity.findViewById(R.id.webContainer) == null) {
            binding.ActivityMainBinding screen = (binding.ActivityMainBinding) androidx.databinding.d_2.a(
                    activity.getLayoutInflater(), R.layout.activity_main, null);
            activity.setContentView(screen.e);
            // The fragments are added only when the "web" lookup gives null, because after
            // recreation they may already be restored. commitNow makes them present before the two
            // references below are read.
            if (activity.k().A("web") == null) {
                activity.getSupportFragmentManager().beginTransaction()
                        .add(R.id.webContainer, new WebFragment(), "web")
                        .add(R.id.menuContainer, new SecondWebFragment(), "menu")
                        .commitNow();
            }
            activity.webFragment = (WebFragment) activity.k().A("web");
            activity.secondWebFragment = (SecondWebFragment) activity.k().A("menu");
            try {
                // The installed versionCode feeds the update check. The app's own package is
                // always installed, so NameNotFoundException becomes IllegalStateException.
                activity.getToastViewModel().checkUpdate(activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode);
            } catch (android.content.pm.PackageManager.NameNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
        // APP_LAYOUT is the marker: while it reads null, every settings publication triggers
        // another reloadConfig.
        if (settings.get("APP_LAYOUT").value == null) {
            activity.reloadConfig();
        }
    }
}
