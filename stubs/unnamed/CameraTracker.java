package unnamed;

/**
 * Stand-in for the device's camera availability tracking: stop() ends it.
 */
public final class CameraTracker {
    public boolean stopped;

    public void stop() {
        this.stopped = true;
    }
}
