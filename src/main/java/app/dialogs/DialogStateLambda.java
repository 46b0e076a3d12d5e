/*
 * Holds the three observer callbacks of ScrollDialogFragment and picks the action by kind. Kind 0
 * shows the fragment's ContentDialog, kind 1 dismisses it, and any other kind also dismisses it.
 * invoke casts every input to Event and passes it to handleEvent.
 */
package app.dialogs;

import android.app.Dialog;

import events.Event;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;

public final class DialogStateLambda extends Lambda<Object> implements Function1<Object, Object> {

    public final int kind;
    public final ScrollDialogFragment fragment;

    public DialogStateLambda(ScrollDialogFragment fragment, int kind) {
        super(1);
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object o) {
        Unit unit = Unit.INSTANCE;
        switch (kind) {
            case 0:
                handleEvent((Event) o);
                return unit;
            case 1:
                handleEvent((Event) o);
                return unit;
            default:
                handleEvent((Event) o);
                return unit;
        }
    }

    public final void handleEvent(Event event) {
        switch (kind) {
            case 0:
                // Kinds 0 and 1 act only on a null or not yet handled event, and only once the
                // dialog exists. A null event skips getContentIfNotHandled.
                if ((event == null || !event.hasBeenHandled) && this.fragment.dialog != null) {
                    if (event != null) {
                        Void unused = (Void) event.getContentIfNotHandled();
                    }
                    Dialog dialog = this.fragment.dialog;
                    if (dialog != null) {
                        dialog.show();
                    }
                }
                return;
            case 1:
                if ((event == null || !event.hasBeenHandled) && this.fragment.dialog != null) {
                    if (event != null) {
                        Void unused2 = (Void) event.getContentIfNotHandled();
                    }
                    Dialog dialog = this.fragment.dialog;
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                }
                return;
        }
        // The fallback kind ignores the event and its handled state, and dismisses whenever a
        // dialog exists.
        Dialog dialog = this.fragment.dialog;
        if (dialog != null) {
            dialog.dismiss();
        }
    }

}
