package unnamed;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.SettableFuture;

/**
 * Stand-in for a camera device: release() gives the future of its release, which the device
 * completes when it is closed (here whoever holds {@link #released}).
 */
public final class CameraHandle {
    public final SettableFuture<Void> released = SettableFuture.create();

    public ListenableFuture<Void> release() {
        return this.released;
    }
}
