package androidx.activity;

import android.text.Spanned;

import androidx.core.text.HtmlCompat;

import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.MutableLiveData;

/** Outlined helpers: posting an event, fromHtml with its checks, and a string's end. */
public final class e_2 {
    /** Sets a new one-time event holding the content. */
    public static void x(Object content, MutableLiveData<Object> events) {
        events.setValue(new events.Event(content));
    }

    public static Spanned k(String parameterName, String value, String html, String expression) {
        Intrinsics.checkNotNullParameter(value, parameterName);
        Spanned spanned = HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY);
        Intrinsics.checkNotNullExpressionValue(spanned, expression);
        return spanned;
    }

    public static String p(StringBuilder builder, String value, String suffix) {
        return builder.append(value).append(suffix).toString();
    }
}
