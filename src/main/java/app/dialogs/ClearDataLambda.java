/*
 * Carries the three observer callbacks of ClearDataFragment in one class and picks the behaviour
 * by kind. invoke sends kinds 0 and 2 to handleEvent. It handles kind 1 itself by pushing
 * translated texts into the fragment's MessageDialog. In handleEvent, kind 0 starts the clearing
 * task and dismisses the dialog, and any other kind prepares and shows it. Every branch reads
 * fragment.dialog at call time and leaves the dialog alone while that field is null.
 */
package app.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.Spanned;

import cleanup.CleanupRepository;
import config.ConfigRepository;
import databinding.DialogMessageBinding;
import events.Event;
import i18n.Translations;
import keys.KeyRepository;
import logs.LogRepository;
import androidx.core.text.HtmlCompat;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.functions.Function1;

public final class ClearDataLambda extends Lambda<Object> implements Function1<Object, Object> {

    /**
     * ClearDataFragment.D wires 0 to clearConfirmedEvent, 1 to translations and 2 to
     * clearRequestEvent.
     */
    public final int kind;

    public final ClearDataFragment fragment;

    public ClearDataLambda(ClearDataFragment fragment, int kind) {
        super(1);
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object o) {
        Unit unit = Unit.INSTANCE;
        switch (kind) {
            case 0:
                handleEvent((Event) o);
                return unit;

            case 1:
                // A null Translations still reaches the setters, which sets the title, the message
                // and both button texts to null.
                Translations translation = (Translations) o;
                MessageDialog dialog = this.fragment.dialog;
                if (dialog != null) {
                    Spanned title = null;
                    if (translation != null) {
                        // Each text is fetched by passing a key and a default text to
                        // translation.get. The value is then passed through
                        // androidx.activity.e_2.k, and its Spanned result is what the dialog
                        // receives.
                        String t = translation.get("LBL_CLEAR_APP_TITLE", "LIMPAR DADOS DO APP").value;
                        title = androidx.activity.e_2.k("value", t, t, "fromHtml(value, HtmlCompat.FROM_HTML_MODE_LEGACY)");
                    }
                    dialog.setTitle(title);
                    Spanned message = null;
                    if (translation != null) {
                        String t = translation.get("LBL_CLEAR_APP_MESSAGE", "TEM CERTEZA QUE DESEJA LIMPAR OS DADOS DO APP?").value;
                        message = androidx.activity.e_2.k("value", t, t, "fromHtml(value, HtmlCompat.FROM_HTML_MODE_LEGACY)");
                    }
                    dialog.setMessage(message);
                    Spanned useTranslation = null;
                    if (translation != null) {
                        String t = translation.get("LBL_YES", "SIM").value;
                        useTranslation = androidx.activity.e_2.k("value", t, t, "fromHtml(value, HtmlCompat.FROM_HTML_MODE_LEGACY)");
                    }
                    DialogMessageBinding binding = dialog.binding;
                    // No Spanned is a String, so the String test fails and the Spanned value
                    // itself becomes the button text.
                    binding.btnConfirm.setText((Object) useTranslation instanceof String ? (CharSequence) HtmlCompat.fromHtml((String) ((Object) useTranslation), HtmlCompat.FROM_HTML_MODE_LEGACY) : useTranslation);
                    Spanned translationFinal = null;
                    if (translation != null) {
                        String t = translation.get("LBL_NO", "NAO").value;
                        translationFinal = androidx.activity.e_2.k("value", t, t, "fromHtml(value, HtmlCompat.FROM_HTML_MODE_LEGACY)");
                    }
                    binding.btnCancel.setText((Object) translationFinal instanceof String ? (CharSequence) HtmlCompat.fromHtml((String) ((Object) translationFinal), HtmlCompat.FROM_HTML_MODE_LEGACY) : translationFinal);
                }
                return unit;

            default:
                handleEvent((Event) o);
                return unit;
        }
    }

    /**
     * Kind 0 requires a non-null event and throws from checkNotNullParameter otherwise; the other
     * kinds accept null and treat it as not yet handled.
     */
    public final void handleEvent(Event event) {
        switch (kind) {
            case 0:
                Intrinsics.checkNotNullParameter(event, "event");
                int n = ClearDataFragment.NO_FLAGS;
                ClearDataFragment clearDataFragment = this.fragment;
                // Only an unhandled event starts the task. The dismiss below runs even for an
                // event that was already handled.
                if (!event.hasBeenHandled) {
                    event.getContentIfNotHandled();
                    Context context = clearDataFragment.j();
                    // With no context the preferences are null, and that null is still passed into
                    // the task.
                    SharedPreferences sharedPreferences = context != null ? context.getSharedPreferences("prefs", Context.MODE_PRIVATE) : null;
                    // Each of the four repositories is fetched through g7.f_2.k(fragment).a, keyed
                    // by its Kotlin class, and cast to the expected type.
                    CleanupRepository clearRepository = (CleanupRepository) g7.f_2.k(clearDataFragment).a(null, Reflection.getOrCreateKotlinClass(CleanupRepository.class), null);
                    ConfigRepository configRepository = (ConfigRepository) g7.f_2.k(clearDataFragment).a(null, Reflection.getOrCreateKotlinClass(ConfigRepository.class), null);
                    LogRepository logsRepository = (LogRepository) g7.f_2.k(clearDataFragment).a(null, Reflection.getOrCreateKotlinClass(LogRepository.class), null);
                    KeyRepository keyRepository = (KeyRepository) g7.f_2.k(clearDataFragment).a(null, Reflection.getOrCreateKotlinClass(KeyRepository.class), null);
                    // Hands the ClearDataTask, which also holds the fragment, to b7.b_2.w together
                    // with the fragment's lifecycle scope.
                    b7.b_2.w(LifecycleOwnerKt.getLifecycleScope(clearDataFragment), null, new ClearDataTask(sharedPreferences, clearRepository, configRepository, logsRepository, keyRepository, clearDataFragment, null), 3);
                }
                Dialog dialog = this.fragment.dialog;
                if (dialog != null) {
                    dialog.dismiss();
                }
                return;
        }
        // A handled event stops here, with no prepare and no show. A null event falls through and
        // the dialog is shown.
        if (event != null && event.hasBeenHandled) {
            return;
        }
        if (event != null) {
            Void unused = (Void) event.getContentIfNotHandled();
        }
        MessageDialog clearDialog = this.fragment.dialog;
        if (clearDialog != null) {
            // prepare runs before show, on the same dialog instance.
            clearDialog.prepare();
        }
        Dialog dialog = this.fragment.dialog;
        if (dialog != null) {
            dialog.show();
        }
    }
}
