package viewmodels;

import androidx.lifecycle.a0_2;
import androidx.lifecycle.ViewModel;

import logs.LogRepository;

/** The app's log lines, and the loading dialog's state: the text it shows, or null when closed. */
public final class LogViewModel extends ViewModel {
    public final LogRepository repository;
    public final a0_2 logs;
    public final a0_2 state = new a0_2();

    public LogViewModel(LogRepository repository) {
        this.repository = repository;
        this.logs = repository.lines;
    }
}
