package viewmodels;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import config.ConfigRepository;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import model.Item;

import text.TextRepository;

/**
 * The stored configs by category, the selected one, the texts, the config dialog's events, and what
 * the page keeps here: its count, its state requests and its refresh requests.
 */
public final class ConfigViewModel extends ViewModel {
    public final ConfigRepository repository;
    public final TextRepository textRepository;
    public final MutableLiveData<Object> configs = new MutableLiveData<>();
    public final MutableLiveData<Object> selectedConfig = new MutableLiveData<>();
    public final MutableLiveData<Object> texts = new MutableLiveData<>();
    public final MutableLiveData<Object> showEvent = new MutableLiveData<>();
    public final MutableLiveData<Object> dismissEvent = new MutableLiveData<>();
    /** Set from the page's thread, so a flow, which takes values from any thread. */
    public final MutableStateFlow<Object> stateEvents = StateFlowKt.MutableStateFlow(null);
    public final MutableLiveData<Object> refreshSource = new MutableLiveData<>();
    public volatile int count;

    public ConfigViewModel(ConfigRepository configRepository, TextRepository textRepository) {
        this.repository = configRepository;
        this.textRepository = textRepository;
        texts.setValue(textRepository.cache);
        load();
    }

    public final MutableLiveData<Object> getCategories() {
        return configs;
    }

    public final void setCount(int count) {
        this.count = count;
    }

    public final void load() {
        MainViewModel.inBackground(this, this::read);
    }

    /** Reads the stored configs, the selected one and the texts, and publishes them. */
    public final void read() {
        configs.postValue(repository.getCategories());
        selectedConfig.postValue(repository.getActiveProfile());
        texts.postValue(textRepository.getTexts());
    }

    /** Makes the config the active one and closes the config dialog. */
    public final void select(Item config) {
        selectedConfig.setValue(config);
        androidx.activity.e_2.x(null, dismissEvent);
        MainViewModel.inBackground(this, () -> repository.setActiveProfile(config.id));
    }
}
