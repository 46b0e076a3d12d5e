package logs;


import java.util.ArrayList;
import java.util.List;
import androidx.lifecycle.MutableLiveData;

/** The app's log lines, kept for the log screen while the app runs. */
public final class LogRepository {
    private final List<String> all = new ArrayList<>();
    public final MutableLiveData<Object> lines = new MutableLiveData<>(new ArrayList<String>());

    public final synchronized void add(String line) {
        all.add(line);
        lines.postValue(new ArrayList<>(all));
    }

    public final synchronized void clear() {
        all.clear();
        lines.postValue(new ArrayList<String>());
    }
}
