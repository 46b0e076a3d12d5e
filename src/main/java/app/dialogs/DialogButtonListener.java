package app.dialogs;

import android.app.Dialog;

/** A dialog's cancel button: closes the dialog. */
public final class DialogButtonListener extends ui.CloseClickListener {
    public DialogButtonListener(Dialog dialog, int kind) {
        super(dialog, kind);
    }
}
