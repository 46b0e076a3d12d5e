package viewmodels;

import android.content.Context;
import android.content.Intent;
import android.net.VpnService;

import androidx.lifecycle.MutableLiveData;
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
    public final MutableLiveData<Object> checkUserEvent = new MutableLiveData<>();
    public final MutableLiveData<Object> vpnStatus = new MutableLiveData<>("DISCONNECTED");
    public final MutableLiveData<Object> logEvent = new MutableLiveData<>();
    public final MutableLiveData<Object> permissionEvent = new MutableLiveData<>();
    public final MutableLiveData<Object> permissionDeniedEvent = new MutableLiveData<>();
    public final MutableLiveData<Object> messageDialogEvent = new MutableLiveData<>();
    public final MutableLiveData<Object> errorMessageEvent = new MutableLiveData<>();
    public final MutableLiveData<Object> successMessageEvent = new MutableLiveData<>();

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
            permissionEvent.setValue(new Event(consent));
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
