package u9;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.appcompat.content.res.AppCompatResources;

/** Outlined helpers: D loads a drawable. */
public final class y_2 {
    public static Drawable D(Context context, int drawableId) {
        return AppCompatResources.getDrawable(context, drawableId);
    }
}
