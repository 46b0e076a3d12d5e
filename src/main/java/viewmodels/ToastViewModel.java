package viewmodels;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import api.ConfigApi;

import config.ConfigRepository;

import events.Event;

import keys.KeyRepository;

import text.TextRepository;

/**
 * What the main screen tells the user: loading, a user-check or reload failure (userStatus, a
 * text key), an app update, updated configs (configImport, a text key) and a request to open the
 * logs.
 */
public final class ToastViewModel extends ViewModel {
    public final ConfigApi api;
    public final ConfigRepository configs;
    public final TextRepository texts;
    public final KeyRepository keys;
    public final MutableLiveData<Object> loading = new MutableLiveData<>(false);
    public final MutableLiveData<Object> userStatus = new MutableLiveData<>();
    public final MutableLiveData<Object> appUpdate = new MutableLiveData<>();
    public final MutableLiveData<Object> configImport = new MutableLiveData<>();
    public final MutableLiveData<Object> logs = new MutableLiveData<>();

    public ToastViewModel(ConfigApi api, ConfigRepository configs, TextRepository texts, KeyRepository keys) {
        this.api = api;
        this.configs = configs;
        this.texts = texts;
        this.keys = keys;
    }

    /** Asks the backend about the stored user; an unknown or expired one is reported. */
    public final void checkUser() {
        callBackend(() -> {
            user.UserEntity user = keys.getCredentials();
            String problem = api.checkUser(user.username, user.password);
            if (problem != null) {
                userStatus.postValue(new Event(problem));
            }
        });
    }

    /** Fetches the configs from the backend and stores them. */
    public final void importConfigs() {
        callBackend(() -> {
            configs.saveCategories(api.fetchCategories());
            configImport.postValue(new Event("LBL_CONFIG_UPDATED"));
        });
    }

    /** Offers an update when the backend has a newer version than this one. */
    public final void checkUpdate(int versionCode) {
        callBackend(() -> {
            Object update = api.checkUpdate(versionCode);
            if (update != null) {
                appUpdate.postValue(new Event(update));
            }
        });
    }

    /** Calls the backend in the background; when it can't be reached, tells the user as ReloadTask does. */
    private void callBackend(Runnable call) {
        MainViewModel.inBackground(this, () -> {
            try {
                call.run();
            } catch (RuntimeException e) {
                userStatus.postValue(new Event("LBL_RELOAD_ERROR"));
            }
        });
    }
}
