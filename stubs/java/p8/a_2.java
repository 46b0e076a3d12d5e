package p8;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.Toast;

/** Stand-in for the toast library (not served): b is an error toast, a one with icon and colours; both show a plain Toast with the text. */
public final class a_2 {
    public static Toast b(Context context, CharSequence text) {
        return Toast.makeText(context, text, Toast.LENGTH_LONG);
    }

    public static Toast a(Context context, CharSequence text, Drawable icon, int tintColor, int textColor) {
        return Toast.makeText(context, text, Toast.LENGTH_SHORT);
    }
}
