package i18n;

import model.TextEntry;

/** The app's texts by key, with the text to show when a key is missing. */
public interface Translations {
    TextEntry get(String key, String fallback);
}
