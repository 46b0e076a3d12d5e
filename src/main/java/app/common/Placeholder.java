/*
 * A value object whose value field is always "_"; equals accepts only other Placeholder instances
 * and compares values through Checks.areEqual, while hashCode and toString both come from that
 * same field.
 */
package app.common;

import util.Checks;

public final class Placeholder {
    public final String value = "_";

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Placeholder)) {
            return false;
        }
        String str = ((Placeholder) obj).value;
        if (!Checks.areEqual(this.value, str)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return this.value.hashCode();
    }

    public final String toString() {
        return this.value;
    }
}
