package com.bumptech.glide;

import androidx.appcompat.app.ActionBar;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import kotlinx.coroutines.CoroutineScope;

/**
 * ActionBar: E shows the Up button, F the home icon; w ends a bar that is replaced, which the
 * delegate does itself. Its static s is a view model's coroutine scope.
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

    public static CoroutineScope s(ViewModel viewModel) {
        return ViewModelKt.getViewModelScope(viewModel);
    }
}
