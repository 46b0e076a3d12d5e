package twilight;

/** AppCompat's TwilightManager state. */
public final class TwilightState {
}
