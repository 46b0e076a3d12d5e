/*
 * Holds the name and description text views of one config list item. Both are looked up by id once
 * at construction.
 */
package binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.quatanix.ssh.R;

/** The binding data binding makes for item_config.xml. */
public final class ItemConfigBinding extends ViewDataBinding {
    public final TextView name;
    public final TextView description;

    public ItemConfigBinding(View root) {
        super(root);
        name = root.findViewById(R.id.name);
        description = root.findViewById(R.id.description);
    }
}
