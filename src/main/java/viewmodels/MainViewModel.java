package viewmodels;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import config.ConfigRepository;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;

import model.AppSettings;
import androidx.lifecycle.ViewModelKt;

/**
 * The stored settings, the parts of the main screen they give (layout, theme, background, logo,
 * banner, menu), the clear-data events, and whether the stored data has loaded (status).
 */
public final class MainViewModel extends ViewModel {
    public final ConfigRepository repository;
    public final MutableLiveData<Object> settings = new MutableLiveData<>();
    public final MutableLiveData<Object> appLayout = new MutableLiveData<>();
    public final MutableLiveData<Object> appTheme = new MutableLiveData<>();
    public final MutableLiveData<Object> appBackground = new MutableLiveData<>();
    public final MutableLiveData<Object> appLogo = new MutableLiveData<>();
    public final MutableLiveData<Object> appBanner = new MutableLiveData<>();
    public final MutableLiveData<Object> appMenu = new MutableLiveData<>();
    public final MutableLiveData<Object> clearRequestEvent = new MutableLiveData<>();
    public final MutableLiveData<Object> clearConfirmedEvent = new MutableLiveData<>();
    public final MutableLiveData<Object> status = new MutableLiveData<>();

    public MainViewModel(ConfigRepository repository) {
        this.repository = repository;
        load();
    }

    public final MutableLiveData<Object> getSettings() {
        return settings;
    }

    public final MutableLiveData<Object> getStatus() {
        return status;
    }

    /** Reads the stored settings off the main thread and publishes them. */
    public final void load() {
        inBackground(this, this::read);
    }

    /** Reads the stored settings and publishes them. */
    public final void read() {
        AppSettings stored = repository.getSettings();
        settings.postValue(stored);
        appLayout.postValue(stored.get("APP_LAYOUT").value);
        appTheme.postValue(stored.get("APP_THEME").value);
        appBackground.postValue(stored.get("APP_BACKGROUND").value);
        appLogo.postValue(stored.get("APP_LOGO").value);
        appBanner.postValue(stored.get("APP_BANNER").value);
        appMenu.postValue(stored.get("APP_MENU").value);
        status.postValue(true);
    }

    /** Runs the work on the IO dispatcher in the view model's scope. */
    public static void inBackground(ViewModel viewModel, Runnable work) {
        inBackground(viewModel, Dispatchers.getIO(), work);
    }

    /** Runs the work on that dispatcher in the view model's scope. */
    public static void inBackground(ViewModel viewModel, CoroutineDispatcher dispatcher, Runnable work) {
        b7.b_2.w(ViewModelKt.getViewModelScope(viewModel), dispatcher,
                (Function2<CoroutineScope, Continuation<? super Unit>, Object>) (scope, continuation) -> {
                    work.run();
                    return Unit.INSTANCE;
                }, 3);
    }
}
