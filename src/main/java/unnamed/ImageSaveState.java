/*
 * Keeps a save that waits for permission together with its refusal callback; MainActivity reports
 * the permission outcome here.
 */
package unnamed;

import android.app.Activity;

/**
 * Holds the one save that waits for the storage permission.
 */
public final class ImageSaveState {
    public final Activity activity;
    public SaveImageTask pendingTask;
    public Supplier pendingCallback;

    public ImageSaveState(Activity activity) {
        this.activity = activity;
    }

    // granted starts the waiting save, refused runs its callback; either way nothing waits after
    public final void onPermissionResult(boolean granted) {
        SaveImageTask task = this.pendingTask;
        Supplier callback = this.pendingCallback;
        // Both are cleared before either runs, so a repeated result, or one arriving while the
        // task starts, finds nothing pending.
        this.pendingTask = null;
        this.pendingCallback = null;
        // With nothing pending, the result is ignored.
        if (task == null) {
            return;
        }
        if (granted) {
            task.start();
        } else {
            callback.get();
        }
    }
}
