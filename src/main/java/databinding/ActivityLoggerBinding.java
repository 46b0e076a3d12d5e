/*
 * Holds the log screen's list and close button and the two view models a subclass reads when it
 * binds. The views are looked up by id once, in the constructor. The setters only store the models
 * and start no binding.
 */
package databinding;

import android.view.View;
import android.widget.ListView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

import com.quatanix.ssh.R;

import viewmodels.LogViewModel;
import viewmodels.TranslationViewModel;

/** Binding of the log screen (activity_logger.xml). */
public abstract class ActivityLoggerBinding extends ViewDataBinding {
    public static final int INIT_MARKER = 0;
    public final ListView logList;
    public final AppCompatButton btnClose;
    public LogViewModel logViewModel;
    public TranslationViewModel translationViewModel;

    public ActivityLoggerBinding(View root) {
        super(root);
        // findViewById gives null if the root has no view with that id, and these fields are
        // final, so they keep that null.
        logList = root.findViewById(R.id.logList);
        btnClose = root.findViewById(R.id.btnClose);
    }

    public final void setLogViewModel(LogViewModel logViewModel) {
        // This only stores the reference; a subclass reads it when executeBindings runs.
        this.logViewModel = logViewModel;
    }

    public final void setTranslationViewModel(TranslationViewModel translationViewModel) {
        this.translationViewModel = translationViewModel;
    }
}
