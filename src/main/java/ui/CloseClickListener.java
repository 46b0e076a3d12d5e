/*
 * Dismisses the dialog it holds whenever the view it listens to is clicked, whatever kind it was
 * built with.
 */
package ui;

import android.app.Dialog;
import android.view.View;

/** A button that closes its dialog. */
public class CloseClickListener implements View.OnClickListener {
    public final Dialog dialog;
    public final int kind;

    public CloseClickListener(Dialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
