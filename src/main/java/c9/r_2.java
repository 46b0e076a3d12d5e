package c9;

import java.util.LinkedHashMap;
import java.util.Map;

import b9.e_2;

/** Kotlin's maps: mapOf(pairs), keeping their order. */
public final class r_2 {
    public static Map E(e_2[] pairs) {
        Map map = new LinkedHashMap(pairs.length);
        for (e_2 pair : pairs) {
            map.put(pair.first, pair.second);
        }
        return map;
    }
}
