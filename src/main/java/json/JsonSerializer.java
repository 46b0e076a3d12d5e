/*
 * Serializes any object to JSON with a default Gson kept per instance.
 */
package json;

import com.google.gson.Gson;

/** Gson's toJson. */
public final class JsonSerializer {
    private final Gson gson = new Gson();

    public final String toJson(Object value) {
        return gson.toJson(value);
    }
}
