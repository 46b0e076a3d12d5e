package viewmodels;

import android.content.Context;
import android.content.Intent;
import android.net.VpnService;

import androidx.lifecycle.a0_2;
import androidx.lifecycle.ViewModel;

import com.velrifen.service.VpnServiceManager;

import config.ConfigRepository;

import events.Event;

import keys.KeyRepository;

import messaging.ServiceMessage;

import model.Item;

import receivers.ActivityActionReceiver;

import user.UserEntity;

/**
 * The tunnel as the main screen sees it: its state and log lines from the service, the user check,
 * the VPN consent, and the messages to show.
 */
public final class DtunnelViewModel extends ViewModel {
    public final Context appContext;
    public final ConfigRepository configs;
    public final KeyRepository keys;
    public ActivityActionReceiver activityReceiver;
    public final a0_2 checkUserEvent = new a0_2();
    public final a0_2 vpnStatus = new a0_2("DISCONNECTED");
    public final a0_2 logEvent = new a0_2();
    public final a0_2 permissionEvent = new a0_2();
    public final a0_2 permissionDeniedEvent = new a0_2();
    public final a0_2 messageDialogEvent = new a0_2();
    public final a0_2 errorMessageEvent = new a0_2();
    public final a0_2 successMessageEvent = new a0_2();

    public DtunnelViewModel(Context appContext, ConfigRepository configs, KeyRepository keys) {
        this.appContext = appContext;
        this.configs = configs;
        this.keys = keys;
    }

    public final Context getAppContext() {
        return appContext;
    }

    /** Stops the tunnel, so that what follows starts with no connection. */
    public final void reset() {
        ServiceMessage.MSG_STATE_STOP.send(appContext);
    }

    /** Starts the tunnel, asking for the VPN consent first where the system wants it. */
    public final void connect() {
        Intent consent = VpnService.prepare(appContext);
        if (consent != null) {
            permissionEvent.j(new Event(consent));
        } else {
            startVpn();
        }
    }

    /** Starts the tunnel with the active config; the stored user fills empty credentials. */
    public final void startVpn() {
        MainViewModel.inBackground(this, () -> {
            Item profile = configs.getActiveProfile();
            if (profile == null) {
                return;
            }
            UserEntity user = keys.getCredentials();
            if (profile.auth.username == null || profile.auth.username.isEmpty()) {
                profile.auth.username = user.username;
            }
            if (profile.auth.password == null || profile.auth.password.isEmpty()) {
                profile.auth.password = user.password;
            }
            VpnServiceManager.startSsh(appContext, profile.toJson());
        });
    }
}
