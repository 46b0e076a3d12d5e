package dialogs;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.r_2;

import app.dialogs.MessageDialog;

import databinding.DialogMessageBinding;

import model.AppTexts;

import viewmodels.TranslationViewModel;
import androidx.core.text.HtmlCompat;
import kotlin.jvm.internal.Reflection;

/** A message dialog fragment that opens on its events, with texts from the app's texts. */
public abstract class DtDialog extends r_2 {
    public DialogMessageBinding binding;
    public MessageDialog dialog;

    @Override
    public final View u(LayoutInflater inflater, ViewGroup container) {
        binding = DialogMessageBinding.inflate(inflater);
        return binding.e;
    }

    /** Makes the dialog: confirm runs the action (or only closes), cancel shows only with an action. */
    protected final void create(Runnable confirmAction) {
        dialog = new MessageDialog(M(), binding);
        com.bumptech.glide.d_2.p(binding.btnCancel, confirmAction != null);
        binding.btnCancel.setOnClickListener(new ui.CloseClickListener(dialog, 1));
        dialog.setConfirmListener(view -> {
            if (confirmAction != null) {
                confirmAction.run();
            }
            dialog.dismiss();
        });
    }

    /** The text of that key, or the fallback while the texts are not loaded or lack the key. */
    protected final String text(String key, String fallback) {
        AppTexts texts = (AppTexts) ((TranslationViewModel) b7.b_2.s(this, Reflection.getOrCreateKotlinClass(TranslationViewModel.class))).translations.getValue();
        return texts == null ? fallback : texts.get(key, fallback).value;
    }

    protected final void open(String title, String message) {
        dialog.setTitle(HtmlCompat.fromHtml(title, HtmlCompat.FROM_HTML_MODE_LEGACY));
        dialog.setMessage(HtmlCompat.fromHtml(message, HtmlCompat.FROM_HTML_MODE_LEGACY));
        binding.btnConfirm.setText(text("LBL_OK", "OK"));
        binding.btnCancel.setText(text("LBL_NO", "NAO"));
        dialog.show();
    }

    @Override
    public final void v() {
        Dialog dialog = this.dialog;
        if (dialog != null && dialog.isShowing()) {
            dialog.cancel();
        }
    }
}
