package androidx.databinding;

import android.view.View;

import java.util.List;

/** Stand-in for data binding's runtime: turns a tagged layout root into its binding. */
public abstract class DataBinderMapper {
    public abstract ViewDataBinding b(View view, int layoutId);

    public abstract List collectDependencies();
}
