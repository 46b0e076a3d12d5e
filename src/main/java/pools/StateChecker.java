package pools;

/** Glide's StateVerifier: marks the pooled object it belongs to. */
public final class StateChecker {
}
