/*
 * Keeps the latest orientation from an OrientationEventListener in rotation, writing it while
 * holding lock. Readers that also synchronize on lock therefore see the latest value. An
 * OrientationEventListener reports only after enable() is called on it, and until the first report
 * rotation stays at -1.
 */
package unnamed;

import android.content.Context;
import android.view.OrientationEventListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Follows the device's orientation in degrees; -1 while unknown.
 */
public final class RotationMonitor {
    public final Object lock = new Object();
    public final OrientationEventListener orientationListener;
    public final List callbacks = new ArrayList();
    public int rotation = -1;

    public RotationMonitor(Context context) {
        this.orientationListener = new OrientationEventListener(context) {
            @Override
            public void onOrientationChanged(int orientation) {
                synchronized (lock) {
                    // orientation is in degrees from 0 to 359, or -1 (ORIENTATION_UNKNOWN) when
                    // the device lies flat, which matches the starting value.
                    rotation = orientation;
                }
            }
        };
    }
}
