/*
 * Shared state for camera shutdown, read and changed under its lock.
 */
package unnamed;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * The open cameras by id, and those still releasing with the future that completes when none is
 * left.
 */
public final class CameraRegistry {
    /**
     * Guards releasing, deinitFuture and deinitCompleter; DeferredTask kind 14 takes it when a
     * camera finishes releasing.
     */
    public final Object lock = new Object();
    /**
     * A LinkedHashMap, so cameras iterate in the order they were added.
     */
    public final Map cameras = new LinkedHashMap();
    public final Set releasing = new HashSet();
    public ListenableFuture deinitFuture;
    public CallbackToFutureAdapter.Completer deinitCompleter;
}
