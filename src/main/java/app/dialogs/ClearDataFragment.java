/*
 * Shows a yes/no confirmation dialog whose confirm event runs ClearDataTask, and wires it to
 * view-model events. u inflates a DialogMessageBinding into this.binding. D needs that binding: it
 * wraps it in a MessageDialog, attaches the button listeners and registers three observers whose
 * ClearDataLambda handlers read this.dialog. Kind 0 observes clearConfirmedEvent, kind 1 observes
 * translations and kind 2 observes clearRequestEvent. v cancels the dialog if it is still showing.
 */
package app.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.r_2;
import androidx.fragment.app.d1_2;

import com.google.android.gms.internal.measurement.m3_2;

import databinding.DialogMessageBinding;
import events.ConfirmClickListener;
import ui.FragmentLazyInit;
import ui.ObserverAdapter;
import viewmodels.MainViewModel;
import viewmodels.TranslationViewModel;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Lazy;
import androidx.lifecycle.MutableLiveData;

public final class ClearDataFragment extends r_2 {

    public static final int NO_FLAGS = 0;

    /**
     * Both lazies come from m3_2.q with mode 3 and a FragmentLazyInit whose index, 12 or 13,
     * selects what it builds. D uses configViewModel as a TranslationViewModel and clearViewModel
     * as a MainViewModel.
     */
    public final Lazy configViewModel = m3_2.q(3, new FragmentLazyInit(this, 12));

    public final Lazy clearViewModel = m3_2.q(3, new FragmentLazyInit(this, 13));

    /**
     * Null until D runs; every ClearDataLambda handler and v null-check it before use.
     */
    public MessageDialog dialog;

    public DialogMessageBinding binding;

    /**
     * The binding must be set by u first; Intrinsics.checkNotNull fails when it is still null.
     */
    @Override
    public final void D(View view) {
        DialogMessageBinding binding;
        Intrinsics.checkNotNullParameter(view, "view");

        Lazy clearViewModel = this.clearViewModel;

        // Gives the layout the same MainViewModel instance that the confirm and show observers
        // below read from.
        binding = this.binding;
        if (binding != null) {
            binding.setMainViewModel((MainViewModel) clearViewModel.getValue());
            binding.m(p());
        }

        Context context = this.M();
        binding = this.binding;
        Intrinsics.checkNotNull(binding);

        MessageDialog dialog = new MessageDialog(context, binding);
        ClearDataFragment clearDataFragment = this;
        dialog.setConfirmListener(new ConfirmClickListener(clearDataFragment, 1, dialog));

        DialogButtonListener noListener = new DialogButtonListener(dialog, 1);

        binding = dialog.binding;
        AppCompatButton btnCancel = binding.btnCancel;

        Intrinsics.checkNotNullExpressionValue(btnCancel, "binding.btnCancel");
        com.bumptech.glide.d_2.p(btnCancel, true);
        binding.btnCancel.setOnClickListener(noListener);
        // Stored before the observers are registered, because each handler reads fragment.dialog
        // and skips its dialog work while it is null.
        this.dialog = dialog;

        MutableLiveData<Object> confirmEvent = ((MainViewModel) clearViewModel.getValue()).clearConfirmedEvent;
        d1_2 owner = p();

        // Kind 0 runs ClearDataTask on an unhandled event and then dismisses the dialog in every
        // case.
        ClearDataLambda clearHandler = new ClearDataLambda(clearDataFragment, 0);
        ObserverAdapter confirmObserver = new ObserverAdapter(clearHandler, 5);
        confirmEvent.observe(owner, confirmObserver);

        MutableLiveData<Object> translations = ((TranslationViewModel) this.configViewModel.getValue()).translations;
        d1_2 owner1 = p();

        // Kind 1 copies the translated title, message and button texts into the dialog.
        ClearDataLambda translationHandler = new ClearDataLambda(clearDataFragment, 1);
        ObserverAdapter translationObserver = new ObserverAdapter(translationHandler, 5);
        translations.observe(owner1, translationObserver);

        MutableLiveData<Object> showEvent = ((MainViewModel) clearViewModel.getValue()).clearRequestEvent;
        d1_2 owner2 = p();

        // Kind 2 calls prepare and then shows the dialog, unless the event was already handled.
        ClearDataLambda showHandler = new ClearDataLambda(clearDataFragment, 2);
        ObserverAdapter showObserver = new ObserverAdapter(showHandler, 5);
        showEvent.observe(owner2, showObserver);
    }

    @Override
    public final View u(LayoutInflater layoutInflater, ViewGroup view) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");

        DialogMessageBinding binding = DialogMessageBinding.inflate(layoutInflater);
        this.binding = binding;
        Intrinsics.checkNotNull(binding);

        return binding.e;
    }

    @Override
    public final void v() {
        T = true;
        Dialog dialog = this.dialog;
        if (dialog != null) {
            if (!dialog.isShowing()) {
                dialog = null;
            }
            if (dialog != null) {
                dialog.cancel();
            }
        }
    }
}
