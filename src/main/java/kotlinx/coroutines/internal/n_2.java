package kotlinx.coroutines.internal;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.MainCoroutineDispatcher;

/** The main dispatcher. */
public final class n_2 {
    public static final MainCoroutineDispatcher a = Dispatchers.getMain();
}
