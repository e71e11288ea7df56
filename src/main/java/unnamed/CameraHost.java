/*
 * Bundles what camera work needs: the tracker, a lazily made rotation monitor, the registry of
 * open cameras and the executor that runs tasks.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class CameraHost {
    public final CameraTracker tracker;
    /**
     * Being a LazyValue, the monitor is only made when getValue is first called.
     */
    public final LazyValue rotationMonitor;
    public final CameraRegistry registry;
    public final Executor executor;

    public CameraHost(CameraTracker tracker, LazyValue rotationMonitor, CameraRegistry registry, Executor executor) {
        this.tracker = tracker;
        this.rotationMonitor = rotationMonitor;
        this.registry = registry;
        this.executor = executor;
    }
}
