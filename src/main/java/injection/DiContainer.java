package injection;

/** Koin's container (org.koin.core.Koin) as a scope holder sees it. */
public interface DiContainer {
}
