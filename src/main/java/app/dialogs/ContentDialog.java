package app.dialogs;

import android.app.Dialog;
import android.content.Context;

/** A dialog whose content view the fragment sets. */
public final class ContentDialog extends Dialog {
    public ContentDialog(Context context) {
        super(context);
    }
}
