package com.bumptech.glide;

import androidx.appcompat.app.ActionBar;

/**
 * ActionBar: E shows the Up button, F the home icon; w ends a bar that is replaced, which the
 * delegate does itself.
 */
public abstract class c_2 {
    public final ActionBar bar;

    public c_2(ActionBar bar) {
        this.bar = bar;
    }

    public final void w() {
    }

    public final void E(boolean enabled) {
        bar.setDisplayHomeAsUpEnabled(enabled);
    }

    public final void F() {
        bar.setDisplayShowHomeEnabled(true);
    }
}
