package text;

/** The version of the stored texts (a row of the texts' version table). */
public final class TextVersionEntity {
    public final int vid;
    public final int value;

    public TextVersionEntity(int vid, int value) {
        this.vid = vid;
        this.value = value;
    }
}
