package d;

import androidx.appcompat.widget.Toolbar;

/** The action bar of a Toolbar: installs the toolbar in the delegate; e is its menu callback. */
public final class v0_2 extends com.bumptech.glide.c_2 {
    public final Object e;

    public v0_2(Toolbar toolbar, CharSequence title, j0_2.WindowCallback callback) {
        super(install(toolbar, title, callback));
        this.e = callback.delegate;
    }

    private static androidx.appcompat.app.ActionBar install(Toolbar toolbar, CharSequence title, j0_2.WindowCallback callback) {
        callback.delegate.setSupportActionBar(toolbar);
        callback.delegate.setTitle(title);
        return callback.delegate.getSupportActionBar();
    }
}
