package hashing;

/** One step of a data class's hashCode: (hash + value's hash, 0 for null) times the multiplier. */
public final class HashUtil {
    public static int accumulate(Object value, int hash, int multiplier) {
        return (hash + (value == null ? 0 : value.hashCode())) * multiplier;
    }
}
