/*
 * The click listener for the clear-data confirmation. Each click reads the fragment's main view
 * model and passes that model's clear-confirmed event on, so whatever observes that event performs
 * the clear.
 */
package events;

import android.view.View;

import app.dialogs.ClearDataFragment;
import app.dialogs.MessageDialog;

import viewmodels.MainViewModel;

/** The clear-data dialog's confirm button: posts the confirmed clear. */
public final class ConfirmClickListener implements View.OnClickListener {
    public final ClearDataFragment fragment;
    public final int kind;
    public final MessageDialog dialog;

    public ConfirmClickListener(ClearDataFragment fragment, int kind, MessageDialog dialog) {
        this.fragment = fragment;
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        androidx.activity.e_2.x(null, ((MainViewModel) fragment.clearViewModel.getValue()).clearConfirmedEvent);
    }
}
