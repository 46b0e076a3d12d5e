package d;

import androidx.appcompat.app.AppCompatDelegate;

/**
 * AppCompatDelegate: A is its host, D the window callback and D() sets up the decor action bar, F the
 * support action bar, G the menu inflater, H the title; c invalidates the options menu.
 */
public final class j0_2 {
    public final Object A;
    public final WindowCallback D;
    public com.bumptech.glide.c_2 F;
    public Object G;
    public CharSequence H;

    public j0_2(Object host, AppCompatDelegate delegate) {
        this.A = host;
        this.D = new WindowCallback(delegate);
    }

    /** Takes the window decor's action bar, once, where the theme gives one. */
    public final void D() {
        if (F == null && D.delegate.getSupportActionBar() != null) {
            F = new a1_2(D.delegate.getSupportActionBar());
        }
    }

    public final void c() {
        D.delegate.invalidateOptionsMenu();
    }

    /** The window callback of the delegate; s is the action bar's menu callback. */
    public static final class WindowCallback {
        public final AppCompatDelegate delegate;
        public Object s;

        public WindowCallback(AppCompatDelegate delegate) {
            this.delegate = delegate;
        }
    }
}
