package app.dialogs;

import android.content.DialogInterface;

import viewmodels.LogViewModel;

/** When the loading dialog is closed, its loading state is cleared so it does not open again. */
public final class DismissListener implements DialogInterface.OnDismissListener {
    public final int kind;
    public final LoadingDialogFragment fragment;

    public DismissListener(int kind, LoadingDialogFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        ((LogViewModel) fragment.loadingViewModel.getValue()).state.setValue(null);
    }
}
