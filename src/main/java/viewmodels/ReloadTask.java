/*
 * Runs as a coroutine body: it marks loading on the caller's thread, then on the IO dispatcher
 * stores the backend's settings, categories and texts and reports the outcome through the view
 * model's events.
 */
package viewmodels;

import events.Event;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;

/** Reloads settings, configs and texts from the backend into the local databases. */
public final class ReloadTask implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final ToastViewModel viewModel;

    public ReloadTask(ToastViewModel viewModel, Continuation<?> continuation) {
        this.viewModel = viewModel;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        // setValue needs the main thread, so the coroutine must start there.
        viewModel.loading.setValue(true);
        return BuildersKt.withContext(Dispatchers.getIO(), (Function2<CoroutineScope, Continuation<? super Unit>, Object>) (io, next) -> {
            try {
                // The steps run in order; if one throws, earlier saves stay and the later steps
                // are skipped.
                viewModel.configs.saveSettings(viewModel.api.fetchConfig().configList);
                viewModel.configs.saveCategories(viewModel.api.fetchCategories());
                viewModel.texts.fetch();
                viewModel.configImport.postValue(new Event("LBL_CONFIG_UPDATED"));
            } catch (RuntimeException e) {
                // A RuntimeException from any step becomes a reload-error event rather than
                // failing the coroutine.
                viewModel.userStatus.postValue(new Event("LBL_RELOAD_ERROR"));
            } finally {
                // loading returns to false on success and failure alike.
                viewModel.loading.postValue(false);
            }
            return Unit.INSTANCE;
        }, continuation);
    }
}
