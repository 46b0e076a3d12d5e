package text;

/** A row of the text table: a label and the text shown for it (id 0 lets the table number it). */
public final class TextEntity {
    public final int id;
    public final String label;
    public final String value;

    public TextEntity(int id, String label, String value) {
        this.id = id;
        this.label = label;
        this.value = value;
    }
}
