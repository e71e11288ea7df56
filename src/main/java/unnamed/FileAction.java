/*
 * A close hook for a store that, under DataStoreState.LOCK, removes the file's path from the set
 * of paths in use.
 */
package unnamed;

import java.io.File;

/**
 * Kind 8: frees the file's path in ACTIVE_PATHS when its store closes.
 */
public final class FileAction implements Runnable {
    public final int kind;
    public final File file;

    public FileAction(int kind, File file) {
        this.kind = kind;
        this.file = file;
    }

    /**
     * kind is not read; every instance does the removal, and removing an absent path changes
     * nothing.
     */
    @Override
    public final void run() {
        synchronized (DataStoreState.LOCK) {
            DataStoreState.ACTIVE_PATHS.remove(this.file.getAbsolutePath());
        }
    }
}
