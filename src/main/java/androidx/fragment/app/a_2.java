package androidx.fragment.app;

/** A fragment transaction: j removes, f adds (op 1) into a container (0 for none), d commits. */
public final class a_2 {
    public final FragmentTransaction transaction;

    public a_2(m0_2 manager) {
        this.transaction = manager.manager.beginTransaction();
    }

    public final void j(r_2 fragment) {
        transaction.remove(fragment);
    }

    public final void f(int containerViewId, r_2 fragment, String tag, int op) {
        transaction.add(containerViewId, fragment, tag);
    }

    public final int d(boolean allowStateLoss) {
        return allowStateLoss ? transaction.commitAllowingStateLoss() : transaction.commit();
    }
}
