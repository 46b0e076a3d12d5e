/*
 * Binding for the generic message dialog layout. The constructor looks up the image, title,
 * message, secondary view and both buttons by id. inflate builds the binding without a parent
 * view. The main view model is only stored by its setter.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

import com.quatanix.ssh.R;

import viewmodels.MainViewModel;

/** Binding of the message dialog layout (dialog.xml). */
public class DialogMessageBinding extends ViewDataBinding {
    public final ImageView image;
    public final TextView title;
    public final TextView message;
    public final View secondaryView;
    public final AppCompatButton btnCancel;
    public final AppCompatButton btnConfirm;
    public MainViewModel mainViewModel;

    public DialogMessageBinding(View root) {
        super(root);
        // Each lookup gives null if the inflated layout has no view with that id.
        image = root.findViewById(R.id.image);
        title = root.findViewById(R.id.title);
        message = root.findViewById(R.id.message);
        secondaryView = root.findViewById(R.id.secondaryView);
        btnCancel = root.findViewById(R.id.btnCancel);
        btnConfirm = root.findViewById(R.id.btnConfirm);
    }

    public static DialogMessageBinding inflate(LayoutInflater inflater) {
        // The cast assumes that the dialog layout produces this binding class; any other class
        // throws ClassCastException.
        return (DialogMessageBinding) androidx.databinding.d_2.a(inflater, R.layout.dialog, null);
    }

    public final void setMainViewModel(MainViewModel mainViewModel) {
        this.mainViewModel = mainViewModel;
    }
}
