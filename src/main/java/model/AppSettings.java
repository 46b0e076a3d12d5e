/*
 * Turns app-config rows into a name-to-value map, keeping only rows whose content parses as a JSON
 * primitive, and answers lookups with SettingEntry.
 */
package model;

import app.config.AppConfigEntity;

import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The app's settings, stored as app configs whose content is the value as JSON. */
public final class AppSettings {
    private final Map<String, Object> values = new HashMap<>();

    public AppSettings(List<AppConfigEntity> configs) {
        for (AppConfigEntity config : configs) {
            // Rows with null content, or whose JSON is an object or array, are skipped and read
            // back as null. For example, "true" gives Boolean.TRUE and "42" gives a Number. A
            // later row with the same name overwrites an earlier one.
            if (config.content != null && JsonParser.parseString(config.content).isJsonPrimitive()) {
                JsonPrimitive value = JsonParser.parseString(config.content).getAsJsonPrimitive();
                values.put(config.name, value.isBoolean() ? value.getAsBoolean() : value.isNumber() ? value.getAsNumber() : value.getAsString());
            }
        }
    }

    public final SettingEntry get(String key) {
        // A missing key gives an entry holding null, never null itself.
        return new SettingEntry(values.get(key));
    }
}
