/*
 * Each unhandled sync event from the application opens a confirmation prompt. Confirming calls the
 * host MainActivity's reloadConfig before the dialog closes.
 */
package dialogs;

import android.view.View;

import com.quatanix.presenter.MainActivity;

import core.AppController;

import events.Event;

import ui.ObserverAdapter;
import kotlin.Unit;

/** When the page asks to sync, confirms it, then reloads the app's data from the backend. */
public final class DtDialogUpdateConfigConfirmation extends DtDialog {
    @Override
    public final void D(View view) {
        // The host is cast when the button is clicked, so this fragment must be hosted by
        // MainActivity, or the click throws ClassCastException.
        create(() -> ((MainActivity) L()).reloadConfig());
        ((AppController) L().getApplication()).syncEvents.observe(p(), new ObserverAdapter(value -> {
            // hasBeenHandled is checked first, so a replayed event does not reopen the prompt.
            if (!((Event) value).hasBeenHandled) {
                ((Event) value).getContentIfNotHandled();
                open(text("LBL_UPDATE_CONFIG_TITLE", "ATUALIZAR"),
                        text("LBL_UPDATE_CONFIG_TEXT", "Deseja atualizar as configurações?"));
            }
            return Unit.INSTANCE;
        }, 11));
    }
}
