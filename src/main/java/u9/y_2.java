package u9;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.appcompat.content.res.AppCompatResources;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.List;

/** Outlined helpers: D loads a drawable; x reads a profile's UDP ports. */
public final class y_2 {
    public static Drawable D(Context context, int drawableId) {
        return AppCompatResources.getDrawable(context, drawableId);
    }

    public static List<Integer> x(JsonArray ports) {
        List<Integer> list = new ArrayList<>();
        for (JsonElement port : ports) list.add(port.getAsInt());
        return list;
    }
}
