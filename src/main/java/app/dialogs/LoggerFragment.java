/*
 * Presents the activity_logger layout inside a ContentDialog and binds it to three view models. u
 * inflates the layout into binding. D sets the main, log and translation view models on it, puts
 * its root view into a new ContentDialog and wires btnClose to CloseClickListener. D also observes
 * the log view model's logs with an ObserverCallback that holds this fragment. v cancels the
 * dialog when it is showing.
 */
package app.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.r_2;
import androidx.fragment.app.d1_2;

import com.quatanix.ssh.R;
import com.google.android.gms.internal.measurement.m3_2;

import callbacks.ObserverCallback;
import databinding.ActivityLoggerBinding;
import databinding.ActivityLoggerBindingImpl;
import ui.CloseClickListener;
import ui.FragmentLazyInit;
import ui.ObserverAdapter;
import viewmodels.LogViewModel;
import viewmodels.MainViewModel;
import viewmodels.TranslationViewModel;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Lazy;
import androidx.lifecycle.MutableLiveData;

public final class LoggerFragment extends r_2 {

    public static final int NO_FLAGS = 0;

    public ActivityLoggerBinding binding;
    public ContentDialog dialog;

    /**
     * Used as a MainViewModel in D; messageViewModel is used as a TranslationViewModel and
     * logViewModel as a LogViewModel.
     */
    public final Lazy settingsViewModel;

    public final Lazy messageViewModel;

    public final Lazy logViewModel;

    public LoggerFragment() {
        m3_2.q(3, new FragmentLazyInit(this, 23));
        settingsViewModel = m3_2.q(3, new FragmentLazyInit(this, 24));
        messageViewModel = m3_2.q(3, new FragmentLazyInit(this, 25));
        logViewModel = m3_2.q(3, new FragmentLazyInit(this, 26));
    }

    @Override
    public final void D(View view) {
        Intrinsics.checkNotNullParameter(view, "view");

        ActivityLoggerBinding binding = this.binding;
        if (binding == null) {
            // A null binding means u has not run; Intrinsics.throwUninitializedPropertyAccessException throws instead of continuing.
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }

        MainViewModel value = (MainViewModel) this.settingsViewModel.getValue();
        // The cast needs the binding inflated in u to be an ActivityLoggerBindingImpl; otherwise a
        // ClassCastException is thrown here.
        ActivityLoggerBindingImpl bindingImpl = (ActivityLoggerBindingImpl) binding;
        // inlined view model setter: store it, mark it dirty and rebind
        bindingImpl.mainViewModel = value;
        // The flag is set inside synchronized on the binding, so it does not interleave with other
        // writers of dirtyFlags on the same instance.
        synchronized (bindingImpl) {
            bindingImpl.dirtyFlags |= 8L;
        }
        bindingImpl.b(1);
        bindingImpl.j();
        binding.setLogViewModel((LogViewModel) this.logViewModel.getValue());
        binding.setTranslationViewModel((TranslationViewModel) this.messageViewModel.getValue());
        binding.m(this.p());

        Context context = this.M();
        // A ContentDialog shows the whole inflated root view, unlike the MessageDialog used by the
        // message fragments.
        ContentDialog dialog = new ContentDialog(context);

        ActivityLoggerBinding binding2 = this.binding;
        if (binding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }

        View view2 = binding2.e;
        Intrinsics.checkNotNullExpressionValue(view2, "binding.root");

        dialog.setContentView(view2);

        ActivityLoggerBinding closeButton = this.binding;
        if (closeButton != null) {
            // The listener is built around the dialog itself with index 1, not around this
            // fragment.
            CloseClickListener dismissListener = new CloseClickListener(dialog, 1);
            closeButton.btnClose.setOnClickListener(dismissListener);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }

        // Stored only after the content view and the close listener are set, and just before the
        // logs observer is registered.
        this.dialog = dialog;

        MutableLiveData<Object> logLive = ((LogViewModel) this.logViewModel.getValue()).logs;
        d1_2 owner = this.p();

        ObserverCallback fallbackAction = new ObserverCallback(7, (Object) this);
        ObserverAdapter logObserver = new ObserverAdapter(fallbackAction, 9);
        logLive.observe(owner, logObserver);
    }

    @Override
    public final View u(LayoutInflater layoutInflater, ViewGroup view) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");

        int n = ActivityLoggerBinding.INIT_MARKER;

        // Inflates the activity_logger layout id with a null parent through
        // androidx.databinding.d_2.a; the check below throws if the result is null.
        ActivityLoggerBinding bind = (ActivityLoggerBinding) androidx.databinding.d_2.a(layoutInflater, R.layout.activity_logger, (ViewGroup) null);
        Intrinsics.checkNotNullExpressionValue(bind, "inflate(inflater)");
        this.binding = bind;

        View view2 = bind.e;
        Intrinsics.checkNotNullExpressionValue(view2, "binding.root");
        return view2;
    }

    @Override
    public final void v() {
        // Cancels the dialog only if it exists and is showing.
        T = true;
        Dialog dialog = this.dialog;
        if (dialog != null && !dialog.isShowing()) {
            dialog = null;
        }
        if (dialog != null) {
            dialog.cancel();
        }
    }
}
