package model;

/** A text to show. */
public final class TextEntry {
    public final String value;

    public TextEntry(String value) {
        this.value = value;
    }
}
