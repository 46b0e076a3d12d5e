package priority;

/** A transport's priority. */
public enum Priority {
    DEFAULT
}
