/*
 * Wraps another lifecycle owner and hands out that owner's lifecycle as its own, so anything
 * observing through the wrapper follows the wrapped owner.
 */
package androidx.fragment.app;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

/** A fragment's view lifecycle owner. */
public final class d1_2 implements LifecycleOwner {
    public final LifecycleOwner owner;

    public d1_2(LifecycleOwner owner) {
        this.owner = owner;
    }

    @Override
    public Lifecycle getLifecycle() {
        return owner.getLifecycle();
    }
}
