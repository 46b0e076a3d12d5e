package binding;

import android.view.View;

/** The binding data binding makes for dialog_config.xml. */
public final class DialogConfigBinding extends databinding.DialogConfigBinding {
    public DialogConfigBinding(View root) {
        super(root);
    }
}
