package injectionqualifier;

/** A Koin qualifier as a scope holder sees it. */
public interface DiQualifier {
}
