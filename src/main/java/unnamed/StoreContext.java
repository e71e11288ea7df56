/*
 * Keeps a store's state and a LazyValue built from a DataStoreFactory that is given this context
 * and 0. storeState is assigned before lazyStore, so it is already set on the context passed to
 * the factory.
 */
package unnamed;

/**
 * The store's state and the store itself, created once from it on first use.
 */
public final class StoreContext {
    public final DataStoreState storeState;
    public final LazyValue lazyStore;

    public StoreContext(DataStoreState storeState) {
        this.storeState = storeState;
        this.lazyStore = new LazyValue(new DataStoreFactory(this, 0));
    }
}
