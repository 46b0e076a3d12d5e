package injectionscope;

/** A Koin scope as a scope holder sees it. */
public interface DiScope {
}
