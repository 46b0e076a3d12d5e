/*
 * Indexes text rows by label in a map and answers each lookup with a fresh TextEntry.
 */
package model;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import text.TextEntity;

/** The app's texts by label; a missing label gives the fallback. */
public final class AppTexts implements localization.LabelStore {
    private final Map<String, String> texts = new HashMap<>();

    public AppTexts(List<TextEntity> rows) {
        for (TextEntity row : rows) {
            // Duplicate labels keep the last row's value.
            texts.put(row.label, row.value);
        }
    }

    @Override
    public final TextEntry get(String key, String fallback) {
        String value = texts.get(key);
        // A label stored with a null value also gets the fallback.
        return new TextEntry(value != null ? value : fallback);
    }
}
