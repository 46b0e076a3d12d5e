package logging;

/** Where the connection writes its log lines: a label key (or a line of HTML) and its arguments. */
public interface Logger2 {
    void log(String key, String... args);
}
