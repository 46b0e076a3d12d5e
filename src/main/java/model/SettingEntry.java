package model;

/** A setting's value: Boolean, String or Number, null when the setting is missing. */
public final class SettingEntry {
    public final Object value;

    public SettingEntry(Object value) {
        this.value = value;
    }
}
