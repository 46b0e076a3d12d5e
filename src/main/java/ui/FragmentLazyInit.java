/*
 * Supplies a view model for a fragment when invoked, choosing by the kind fixed at construction.
 * Kind 14 goes to b7.b_2.s with the fragment and ConfigViewModel's Kotlin class. Every other kind
 * builds a ViewModelLambda on the same fragment with selector 0, 1 or 2 and invokes it at once.
 */
package ui;

import androidx.fragment.app.Fragment;

import app.dialogs.ViewModelLambda;


import viewmodels.ConfigViewModel;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.functions.Function0;

/**
 * A dialog fragment's view model by kind: 14 the config view model, the main, log and
 * translation ones through ViewModelLambda.
 */
public final class FragmentLazyInit implements Function0<Object> {
    public final Fragment fragment;
    public final int kind;

    public FragmentLazyInit(Fragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 14:
                return b7.b_2.s(fragment, Reflection.getOrCreateKotlinClass(ConfigViewModel.class));
            case 13:
            case 15:
            case 21:
            case 24:
            case 27:
                return new ViewModelLambda(fragment, 0).invoke();
            case 17:
            case 22:
            case 26:
                return new ViewModelLambda(fragment, 2).invoke();
            // Any kind not listed above, such as 16 or 20, lands here and gets selector 1.
            default:
                return new ViewModelLambda(fragment, 1).invoke();
        }
    }
}
