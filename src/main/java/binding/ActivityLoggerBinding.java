package binding;

import android.view.View;

/** The binding data binding makes for activity_logger.xml. */
public final class ActivityLoggerBinding extends databinding.ActivityLoggerBindingImpl {
    public ActivityLoggerBinding(View root) {
        super(root);
    }
}
