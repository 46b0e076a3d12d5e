package databinding;

import android.view.View;

import viewmodels.MainViewModel;

/** The log screen's binding: labels its close button from the texts. */
public class ActivityLoggerBindingImpl extends ActivityLoggerBinding {
    public MainViewModel mainViewModel;
    public long dirtyFlags;

    public ActivityLoggerBindingImpl(View root) {
        super(root);
    }

    @Override
    protected void executeBindings() {
        if (translationViewModel != null) {
            translationViewModel.translations.e(owner, texts ->
                    btnClose.setText(n1.d_2.z(((model.AppTexts) texts).get("LBL_CLOSE", "FECHAR").value)));
        }
    }
}
