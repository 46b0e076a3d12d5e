package t5;

/** Guava's AbstractFuture.Cancellation: the marker a cancelled future holds. */
public final class a_2 {
}
