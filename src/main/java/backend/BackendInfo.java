package backend;

/** A transport backend's name, extras and priority (datatransport's TransportContext). */
public final class BackendInfo {
    public final String backendName;
    public final byte[] extras;
    public final priority.Priority priority;

    public BackendInfo(String backendName, byte[] extras, priority.Priority priority) {
        this.backendName = backendName;
        this.extras = extras;
        this.priority = priority;
    }
}
