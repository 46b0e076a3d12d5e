/*
 * A lazy view-model factory: each invoke picks the class at index kind and passes it, as a Kotlin
 * class, with the activity to b7.b_2.s.
 */
package screens;


import viewmodels.ConfigViewModel;
import viewmodels.DtunnelViewModel;
import viewmodels.LogViewModel;
import viewmodels.MainViewModel;
import viewmodels.ToastViewModel;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.functions.Function0;

/** An activity's view model by kind: 0 and 5 main, 1 config, 2 toast, 3 tunnel, 4 log. */
public final class ViewModelProducer implements Function0<Object> {
    /**
     * Indexed by kind, so kind 3 gives DtunnelViewModel and both 0 and 5 give MainViewModel; any
     * other kind throws on invoke.
     */
    private static final Class[] TYPES = {MainViewModel.class, ConfigViewModel.class, ToastViewModel.class,
            DtunnelViewModel.class, LogViewModel.class, MainViewModel.class};
    public final Object activity;
    public final int kind;

    public ViewModelProducer(Object activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        return b7.b_2.s(activity, Reflection.getOrCreateKotlinClass(TYPES[kind]));
    }
}
