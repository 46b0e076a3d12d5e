package q;

import android.content.Context;

import androidx.core.content.ContextCompat;

/** ContextCompat: a checks a permission, b reads a colour. */
public final class e_2 {
    public static int a(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }

    public static int b(Context context, int colorId) {
        return ContextCompat.getColor(context, colorId);
    }
}
