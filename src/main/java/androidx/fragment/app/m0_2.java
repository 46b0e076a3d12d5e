package androidx.fragment.app;

/** FragmentManager; A finds a fragment by its tag. */
public final class m0_2 {
    public final FragmentManager manager;

    public m0_2(FragmentManager manager) {
        this.manager = manager;
    }

    public final r_2 A(String tag) {
        return (r_2) manager.findFragmentByTag(tag);
    }
}
