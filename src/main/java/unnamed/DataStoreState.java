/*
 * Holds what opening a store needs: a supplier of its file and a factory that binds data to that
 * file.
 */
package unnamed;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

public final class DataStoreState {
    /**
     * Guards ACTIVE_PATHS, the canonical paths of the files that an open store holds.
     */
    public static final Object LOCK = new Object();
    /**
     * Static, so it spans every DataStoreState in the process; FileAction removes a path when its
     * store closes.
     */
    public static final Set ACTIVE_PATHS = new HashSet();
    public final Supplier fileSupplier;
    public final BindingFactory bindingFactory;

    public DataStoreState(Supplier fileSupplier, BindingFactory bindingFactory) {
        this.fileSupplier = fileSupplier;
        this.bindingFactory = bindingFactory;
    }

    public interface BindingFactory {

        FileBinding create(File file);

    }
}
