/*
 * Holds the config dialog's scroll view and row container, looked up by id once in the
 * constructor. It also holds three view models, which the setters only store for a subclass to
 * read when it binds.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.quatanix.ssh.R;

import viewmodels.LogViewModel;
import viewmodels.MainViewModel;
import viewmodels.TranslationViewModel;

/** Binding of the config dialog (dialog_config.xml). */
public abstract class DialogConfigBindingBase extends ViewDataBinding {
    public static final int INIT_MARKER = 0;
    public final NestedScrollView scrollView;
    public final LinearLayout configList;
    public MainViewModel mainViewModel;
    public LogViewModel logViewModel;
    public TranslationViewModel translationViewModel;

    public DialogConfigBindingBase(View root) {
        super(root);
        scrollView = root.findViewById(R.id.scrollView);
        // This is the container that a subclass clears and refills row by row.
        configList = root.findViewById(R.id.configList);
    }

    /**
     * This and the other setters only store the reference; no binding runs here, and a subclass
     * reads the fields when executeBindings runs.
     */
    public final void setMainViewModel(MainViewModel mainViewModel) {
        this.mainViewModel = mainViewModel;
    }

    public final void setLogViewModel(LogViewModel logViewModel) {
        this.logViewModel = logViewModel;
    }

    public final void setTranslationViewModel(TranslationViewModel translationViewModel) {
        this.translationViewModel = translationViewModel;
    }
}
