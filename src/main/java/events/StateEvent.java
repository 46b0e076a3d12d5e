package events;

/** A change of the tunnel's state asked by the page; null resets it. */
public final class StateEvent extends Event {
    public StateEvent(Object state) {
        super(state);
    }
}
