package pools;

/** Glide's FactoryPools.Poolable: an object kept in a pool, with the checker of its state. */
public interface PoolItem {

    StateChecker getStateChecker();
}
