package b7;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.jvm.functions.Function2;
import kotlin.reflect.KClass;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

import org.koin.core.context.GlobalContext;

/**
 * Kotlin's launch, and the view-model lookup, under the names the callers use.
 */
public final class b_2 {
    /** Creates each view model through Koin, which holds how it is built. */
    private static final ViewModelProvider.Factory KOIN_FACTORY = new ViewModelProvider.Factory() {
        @Override
        public <T extends ViewModel> T create(Class<T> type) {
            return GlobalContext.INSTANCE.get().get(JvmClassMappingKt.getKotlinClass(type), null, null);
        }
    };

    /** launch(scope, context, block); the mask says which arguments took their defaults. */
    public static Job w(CoroutineScope scope, CoroutineContext context, Object block, int mask) {
        return BuildersKt.launch(scope, context == null ? EmptyCoroutineContext.INSTANCE : context,
                CoroutineStart.DEFAULT, (Function2) block);
    }

    /** The view model of that type; a fragment shares its activity's, as the dialogs follow the screen. */
    public static ViewModel s(Object owner, KClass type) {
        ViewModelStoreOwner store = owner instanceof Fragment ? ((Fragment) owner).requireActivity() : (ViewModelStoreOwner) owner;
        return new ViewModelProvider(store, KOIN_FACTORY).get(JvmClassMappingKt.getJavaClass(type));
    }
}
