/*
 * Ties a store's data to the file it lives in.
 */
package unnamed;

import java.io.File;

/**
 * The data of a store, bound to its file.
 */
public final class FileBinding {
    public final File file;

    public FileBinding(File file) {
        this.file = file;
    }
}
