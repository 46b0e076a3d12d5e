package app.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.bumptech.glide.Glide;

import databinding.DialogMessageBinding;

/** A dialog showing the message layout: title, message, an optional image and its buttons. */
public final class MessageDialog extends Dialog {
    public final DialogMessageBinding binding;

    public MessageDialog(Context context, DialogMessageBinding binding) {
        super(context);
        this.binding = binding;
        setContentView(binding.e);
    }

    @Override
    public final void setTitle(CharSequence title) {
        binding.title.setText(title);
    }

    public final void setMessage(CharSequence message) {
        binding.message.setText(message);
    }

    /** Loads the image at that address, or hides the image view when there is none. */
    public final void setImage(String url) {
        binding.image.setVisibility(url == null ? View.GONE : View.VISIBLE);
        if (url != null) {
            Glide.with(getContext()).load(url).into(binding.image);
        }
    }

    public final void setConfirmListener(View.OnClickListener listener) {
        binding.btnConfirm.setOnClickListener(listener);
    }

    /** Shows the buttons again before the dialog opens. */
    public final void prepare() {
        binding.secondaryView.setVisibility(View.VISIBLE);
    }
}
