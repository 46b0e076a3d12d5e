/*
 * Binds the log screen by observing the translations and relabelling the close button each time
 * they change.
 */
package databinding;

import android.view.View;

import viewmodels.MainViewModel;
import androidx.core.text.HtmlCompat;

/** The log screen's binding: labels its close button from the texts. */
public class ActivityLoggerBindingImpl extends ActivityLoggerBinding {
    public MainViewModel mainViewModel;
    public long dirtyFlags;

    public ActivityLoggerBindingImpl(View root) {
        super(root);
    }

    @Override
    protected void executeBindings() {
        // Nothing is bound while no translation model is set. On each change, a missing LBL_CLOSE
        // falls back to the given default, and the text is parsed as legacy-mode HTML.
        if (translationViewModel != null) {
            translationViewModel.translations.observe(owner, texts ->
                    btnClose.setText(HtmlCompat.fromHtml(((model.AppTexts) texts).get("LBL_CLOSE", "FECHAR").value, HtmlCompat.FROM_HTML_MODE_LEGACY)));
        }
    }
}
