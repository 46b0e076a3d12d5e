package viewmodels;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import logs.LogRepository;

/** The app's log lines, and the loading dialog's state: the text it shows, or null when closed. */
public final class LogViewModel extends ViewModel {
    public final LogRepository repository;
    public final MutableLiveData<Object> logs;
    public final MutableLiveData<Object> state = new MutableLiveData<>();

    public LogViewModel(LogRepository repository) {
        this.repository = repository;
        this.logs = repository.lines;
    }
}
