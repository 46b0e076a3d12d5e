/*
 * Holds the name text view of one category list item, found by id once when the binding is built.
 */
package binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.quatanix.ssh.R;

/** The binding data binding makes for item_category.xml. */
public final class ItemCategoryBinding extends ViewDataBinding {
    public final TextView name;

    public ItemCategoryBinding(View root) {
        super(root);
        name = root.findViewById(R.id.name);
    }
}
