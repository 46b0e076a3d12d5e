package logs;

import androidx.lifecycle.a0_2;

import java.util.ArrayList;
import java.util.List;

/** The app's log lines, kept for the log screen while the app runs. */
public final class LogRepository {
    private final List<String> all = new ArrayList<>();
    public final a0_2 lines = new a0_2(new ArrayList<String>());

    public final synchronized void add(String line) {
        all.add(line);
        lines.postValue(new ArrayList<>(all));
    }

    public final synchronized void clear() {
        all.clear();
        lines.postValue(new ArrayList<String>());
    }
}
