package androidx.lifecycle;

/** ViewModel. */
public abstract class u0_2 extends ViewModel {
}
