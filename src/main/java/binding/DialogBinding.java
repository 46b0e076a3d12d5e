package binding;

import android.view.View;

/** The binding data binding makes for dialog.xml. */
public final class DialogBinding extends databinding.DialogMessageBinding {
    public DialogBinding(View root) {
        super(root);
    }
}
