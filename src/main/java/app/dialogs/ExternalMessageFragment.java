/*
 * Shows a one-off message dialog whose title, message and image are stored in the "message"
 * SharedPreferences file. u inflates the binding. D wraps it in a MessageDialog, hides
 * secondaryView, keeps the preferences and observes the status LiveData with an ObserverCallback
 * that holds this fragment. z reads the three keys. When title and message are both present, it
 * shows them through showDialog and then removes all three keys, so a later z call finds nothing
 * to show. v cancels the dialog if it is showing.
 */
package app.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.r_2;
import androidx.fragment.app.d1_2;

import com.google.android.gms.internal.measurement.m3_2;

import callbacks.ObserverCallback;
import databinding.DialogMessageBinding;
import ui.FragmentLazyInit;
import ui.ObserverAdapter;
import viewmodels.MainViewModel;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Lazy;
import androidx.lifecycle.MutableLiveData;

public final class ExternalMessageFragment extends r_2 {

    public static final int NO_FLAGS = 0;

    /**
     * FragmentLazyInit index 27 builds the value that D casts to MainViewModel.
     */
    public final Lazy settingsViewModel = m3_2.q(3, new FragmentLazyInit(this, 27));

    public final Lazy messageViewModel = m3_2.q(3, new FragmentLazyInit(this, 28));

    /**
     * These fields start null and are filled by D, except binding, which u fills. Any later read
     * throws UninitializedPropertyAccessException naming the field if it is still null.
     */
    public MessageDialog dialog;
    public DialogMessageBinding binding;
    public SharedPreferences sharedPreferences;

    @Override
    public final void D(View view) {
        Intrinsics.checkNotNullParameter(view, "view");

        MessageDialog dialog;
        Context context = this.M();
        DialogMessageBinding binding = this.binding;
        // Without a binding, D throws in the else branch instead of building a dialog, so u must
        // run first.
        if (binding != null) {
            dialog = new MessageDialog(context, binding);
            this.dialog = dialog;
            // prepare is called once here, before any text is set; showDialog later only fills in
            // the texts and shows the dialog.
            dialog.prepare();

            MessageDialog bindingDialog = this.dialog;
            if (bindingDialog == null) {
                Intrinsics.throwUninitializedPropertyAccessException("dialog");
                throw null;
            }

            // The secondary view stays hidden for every message this fragment shows.
            bindingDialog.binding.secondaryView.setVisibility(View.GONE);

            DialogMessageBinding binding2 = this.binding;
            if (binding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }

            binding2.setMainViewModel((MainViewModel) this.settingsViewModel.getValue());
            binding2.m(this.p());

            Context context2 = this.M();

            // Opens the private "message" file; z reads and removes the EXTERNAL_* keys in this
            // same file.
            SharedPreferences sharedPreferences = context2.getSharedPreferences("message", Context.MODE_PRIVATE);
            Intrinsics.checkNotNullExpressionValue(sharedPreferences, "requireContext().getShar\u2026GE, Context.MODE_PRIVATE)");

            this.sharedPreferences = sharedPreferences;

            MutableLiveData<Object> settingsLive = ((MainViewModel) this.settingsViewModel.getValue()).getStatus();
            d1_2 owner = this.p();

            ObserverCallback action = new ObserverCallback(8, (Object) this);
            ObserverAdapter settingsObserver = new ObserverAdapter(action, 10);
            settingsLive.observe(owner, settingsObserver);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }

    /**
     * Writes the title, the message and the image to the dialog in that order, then shows it. The
     * image may be null, because z passes it unchecked.
     */
    public final void showDialog(String title, String message, String image) {
        MessageDialog dialogTitle = this.dialog;
        if (dialogTitle == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dialog");
            throw null;
        }
        dialogTitle.setTitle(title);

        MessageDialog dialogMessage = this.dialog;
        if (dialogMessage == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dialog");
            throw null;
        }
        dialogMessage.setMessage(message);

        MessageDialog dialogImage = this.dialog;
        if (dialogImage == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dialog");
            throw null;
        }
        dialogImage.setImage(image);

        Dialog dialog = this.dialog;
        if (dialog == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dialog");
            throw null;
        }

        dialog.show();
    }

    @Override
    public final View u(LayoutInflater layoutInflater, ViewGroup view) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");

        DialogMessageBinding binding = DialogMessageBinding.inflate(layoutInflater);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(inflater)");
        this.binding = binding;

        View view2 = binding.e;
        Intrinsics.checkNotNullExpressionValue(view2, "binding.root");
        return view2;
    }

    @Override
    public final void v() {
        // Cancels only a dialog that exists and is showing.
        T = true;
        Dialog dialog = this.dialog;
        if (dialog != null) {
            if (dialog == null) {
                Intrinsics.throwUninitializedPropertyAccessException("dialog");
                throw null;
            }
            if (dialog.isShowing()) {
                Dialog dialog2 = this.dialog;
                if (dialog2 != null) {
                    dialog2.cancel();
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("dialog");
                    throw null;
                }
            }
        }
    }

    @Override
    public final void z() {
        // D must already have set sharedPreferences, or the first read below throws.
        T = true;

        SharedPreferences sharedPreferences = this.sharedPreferences;
        String title = null;
        if (sharedPreferences != null) {
            title = sharedPreferences.getString("EXTERNAL_TITLE_KEY", null);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
            throw null;
        }

        SharedPreferences sharedPreferences2 = this.sharedPreferences;
        String message = null;
        if (sharedPreferences2 != null) {
            message = sharedPreferences2.getString("EXTERNAL_MESSAGE_KEY", null);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
            throw null;
        }

        SharedPreferences sharedPreferences3 = this.sharedPreferences;
        String image = null;
        if (sharedPreferences3 != null) {
            image = sharedPreferences3.getString("EXTERNAL_IMAGE_KEY", null);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
            throw null;
        }

        // A message needs both a title and a message. If either is missing, nothing is shown and
        // the keys stay stored: with only a title saved, EXTERNAL_TITLE_KEY remains for a later
        // call.
        if ((title != null) && (message != null)) {
            this.showDialog(title, message, image);

            SharedPreferences sharedPreferences4 = this.sharedPreferences;
            if (sharedPreferences4 != null) {
                // Each key is removed with its own edit and apply, only after the dialog has been
                // shown.
                sharedPreferences4.edit().remove("EXTERNAL_TITLE_KEY").apply();

                SharedPreferences sharedPreferences5 = this.sharedPreferences;
                if (sharedPreferences5 != null) {
                    sharedPreferences5.edit().remove("EXTERNAL_MESSAGE_KEY").apply();

                    SharedPreferences sharedPreferences6 = this.sharedPreferences;
                    if (sharedPreferences6 != null) {
                        sharedPreferences6.edit().remove("EXTERNAL_IMAGE_KEY").apply();
                        return;
                    }
                }
            }
            Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
            throw null;
        }
    }

}
