/*
 * Supplies data stores: variant 0 opens a new store for the file named by the shared state and
 * refuses a second store on the same file, while other variants return the store held by the
 * context's lazily built instance.
 */
package unnamed;

import java.io.File;
import java.util.Set;

public final class DataStoreFactory implements Supplier {
    public final int variant;
    public final StoreContext context;

    // variant 0 opens the store file, any other variant returns the already created store
    @Override
    public final Object get() {
        try {
            int variant = this.variant;
            StoreContext context = this.context;
            switch (variant) {
                case 0: {
                    DataStoreState state = context.storeState;
                    // The canonical form makes different spellings of one file map to the same
                    // registry entry.
                    File canonicalFile = ((File) state.fileSupplier.get()).getCanonicalFile();
                    // The check and the add happen under one lock, so two concurrent openers of
                    // the same file cannot both pass.
                    synchronized (DataStoreState.LOCK) {
                        String absolutePath = canonicalFile.getAbsolutePath();
                        Set activePaths = DataStoreState.ACTIVE_PATHS;
                        if (activePaths.contains(absolutePath)) {
                            String message = "There are multiple DataStores active for the same file: " + absolutePath
                                    + ". You should either maintain your DataStore as a singleton or confirm that there is no two DataStore's active on the same file (by confirming that the scope is cancelled).";
                            throw new IllegalStateException(message);
                        }
                        activePaths.add(absolutePath);
                    }
                    return new DataStoreImpl(canonicalFile, state.bindingFactory.create(canonicalFile), new FileAction(8, canonicalFile));
                }
                default:
                    return ((DataStoreImpl) context.lazyStore.getValue()).dataStore;
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public DataStoreFactory(StoreContext storeContext, int i) {
        this.variant = i;
        this.context = storeContext;
    }

    // rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
