/*
 * Holds the app's texts for the dialogs, loading them from the repository on an IO thread as soon
 * as the view model is created.
 */
package viewmodels;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import text.TextRepository;

/** The app's texts, for the dialogs. */
public final class TranslationViewModel extends ViewModel {
    public final TextRepository repository;
    public final MutableLiveData<Object> translations = new MutableLiveData<>();

    public TranslationViewModel(TextRepository repository) {
        this.repository = repository;
        load();
    }

    public final void load() {
        // postValue because this runs off the main thread; translations stays null until it lands.
        MainViewModel.inBackground(this, () -> translations.postValue(repository.getTexts()));
    }
}
