/*
 * Builds a MessageDialog over the inflated binding and drives it from two LiveData sources that
 * share one AtomicBoolean. The status observer gets the flag through ObserverCallback index 6. The
 * state observer gets the flag and this fragment through FallbackAction index 2, so both observers
 * see the same value. v cancels the dialog if it is still showing.
 */
package app.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.r_2;
import androidx.fragment.app.d1_2;

import com.google.android.gms.internal.measurement.m3_2;

import java.util.concurrent.atomic.AtomicBoolean;

import actions.FallbackAction;
import callbacks.ObserverCallback;
import databinding.DialogMessageBinding;
import ui.FragmentLazyInit;
import ui.ObserverAdapter;
import viewmodels.LogViewModel;
import viewmodels.MainViewModel;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Lazy;
import androidx.lifecycle.MutableLiveData;

public final class LoadingDialogFragment extends r_2 {

    public static final int NO_FLAGS = 0;

    public final Lazy settingsViewModel = m3_2.q(3, new FragmentLazyInit(this, 21));

    public final Lazy loadingViewModel = m3_2.q(3, new FragmentLazyInit(this, 22));

    public MessageDialog dialog;

    public DialogMessageBinding binding;

    @Override
    public final void D(View view) {
        Intrinsics.checkNotNullParameter(view, "view");

        // Starts true and is shared by both observers below. It is local to this D call, so each
        // call makes a fresh one.
        final AtomicBoolean stayOpen = new AtomicBoolean(true);

        Lazy settingsLazy = this.settingsViewModel;
        MutableLiveData<Object> settingsLive = ((MainViewModel) settingsLazy.getValue()).getStatus();
        d1_2 owner = this.p();

        ObserverCallback fallbackAction = new ObserverCallback(6, (Object) stayOpen);
        ObserverAdapter settingsObserver = new ObserverAdapter(fallbackAction, 8);
        settingsLive.observe(owner, settingsObserver);

        DialogMessageBinding binding = this.binding;
        if (binding != null) {
            binding.setMainViewModel((MainViewModel) settingsLazy.getValue());
            binding.m(this.p());
        }

        Context context = this.M();
        binding = this.binding;
        Intrinsics.checkNotNull(binding);

        MessageDialog dialog = new MessageDialog(context, binding);
        dialog.prepare();
        // Hidden once here, so the secondary view stays hidden on every later show of this dialog.
        dialog.binding.secondaryView.setVisibility(View.GONE);

        // DismissListener index 1 is given this fragment and is called when the dialog is
        // dismissed.
        DismissListener dismissListener = new DismissListener(1, this);
        dialog.setOnDismissListener(dismissListener);

        // Stored before the state observer that holds this fragment is registered.
        this.dialog = dialog;

        MutableLiveData<Object> loadingLive = ((LogViewModel) this.loadingViewModel.getValue()).state;
        d1_2 owner1 = this.p();

        FallbackAction fallbackAction2 = new FallbackAction(stayOpen, 2, this);
        ObserverAdapter loadingObserver = new ObserverAdapter(fallbackAction2, 8);
        loadingLive.observe(owner1, loadingObserver);
    }

    @Override
    public final View u(LayoutInflater layoutInflater, ViewGroup view) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");

        DialogMessageBinding binding = DialogMessageBinding.inflate(layoutInflater);
        this.binding = binding;

        // A null binding makes Intrinsics.checkNotNull fail here rather than return a null view.
        View root = binding != null ? (View) binding.e : null;
        Intrinsics.checkNotNull(root);
        return root;
    }

    @Override
    public final void v() {
        // Cancels only a dialog that exists and is showing; otherwise it does nothing.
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
