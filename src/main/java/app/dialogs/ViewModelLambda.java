/*
 * Produces a view model for a fragment on demand, with kind choosing the class. Kinds 0 and 3 give
 * MainViewModel, kind 2 gives LogViewModel, and kind 1 or any other value gives
 * TranslationViewModel. invoke passes every kind to createViewModel.
 */
package app.dialogs;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;

import viewmodels.LogViewModel;
import viewmodels.MainViewModel;
import viewmodels.TranslationViewModel;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.functions.Function0;

public final class ViewModelLambda extends Lambda<Object> implements Function0<Object> {

    public final int kind;
    public final Fragment fragment;

    public ViewModelLambda(Fragment fragment, int kind) {
        super(0);
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return createViewModel();
            case 1:
                return createViewModel();
            case 2:
                return createViewModel();
            case 3:
                return createViewModel();
            default:
                return createViewModel();
        }
    }

    public final ViewModel createViewModel() {
        switch (kind) {
            case 0:
            case 3:
                // The fragment and the Kotlin class are passed to b7.b_2.s, whose result is
                // returned as a ViewModel. For example, kind 5 falls to default and yields a
                // TranslationViewModel.
                return b7.b_2.s(fragment, Reflection.getOrCreateKotlinClass(MainViewModel.class));
            case 2:
                return b7.b_2.s(fragment, Reflection.getOrCreateKotlinClass(LogViewModel.class));
            case 1:
            default:
                return b7.b_2.s(fragment, Reflection.getOrCreateKotlinClass(TranslationViewModel.class));
        }
    }
}
