/*
 * Holds the update dialog's title and message text views and its later and update buttons. Each is
 * found by id once in the inflated root, so callers can fill and wire them. A field is null if its
 * id is missing from the layout.
 */
package binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

import com.quatanix.ssh.R;

/** The binding data binding makes for dialog_app_update.xml. */
public final class DialogAppUpdateBinding extends ViewDataBinding {
    public final TextView title;
    public final TextView message;
    public final AppCompatButton btnLater;
    public final AppCompatButton btnUpdate;

    public DialogAppUpdateBinding(View root) {
        super(root);
        title = root.findViewById(R.id.title);
        message = root.findViewById(R.id.message);
        btnLater = root.findViewById(R.id.btnLater);
        btnUpdate = root.findViewById(R.id.btnUpdate);
    }
}
