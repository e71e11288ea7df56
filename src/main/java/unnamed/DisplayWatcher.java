/*
 * Listens to display changes on behalf of a PipController.
 */
package unnamed;

import android.hardware.display.DisplayManager;

/**
 * Kind 1: refreshes its PipController on every display change.
 */
public final class DisplayWatcher implements DisplayManager.DisplayListener {
    public final int kind;
    public final Object target;

    public DisplayWatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Adding or removing a display causes no refresh; only a change to a display does.
     */
    @Override
    public final void onDisplayAdded(int displayId) {
    }

    @Override
    public final void onDisplayRemoved(int displayId) {
    }

    @Override
    public final void onDisplayChanged(int displayId) {
        ((PipController) this.target).refresh();
    }
}
