/*
 * Each unhandled config-refresh event from the application opens a confirmation prompt. Confirming
 * runs the toast model's importConfigs, then the dialog closes.
 */
package dialogs;

import android.view.View;

import core.AppController;

import events.Event;

import ui.ObserverAdapter;

import viewmodels.ToastViewModel;
import kotlin.Unit;
import kotlin.jvm.internal.Reflection;

/** When the page asks to refresh the configs, confirms it, then imports them from the backend. */
public final class DtDialogConfigImport extends DtDialog {
    @Override
    public final void D(View view) {
        ToastViewModel toast = (ToastViewModel) b7.b_2.s(this, Reflection.getOrCreateKotlinClass(ToastViewModel.class));
        // create must come before the observer is registered, because open uses the dialog that
        // create builds.
        create(toast::importConfigs);
        ((AppController) L().getApplication()).configRefreshEvents.observe(p(), new ObserverAdapter(value -> {
            // The content is taken only to mark the event handled, so a replayed event, for
            // example after a configuration change, does not reopen the prompt.
            if (!((Event) value).hasBeenHandled) {
                ((Event) value).getContentIfNotHandled();
                open(text("LBL_IMPORT_CONFIG_TITLE", "IMPORTAR CONFIGURAÇÕES"),
                        text("LBL_IMPORT_CONFIG_TEXT", "Deseja importar as configurações do servidor?"));
            }
            return Unit.INSTANCE;
        }, 11));
    }
}
