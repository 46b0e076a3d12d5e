package androidx.databinding;

import android.view.View;

import androidx.lifecycle.LifecycleOwner;

/**
 * Stand-in for data binding's runtime (androidx.databinding:databinding-runtime, not served): a
 * binding holds its root view (e) and its lifecycle owner; b is notifyPropertyChanged and j
 * requestRebind, which run the binding's executeBindings.
 */
public abstract class ViewDataBinding {
    public final View e;
    public LifecycleOwner owner;

    public ViewDataBinding(View root) {
        this.e = root;
    }

    protected void executeBindings() {
    }

    public void b(int fieldId) {
    }

    public final void j() {
        if (owner != null) {
            executeBindings();
        }
    }

    public final void m(LifecycleOwner owner) {
        this.owner = owner;
        j();
    }
}
