package events;

/** A one-time event: its content is handed out once. */
public class Event {
    public final Object content;
    public boolean hasBeenHandled;

    public Event(Object content) {
        this.content = content;
    }

    /** The content the first time, null after that. */
    public final Object getContentIfNotHandled() {
        if (hasBeenHandled) {
            return null;
        }
        hasBeenHandled = true;
        return content;
    }
}
