package events;

/** A named command from the page. */
public final class CommandEvent extends Event {
    public CommandEvent(String command) {
        super(command);
    }
}
