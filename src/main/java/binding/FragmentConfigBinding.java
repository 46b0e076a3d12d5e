package binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/** The binding data binding makes for fragment_config.xml. */
public final class FragmentConfigBinding extends ViewDataBinding {
    public FragmentConfigBinding(View root) {
        super(root);
    }
}
