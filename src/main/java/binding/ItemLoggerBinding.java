/*
 * Holds the single text view that shows one log line in the log list, found by id at construction.
 */
package binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.quatanix.ssh.R;

/** The binding data binding makes for item_logger.xml. */
public final class ItemLoggerBinding extends ViewDataBinding {
    public final TextView line;

    public ItemLoggerBinding(View root) {
        super(root);
        line = root.findViewById(R.id.line);
    }
}
