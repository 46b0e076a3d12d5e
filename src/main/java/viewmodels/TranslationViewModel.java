package viewmodels;

import androidx.lifecycle.a0_2;
import androidx.lifecycle.ViewModel;

import text.TextRepository;

/** The app's texts, for the dialogs. */
public final class TranslationViewModel extends ViewModel {
    public final TextRepository repository;
    public final a0_2 translations = new a0_2();

    public TranslationViewModel(TextRepository repository) {
        this.repository = repository;
        load();
    }

    public final void load() {
        MainViewModel.inBackground(this, () -> translations.postValue(repository.getTexts()));
    }
}
