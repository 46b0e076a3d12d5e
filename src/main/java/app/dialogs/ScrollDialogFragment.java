/*
 * Shows the dialog_config layout in a ContentDialog and restores a stored scroll position. D binds
 * four view models and posts a ScrollRestoreRunnable with the x and y stored in the
 * "scroll_position" preferences. It sets a ScrollChangeListener that holds this fragment and
 * registers three DialogStateLambda observers: showEvent shows the dialog, while dismissEvent and
 * clearConfirmedEvent dismiss it. ScrollRestoreRunnable and DialogStateLambda read binding and
 * dialog from this fragment at the moment they run.
 */
package app.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.r_2;
import androidx.fragment.app.d1_2;

import com.quatanix.ssh.R;
import com.google.android.gms.internal.measurement.m3_2;

import databinding.DialogConfigBinding;
import databinding.DialogConfigBindingBase;
import listeners.ScrollChangeListener;
import ui.FragmentLazyInit;
import ui.ObserverAdapter;
import viewmodels.ConfigViewModel;
import viewmodels.LogViewModel;
import viewmodels.MainViewModel;
import viewmodels.TranslationViewModel;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Lazy;
import androidx.lifecycle.MutableLiveData;

public final class ScrollDialogFragment extends r_2 {

    public static final int NO_FLAGS = 0;

    /**
     * Indices 14 to 17 select what each FragmentLazyInit builds. In field order, D uses them as
     * ConfigViewModel, MainViewModel, TranslationViewModel and LogViewModel.
     */
    public final Lazy scrollViewModel = m3_2.q(3, new FragmentLazyInit(this, 14));
    public final Lazy settingsViewModel = m3_2.q(3, new FragmentLazyInit(this, 15));
    public final Lazy messageViewModel = m3_2.q(3, new FragmentLazyInit(this, 16));
    public final Lazy logViewModel = m3_2.q(3, new FragmentLazyInit(this, 17));

    public ContentDialog dialog;
    public DialogConfigBindingBase binding;

    @Override
    public final void D(View view) {
        Intrinsics.checkNotNullParameter(view, "view");

        DialogConfigBindingBase binding = this.binding;
        // With a null binding, the view-model step is skipped, and the null check further on ends
        // D without storing a dialog or registering observers.
        if (binding != null) {
            ConfigViewModel value = (ConfigViewModel) this.scrollViewModel.getValue();
            DialogConfigBinding bindingImpl = (DialogConfigBinding) binding;
            // inlined view model setter: store it, mark it dirty and rebind
            bindingImpl.configViewModel = value;
            synchronized (bindingImpl) {
                bindingImpl.dirtyFlags |= 8L;
            }
            bindingImpl.b(3);
            bindingImpl.j();
            binding.setMainViewModel((MainViewModel) this.settingsViewModel.getValue());
            binding.setLogViewModel((LogViewModel) this.logViewModel.getValue());
            binding.setTranslationViewModel((TranslationViewModel) this.messageViewModel.getValue());
            binding.m(this.p());
        }

        Context context = this.M();
        ContentDialog dialog = new ContentDialog(context);
        DialogConfigBindingBase binding2 = this.binding;
        if (binding2 != null) {
            View view2 = binding2.e;
            // Reached only when the binding's root view is non-null. Otherwise D returns with the
            // new ContentDialog dropped and this.dialog unchanged.
            if (view2 != null) {
                dialog.setContentView(view2);
                this.dialog = dialog;

                SharedPreferences sharedPreferences = this.L().getSharedPreferences("scroll_position", Context.MODE_PRIVATE);
                // Both offsets default to 0, so with nothing stored the view is scrolled to x 0, y
                // 0.
                int scrollX = sharedPreferences.getInt("scroll_position_x", 0);
                int scrollY = sharedPreferences.getInt("scroll_position_y", 0);

                DialogConfigBindingBase binding3 = this.binding;
                if (binding3 != null) {
                    NestedScrollView scrollView = binding3.scrollView;
                    if (scrollView != null) {
                        ScrollRestoreRunnable task = new ScrollRestoreRunnable(this, scrollX, scrollY);
                        // Posted, so the scroll runs later from the view's message queue instead
                        // of during D.
                        scrollView.post(task);
                    }
                }

                DialogConfigBindingBase binding4 = this.binding;
                if (binding4 != null) {
                    NestedScrollView scrollView2 = binding4.scrollView;
                    if (scrollView2 != null) {
                        // The listener holds this fragment, as does the restore task above.
                        ScrollChangeListener listener = new ScrollChangeListener(1, this);
                        scrollView2.setOnScrollChangeListener(listener);
                    }
                }

                MutableLiveData<Object> showDialog = ((ConfigViewModel) this.scrollViewModel.getValue()).showEvent;
                d1_2 owner = this.p();

                // Kind 0 shows the dialog on a null or unhandled event.
                DialogStateLambda fragment1 = new DialogStateLambda(this, 0);
                ObserverAdapter showObserver = new ObserverAdapter(fragment1, 6);

                showDialog.observe(owner, showObserver);

                MutableLiveData<Object> dismissDialog = ((ConfigViewModel) this.scrollViewModel.getValue()).dismissEvent;
                d1_2 owner1 = this.p();

                // Kind 1 dismisses the dialog under the same conditions.
                DialogStateLambda fragment2 = new DialogStateLambda(this, 1);
                ObserverAdapter dismissObserver = new ObserverAdapter(fragment2, 6);

                dismissDialog.observe(owner1, dismissObserver);

                MutableLiveData<Object> closeDialog = ((MainViewModel) this.settingsViewModel.getValue()).clearConfirmedEvent;
                d1_2 owner2 = this.p();

                // Kind 2 dismisses whenever the dialog exists, so a confirmed clear also closes
                // this dialog, whatever the event's handled state.
                DialogStateLambda fragment3 = new DialogStateLambda(this, 2);
                ObserverAdapter closeObserver = new ObserverAdapter(fragment3, 6);

                closeDialog.observe(owner2, closeObserver);

                return;
            }
        }
    }

    @Override
    public final View u(LayoutInflater layoutInflater, ViewGroup view) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");

        int n = DialogConfigBindingBase.INIT_MARKER;

        DialogConfigBindingBase binding = (DialogConfigBindingBase) androidx.databinding.d_2.a(layoutInflater, R.layout.dialog_config, (ViewGroup) null);
        this.binding = binding;
        Intrinsics.checkNotNull(binding);

        return binding.e;
    }

    @Override
    public final void v() {
        // Cancels only an existing dialog that is showing.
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
