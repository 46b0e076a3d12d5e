package d;

import androidx.appcompat.app.ActionBar;

/** The action bar that the window decor supplies. */
public final class a1_2 extends com.bumptech.glide.c_2 {
    public a1_2(ActionBar bar) {
        super(bar);
    }
}
