package u9;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.List;

/** Outlined helper: x reads a profile's UDP ports. */
public final class y_2 {
    public static List<Integer> x(JsonArray ports) {
        List<Integer> list = new ArrayList<>();
        for (JsonElement port : ports) list.add(port.getAsInt());
        return list;
    }
}
