package androidx.activity.result;

/** ActivityResultLauncher; g launches it. */
public final class d_2 {
    public final ActivityResultLauncher launcher;

    public d_2(ActivityResultLauncher launcher) {
        this.launcher = launcher;
    }

    public final void g(Object input) {
        launcher.launch(input);
    }
}
