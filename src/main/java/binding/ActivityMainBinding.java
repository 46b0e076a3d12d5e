/*
 * Holds the three image views of the main screen layout (background, logo and banner). They are
 * looked up once by id when the binding is built.
 */
package binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.quatanix.ssh.R;

/** The binding data binding makes for activity_main.xml. */
public final class ActivityMainBinding extends ViewDataBinding {
    public final ImageView background;
    public final ImageView logo;
    public final ImageView banner;

    public ActivityMainBinding(View root) {
        super(root);
        // findViewById returns null for an id that the inflated layout lacks.
        background = root.findViewById(R.id.background);
        logo = root.findViewById(R.id.logo);
        banner = root.findViewById(R.id.banner);
    }
}
