package l1;

import android.view.View;

/** ViewBindings: finds a child view by its id. */
public final class l_2 {
    public static View p(View root, int id) {
        return root.findViewById(id);
    }
}
