/*
 * An open store over a file; close runs its FileAction, which removes the file's path from
 * DataStoreState.ACTIVE_PATHS so the file can be opened again.
 */
package unnamed;

import java.io.File;

public final class DataStoreImpl {
    public final File file;
    public final FileBinding dataStore;
    public final FileAction onClose;

    public DataStoreImpl(File file, FileBinding dataStore, FileAction onClose) {
        this.file = file;
        this.dataStore = dataStore;
        this.onClose = onClose;
    }

    public final void close() {
        this.onClose.run();
    }
}
