/*
 * A dialog fragment that offers an app update. u inflates the layout, and D wraps its root in a
 * ContentDialog and makes Later close it. show fills the title and message from the update, points
 * Update at its address, and displays the dialog. v cancels the dialog if it is showing. show uses
 * both binding and dialog, so D must run first.
 */
package dialogs;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.r_2;

import app.dialogs.ContentDialog;

import binding.DialogAppUpdateBinding;

import com.quatanix.ssh.R;
import androidx.core.text.HtmlCompat;

/** Offers a newer version of the app: Update opens its address, Later closes. */
public final class DtDialogAppUpdate extends r_2 {
    public DialogAppUpdateBinding binding;
    public ContentDialog dialog;

    @Override
    public final View u(LayoutInflater inflater, ViewGroup container) {
        binding = (DialogAppUpdateBinding) androidx.databinding.d_2.a(inflater, R.layout.dialog_app_update, null);
        return binding.e;
    }

    @Override
    public final void D(View view) {
        dialog = new ContentDialog(M());
        dialog.setContentView(binding.e);
        binding.btnLater.setOnClickListener(new ui.CloseClickListener(dialog, 1));
    }

    public final void show(Object update) {
        // The argument must be an api.AppUpdate; anything else throws ClassCastException before
        // any view changes.
        api.AppUpdate info = (api.AppUpdate) update;
        binding.title.setText(HtmlCompat.fromHtml(info.title, HtmlCompat.FROM_HTML_MODE_LEGACY));
        binding.message.setText(HtmlCompat.fromHtml(info.message, HtmlCompat.FROM_HTML_MODE_LEGACY));
        // The listener is replaced on each show, so Update opens the address of the offer shown
        // most recently.
        binding.btnUpdate.setOnClickListener(button -> {
            // If no activity handles ACTION_VIEW for this Uri, startActivity throws
            // ActivityNotFoundException and the dismiss below is not reached.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(info.url)));
            dialog.dismiss();
        });
        dialog.show();
    }

    @Override
    public final void v() {
        Dialog dialog = this.dialog;
        // This check skips the case where no dialog exists yet (before D) and the case where it is
        // already hidden.
        if (dialog != null && dialog.isShowing()) {
            dialog.cancel();
        }
    }
}
