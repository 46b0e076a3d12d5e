package viewmodels;

/** The title and text of a message dialog. */
public final class MessageDialogData {
    public final String title;
    public final String description;

    public MessageDialogData(String title, String description) {
        this.title = title;
        this.description = description;
    }
}
