package androidx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/** Stand-in for DataBindingUtil: a inflates a layout and binds it through the app's mapper. */
public final class d_2 {
    private static final DataBinderMapper MAPPER = new com.quatanix.DataBinderMapperImpl();

    public static ViewDataBinding a(LayoutInflater inflater, int layoutId, ViewGroup parent) {
        View root = inflater.inflate(layoutId, parent, false);
        return MAPPER.b(root, layoutId);
    }
}
