/*
 * Immutable pair of a version id and value that compares, hashes and prints by both fields.
 */
package app.config;

public final class VersionEntity {

    public final int vid;

    public final int value;

    public VersionEntity(int id, int _value) {
        this.vid = id;
        this.value =_value;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof VersionEntity)) return false;
        if (this.vid == ((VersionEntity)other).vid) return this.value == ((VersionEntity)other).value;
        return false;
    }

    @Override
    public final int hashCode() {
        // For example, vid 2 and value 5 hash to 2*31+5 = 67; for large ids the int product wraps
        // around.
        return this.vid * 31 + (this.value);
    }

    @Override
    public final String toString() {
        return "Version(vid=" + this.vid + ", value=" + this.value + ")";
    }
}
