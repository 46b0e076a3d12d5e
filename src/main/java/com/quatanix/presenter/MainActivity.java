/*
 * Main screen that connects view-model LiveData to UI observers, registers the dialog fragments
 * and keeps the two embedded web views in step with the activity lifecycle. onCreate runs in a
 * fixed order: window setup (which also calls super.onCreate), opening the "prefs" preferences,
 * attaching eighteen observers, registering the DtunnelViewModel's broadcast receiver, adding ten
 * dialog fragments, asking for the notification permission, and a one-time Firebase messaging
 * setup. onResume may show a limiter dialog and start a user check. The error and success handlers
 * turn a text key into a message, then either show a toast or pass the message on through the
 * DtunnelViewModel, depending on app settings.
 */
package com.quatanix.presenter;

import viewmodels.ConfigViewModel;
import viewmodels.DtunnelViewModel;
import viewmodels.MainViewModel;
import viewmodels.MessageDialogData;
import viewmodels.ReloadTask;
import viewmodels.ToastViewModel;

import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.Spanned;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.m0_2;

import com.quatanix.ssh.R;
import com.google.android.gms.internal.measurement.m3_2;
import com.google.firebase.messaging.FirebaseMessaging;

import d.n_2;

import e7.o_2;

import events.Event;

import fragments.SecondWebFragment;
import fragments.WebFragment;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;

import model.AppSettings;
import model.AppTexts;
import model.SettingEntry;
import model.TextEntry;

import o5.j_2;
import o5.p_2;

import receivers.ActivityActionReceiver;

import screens.ActivityResultHandler;
import screens.LiveDataObserver;
import screens.MainActivityObserver;
import screens.ViewModelProducer;

import messaging.ServiceMessage;

import v5.g_2;

import dialogs.DtDialogAppUpdate;
import app.dialogs.LoadingDialogFragment;
import app.dialogs.ClearDataFragment;
import app.dialogs.ScrollDialogFragment;
import dialogs.DtDialogConfigImport;
import dialogs.DtDialogError;
import app.dialogs.LoggerFragment;
import app.dialogs.ExternalMessageFragment;
import dialogs.DtDialogUpdateConfigConfirmation;
import dialogs.DtDialogVpnPermissionDenied;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;
import androidx.core.text.HtmlCompat;
import androidx.lifecycle.ViewModelKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Lazy;
import kotlin.Pair;
import kotlin.collections.MapsKt;

public final class MainActivity extends n_2 {
    public static final int INITIAL_STATE = 0;

    /**
     * Each Lazy builds its view model through ViewModelProducer with its own index from 0 to 4.
     * The getters below cast each value to a fixed type, so an index must stay matched to its
     * field or the cast fails on first use.
     */
    public final Lazy mainViewModel = m3_2.q(1, new ViewModelProducer(this, 0));
    public final Lazy configViewModel = m3_2.q(1, new ViewModelProducer(this, 1));
    public final Lazy toastViewModel = m3_2.q(1, new ViewModelProducer(this, 2));
    public final Lazy quatanixViewModel = m3_2.q(1, new ViewModelProducer(this, 3));
    public final Lazy dialogViewModel = m3_2.q(1, new ViewModelProducer(this, 4));

    /**
     * This class never assigns these two fields, so every use here null-checks both the fragment
     * and its webView before calling it.
     */
    public WebFragment webFragment;
    public SecondWebFragment secondWebFragment;
    /**
     * Null until onCreate runs. onResume reads "lastTime" from it and onCreate reads and writes
     * the first-run flag.
     */
    public SharedPreferences preferences;

    /**
     * Both launchers are created as field initialisers, so they are registered before the activity
     * starts. Each one passes its result to ActivityResultHandler under its own index, 0 or 1.
     */
    public final ActivityResultLauncher vpnPermissionLauncher = z_3.c("activity_rq#" + y.getAndIncrement(), this, new ActivityResultContracts.StartActivityForResult(), new ActivityResultHandler(this, 0));
    public final ActivityResultLauncher notificationPermissionLauncher = z_3.c("activity_rq#" + y.getAndIncrement(), this, new ActivityResultContracts.RequestPermission(), new ActivityResultHandler(this, 1));

    @Override
    public final void onBackPressed() {
        SecondWebFragment fragment = secondWebFragment;
        // Only the second web view's history is checked. The first web fragment never takes a back
        // press here.
        boolean canGoBackSecond = fragment != null && fragment.webView != null && fragment.webView.canGoBack();

        if (canGoBackSecond) {
            if (secondWebFragment != null && secondWebFragment.webView != null) {
                secondWebFragment.webView.goBack();
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // configureWindow calls super.onCreate itself, so onCreate must not call it again. This
        // line has to stay first, ahead of any observer or fragment work.
        configureWindow(savedInstanceState);

        preferences = getSharedPreferences("prefs", Context.MODE_PRIVATE);

        // Every observer uses this activity as its lifecycle owner and wraps a
        // MainActivityObserver with its own index. Indices 0 to 17 are each used once across the
        // eighteen sources, so a new source needs a new index.
        getMainViewModel().getSettings().observe(this, new LiveDataObserver(
                new MainActivityObserver(this, 17),
                1
        ));
        getMainViewModel().appLayout.observe(this, new LiveDataObserver(new MainActivityObserver(this, 8), 1));
        getMainViewModel().appTheme.observe(this, new LiveDataObserver(new MainActivityObserver(this, 9), 1));
        getMainViewModel().appBackground.observe(this, new LiveDataObserver(new MainActivityObserver(this, 10), 1));
        getMainViewModel().appLogo.observe(this, new LiveDataObserver(new MainActivityObserver(this, 11), 1));
        getMainViewModel().appBanner.observe(this, new LiveDataObserver(new MainActivityObserver(this, 12), 1));
        getMainViewModel().appMenu.observe(this, new LiveDataObserver(new MainActivityObserver(this, 13), 1));

        getConfigViewModel().configs.observe(this, new LiveDataObserver(new MainActivityObserver(this, 14), 1));
        getConfigViewModel().selectedConfig.observe(this, new LiveDataObserver(new MainActivityObserver(this, 15), 1));

        getToastViewModel().loading.observe(this, new LiveDataObserver(new MainActivityObserver(this, 16), 1));

        getToastViewModel().userStatus.observe(this, new LiveDataObserver(
                new MainActivityObserver(this, 0),
                1
        ));
        getToastViewModel().appUpdate.observe(this, new LiveDataObserver(
                new MainActivityObserver(this, 1),
                1
        ));
        getToastViewModel().configImport.observe(this, new LiveDataObserver(
                new MainActivityObserver(this, 2),
                1
        ));
        getToastViewModel().logs.observe(this, new LiveDataObserver(
                new MainActivityObserver(this, 3),
                1
        ));

        getQuatanixViewModel().checkUserEvent.observe(this, new LiveDataObserver(
                new MainActivityObserver(this, 4),
                1
        ));

        getQuatanixViewModel().vpnStatus.observe(this, new LiveDataObserver(
                new MainActivityObserver(this, 5),
                1
        ));

        getQuatanixViewModel().logEvent.observe(this, new LiveDataObserver(
                new MainActivityObserver(this, 6),
                1
        ));

        getQuatanixViewModel().permissionEvent.observe(this, new LiveDataObserver(
                new MainActivityObserver(this, 7),
                1
        ));

        DtunnelViewModel viewModel = getQuatanixViewModel();
        // The null check stops a second registration while this view model already holds a
        // receiver. onDestroy unregisters it and clears the field, so the next onCreate registers
        // again.
        if (viewModel.activityReceiver == null) {
            viewModel.activityReceiver = new ActivityActionReceiver(viewModel);
            IntentFilter intentFilter = new IntentFilter("DT_ACTION_ACTIVITY");
            // The receiver is registered on the application context, so it stays active until
            // onDestroy unregisters it, not until the activity itself goes away.
            viewModel.getAppContext().registerReceiver(viewModel.activityReceiver, intentFilter);
        }
        // Sent on every onCreate, unlike the receiver registration above, which is guarded.
        ServiceMessage.MSG_REGISTER_CLIENT.send(viewModel.getAppContext());

        // Ten fragment/tag pairs. Each tag is the name used to find an earlier instance in the
        // loop below.
        Pair[] fragments = {
                new Pair(new LoadingDialogFragment(), "DtDialogCheckUser"),
                new Pair(new ExternalMessageFragment(), "DtDialogMessage"),
                new Pair(new DtDialogError(), "DtDialogError"),
                new Pair(new DtDialogVpnPermissionDenied(), "DtDialogVpnPermissionDenied"),
                new Pair(new ClearDataFragment(), "DtDialogCleanApp"),
                new Pair(new ScrollDialogFragment(), "DtDialogConfig"),
                new Pair(new DtDialogUpdateConfigConfirmation(), "DtDialogUpdateConfigConfirmation"),
                new Pair(new DtDialogAppUpdate(), "DtDialogAppUpdate"),
                new Pair(new DtDialogConfigImport(), "DtDialogConfigImport"),
                new Pair(new LoggerFragment(), "DtDialogLogger")
        };

        // Each dialog replaces any instance already registered under its tag
        for (Map.Entry entry : (Set<Map.Entry>) MapsKt.mapOf(fragments).entrySet()) {
            androidx.fragment.app.r_2 fragment = (androidx.fragment.app.r_2) entry.getKey();
            String tag = (String) entry.getValue();
            m0_2 manager = k();
            androidx.fragment.app.a_2 transaction = new androidx.fragment.app.a_2(manager);
            // After a recreation, an instance restored under the same tag, for example
            // "DtDialogError", is removed in the same transaction that adds the new one.
            androidx.fragment.app.r_2 existingFragment = k().A(tag);
            if (existingFragment != null) {
                transaction.j(existingFragment);
            }
            // Each pair gets its own transaction, so the loop commits ten separate transactions.
            transaction.f(0, fragment, tag, 1);
            transaction.d(false);
        }

        // The runtime notification permission exists only from API 33. The request runs only while
        // the permission is not granted, and its result goes to the launcher's handler.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(this, "android.permission.POST_NOTIFICATIONS") != PackageManager.PERMISSION_GRANTED) {
                notificationPermissionLauncher.launch("android.permission.POST_NOTIFICATIONS");
            }
        }

        // The flag defaults to true, so this block runs on the first launch and stops once the
        // flag is written false below. If preferences were null the block would be skipped
        // entirely.
        if (preferences != null && preferences.getBoolean("FIRST_RUN_4.2.5", true)) {
            FirebaseMessaging.getInstance();
            g_2 firebaseApp = g_2.b();
            firebaseApp.a();
            // Writes "export_to_big_query" = true into the preferences file named
            // "com.google.firebase.messaging".
            firebaseApp.a.getSharedPreferences("com.google.firebase.messaging", Context.MODE_PRIVATE)
                    .edit()
                    .putBoolean("export_to_big_query", true)
                    .apply();

            FirebaseMessaging messaging_message = FirebaseMessaging.getInstance();
            // The e7.s_2 operation runs only on API 29 and above, on the executor held by the
            // messaging instance.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                j_2 taskCompletionSource = new j_2();
                e7.s_2 topicOperation = new e7.s_2(
                        messaging_message.b,
                        true,
                        taskCompletionSource
                );
                messaging_message.f.execute(topicOperation);
            } else {
                m1.b_2.j(null);
            }

            FirebaseMessaging messaging_onTokenRefresh = FirebaseMessaging.getInstance();
            p_2 task;
            if (messaging_onTokenRefresh.e() == null) {
                task = m1.b_2.j(null);
            } else {
                j_2 taskCompletionSource = new j_2();
                // A new single-thread executor named "Firebase-Messaging-Network-Io" runs e7.n_2,
                // and the task variable becomes the task of that completion source.
                Executors.newSingleThreadExecutor(new j.c_2("Firebase-Messaging-Network-Io"))
                        .execute(new e7.n_2(messaging_onTokenRefresh, taskCompletionSource));
                task = taskCompletionSource.a;
            }

            // The o_2 listener is attached to whichever task was chosen above.
            o_2 listener = new o_2();
            g4.o_2 executor = o5.k_2.a;
            task.b.o0(new o5.n_2(executor, listener));
            task.n();

            // The flag is written right after the Firebase work is started, without waiting for
            // it, so the block won't run again even if that work fails.
            if (preferences != null) {
                SharedPreferences.Editor edit = preferences.edit();
                if (edit != null) {
                    edit.putBoolean("FIRST_RUN_4.2.5", false);
                    edit.apply();
                }
            }
        }
    }

    @Override
    public final void onDestroy() {
        // The web views are destroyed after super.onDestroy.
        super.onDestroy();

        if (webFragment != null) {
            WebView webView = webFragment.webView;
            if (webView != null) {
                webView.destroy();
            }
        }
        if (secondWebFragment != null) {
            WebView webView = secondWebFragment.webView;
            if (webView != null) {
                webView.destroy();
            }
        }

        DtunnelViewModel viewModel = getQuatanixViewModel();
        // Unregistering and nulling the field keeps the application context from holding this
        // receiver after the activity is gone, and lets the next onCreate register a new one.
        if (viewModel.activityReceiver != null) {
            viewModel.getAppContext().unregisterReceiver(viewModel.activityReceiver);
            viewModel.activityReceiver = null;
        }
    }

    @Override
    public final void onPause() {
        super.onPause();

        // Both web views are paused along with the activity. onResume resumes them in the same
        // order.
        if (webFragment != null) {
            WebView webView = webFragment.webView;
            if (webView != null) {
                webView.onPause();
            }
        }
        if (secondWebFragment != null) {
            WebView webView = secondWebFragment.webView;
            if (webView != null) {
                webView.onPause();
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();

        if (webFragment != null) {
            WebView webView = webFragment.webView;
            if (webView != null) {
                webView.onResume();
            }
        }
        if (secondWebFragment != null) {
            WebView webView = secondWebFragment.webView;
            if (webView != null) {
                webView.onResume();
            }
        }

        // The action is cleared before the texts are checked, so the limiter dialog appears at
        // most once per intent. If texts are not loaded yet, the dialog is skipped and not
        // retried.
        if (Intrinsics.areEqual(getIntent().getAction(), "MESSAGE_LIMITER_ERROR")) {
            getIntent().setAction(null);
            AppTexts strings = (AppTexts) getConfigViewModel().texts.getValue();
            if (strings != null) {
                DtunnelViewModel viewModel = getQuatanixViewModel();
                // The second argument to get is the fallback text for the key. The Portuguese
                // sentence is the default limiter message.
                String title = strings.get("LBL_LIMITER_TITLE", "LIMITER").value;
                String description = strings.get(
                        "LBL_LIMITER_TEXT",
                        "Desculpe, mas atualmente o número máximo de conexões permitidas foi atingido. " +
                                "Por favor, tente novamente mais tarde ou entre em contato com o suporte para obter mais informações. Obrigado."
                ).value;
                MessageDialogData dialogData = new MessageDialogData(title, description);
                Event singleEvent = new Event(dialogData);
                // The dialog is not shown here. It goes out as a one-shot Event on
                // messageDialogEvent for whichever observer presents it.
                viewModel.messageDialogEvent.setValue(singleEvent);
            }
        }

        long currentTime = System.currentTimeMillis();

        long lastTime = 0;
        if (preferences != null) {
            // This class never writes "lastTime". When it is missing, the default of 0 makes the
            // elapsed time the whole epoch offset, so the check below fires.
            lastTime = preferences.getLong("lastTime", 0);
        }

        // Example: stored 1,000,000 ms and now 1,301,000 ms gives 301,000 ms, or 301 s, which is
        // more than 300 and starts the check. Exactly 300 s does not.
        long elapsedTime = (currentTime - lastTime);
        long seconds = (elapsedTime / 1000);

        // More than five minutes since the stored time
        if (seconds > 300) {
            androidx.activity.e_2.x(null, getQuatanixViewModel().checkUserEvent);
        }
    }

    /**
     * Each getter triggers its Lazy, so the first call creates the view model and later calls
     * return the same instance.
     */
    public final MainViewModel getMainViewModel() {
        return (MainViewModel) mainViewModel.getValue();
    }

    public final ConfigViewModel getConfigViewModel() {
        return (ConfigViewModel) configViewModel.getValue();
    }

    public final ToastViewModel getToastViewModel() {
        return (ToastViewModel) toastViewModel.getValue();
    }

    public final DtunnelViewModel getQuatanixViewModel() {
        return (DtunnelViewModel) quatanixViewModel.getValue();
    }

    public final void configureWindow(Bundle savedInstanceState) {
        // Although this method is named for window setup, it performs the activity's
        // super.onCreate, so it must run exactly once and only from onCreate.
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        // Colour 0 has zero alpha, which makes both system bars fully transparent over the
        // content.
        window.setStatusBarColor(0);
        window.setNavigationBarColor(0);
        window.getDecorView().setSystemUiVisibility(1792);
        WindowManager.LayoutParams attrs = window.getAttributes();
        attrs.flags &= 0xf3ffffff; // clears FLAG_TRANSLUCENT_STATUS and FLAG_TRANSLUCENT_NAVIGATION
        window.setAttributes(attrs);
    }

    public final void handleErrorMessage(Event event) {
        // Null or already-handled events are ignored.
        if (event == null || event.hasBeenHandled) return;

        // The content is taken, and the event marked handled, before the texts check. An event
        // that arrives before texts load is therefore used up and never shown.
        String key = (String) event.getContentIfNotHandled();

        if (getConfigViewModel().texts.getValue() == null) return;

        AppTexts strings = (AppTexts) getConfigViewModel().texts.getValue();
        if (strings == null) return;

        // The key is also passed as its own fallback. A null key becomes "" for both arguments.
        TextEntry textString = strings.get(key != null ? key : "", key != null ? key : "");
        String message = textString.value;
        if (message == null) return;

        AppSettings settingsData = (AppSettings) getMainViewModel().getSettings().getValue();
        boolean toastDisabled = false;
        if (settingsData != null) {
            SettingEntry setting = settingsData.get("APP_ERROR_TOAST_ENABLED");
            // A toast is shown unless the setting's value is exactly Boolean.FALSE. With no
            // settings loaded, or a value that is null or true, the toast appears.
            toastDisabled = Intrinsics.areEqual(setting.value, Boolean.FALSE);
        }

        if (toastDisabled) {
            DtunnelViewModel viewModel = getQuatanixViewModel();
            Event singleEvent = new Event(message);
            // With toasts turned off, the message is passed on as a new one-shot Event on
            // errorMessageEvent instead of being shown here.
            viewModel.errorMessageEvent.setValue(singleEvent);
        } else {
            Toast toast = p8.a_2.b(
                    this,
                    HtmlCompat.fromHtml(message, HtmlCompat.FROM_HTML_MODE_LEGACY)
            );
            toast.show();
        }
    }

    public final void handleSuccessMessage(Event event) {
        if (event == null || event.hasBeenHandled) return;

        String key = (String) event.getContentIfNotHandled();

        if (getConfigViewModel().texts.getValue() == null) return;

        AppTexts strings = (AppTexts) getConfigViewModel().texts.getValue();
        if (strings == null) return;

        String message = null;
        if (key != null) {
            String defaultMessage = getString(R.string.config_updated);
            Intrinsics.checkNotNullExpressionValue(defaultMessage, "getString(R.string.config_updated)");
            // The fallback text is R.string.config_updated. A null key leaves the message null,
            // and the method returns.
            message = strings.get(key, defaultMessage).value;
        }
        if (message == null) return;

        AppSettings settingsData = (AppSettings) getMainViewModel().getSettings().getValue();
        boolean toastDisabled = false;
        if (settingsData != null) {
            SettingEntry setting = settingsData.get("APP_SUCCESS_TOAST_ENABLED");
            // Same rule as for errors, read from "APP_SUCCESS_TOAST_ENABLED": only an explicit
            // Boolean.FALSE sends the message to successMessageEvent.
            toastDisabled = Intrinsics.areEqual(setting.value, Boolean.FALSE);
        }

        if (toastDisabled) {
            DtunnelViewModel viewModel = getQuatanixViewModel();
            Event singleEvent = new Event(message);
            viewModel.successMessageEvent.setValue(singleEvent);
        } else {
            Spanned spannedMessage = HtmlCompat.fromHtml(message, HtmlCompat.FROM_HTML_MODE_LEGACY);
            // The success toast adds a white check icon and the success and default text colours
            // to the HTML-rendered message.
            Toast toast = p8.a_2.a(
                    this,
                    spannedMessage,
                    AppCompatResources.getDrawable(this, R.drawable.ic_check_white_24dp),
                    ContextCompat.getColor(this, R.color.successColor),
                    ContextCompat.getColor(this, R.color.defaultTextColor)
            );
            toast.show();
        }
    }

    public final void reloadConfig() {
        DtunnelViewModel viewModel = getQuatanixViewModel();
        // The DtunnelViewModel is reset before the reload task starts, so the task runs against
        // the cleared state.
        viewModel.reset();

        ToastViewModel toastViewModel = getToastViewModel();
        // ReloadTask is handed to b7.b_2.w together with the toast view model's viewModelScope,
        // which ties it to that view model's lifetime.
        b7.b_2.w(ViewModelKt.getViewModelScope(toastViewModel), null, new ReloadTask(toastViewModel, null), 3);
    }

}
