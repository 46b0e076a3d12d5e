/*
 * Routes three tunnel-model event streams into one message dialog that has no confirm action.
 * Error and success events open it with a translated title and the event's text as the message.
 * Message-dialog events bring their own title and description.
 */
package dialogs;

import android.view.View;

import events.Event;

import ui.ObserverAdapter;

import viewmodels.DtunnelViewModel;
import viewmodels.MessageDialogData;
import kotlin.Unit;
import kotlin.jvm.internal.Reflection;

/** Shows error and success messages (when their toasts are off) and the screen's message dialogs. */
public final class DtDialogError extends DtDialog {
    @Override
    public final void D(View view) {
        // With a null action, the cancel button is hidden and confirm only dismisses the dialog.
        create(null);
        DtunnelViewModel tunnel = (DtunnelViewModel) b7.b_2.s(this, Reflection.getOrCreateKotlinClass(DtunnelViewModel.class));
        tunnel.errorMessageEvent.observe(p(), new ObserverAdapter(value -> show(value, "LBL_ERROR", "ERRO"), 11));
        tunnel.successMessageEvent.observe(p(), new ObserverAdapter(value -> show(value, "LBL_SUCCESS", "SUCESSO"), 11));
        tunnel.messageDialogEvent.observe(p(), new ObserverAdapter(value -> {
            // Null means the event was already handled, for example when LiveData replays its last
            // value to a new observer, so nothing opens.
            MessageDialogData data = (MessageDialogData) ((Event) value).getContentIfNotHandled();
            if (data != null) {
                open(data.title, data.description);
            }
            return Unit.INSTANCE;
        }, 11));
    }

    /**
     * This takes the event's String content once. For an error event holding "x", the dialog opens
     * with text("LBL_ERROR", "ERRO") as the title and "x" as the message.
     */
    private Object show(Object event, String titleKey, String titleFallback) {
        String message = (String) ((Event) event).getContentIfNotHandled();
        if (message != null) {
            open(text(titleKey, titleFallback), message);
        }
        return Unit.INSTANCE;
    }
}
