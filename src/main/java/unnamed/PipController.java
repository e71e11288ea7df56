/*
 * Serves two jobs for one Activity. refresh points the window at the fastest display mode of the
 * current resolution, and isSupported, buildParams and enter drive picture-in-picture from the
 * stored value, sourceRect and enabled. formatRate and describeMode turn a mode into text such as
 * "1080x2400@120". buildParams casts value to Rational, so on the picture-in-picture channel value
 * must hold a Rational before enter is called.
 */
package unnamed;

import android.app.Activity;
import android.app.PictureInPictureParams;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.os.Build;
import android.util.Rational;
import android.view.Display;
import android.view.Window;
import android.view.WindowManager;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * The activity's display state. On the display channel value is the main-thread Handler and
 * enabled tells that the display is watched; on the picture-in-picture channel value is the stored
 * Rational and enabled is auto-enter.
 */
public final class PipController {
    public final Activity activity;
    public Object value;
    public boolean enabled;
    public Rect sourceRect;

    public PipController(Activity activity, Object value) {
        this.activity = activity;
        this.value = value;
    }

    // at most two decimals and no trailing zeros: 60.0 gives "60", 59.94 gives "59.94"
    public static String formatRate(float rate) {
        // new BigDecimal(float) keeps the exact binary value; 59.94f is about 59.939998627.
        // setScale(2, HALF_UP) rounds that to 59.94. For 60f the result is 60.00, which
        // stripTrailingZeros turns into 6E+1, and toPlainString prints it as "60".
        return new BigDecimal(rate).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }

    public static String describeMode(Display.Mode mode) {
        // For example, a 1080 by 2400 mode at 60f gives "1080x2400@60".
        return mode.getPhysicalWidth() + "x" + mode.getPhysicalHeight() + "@" + formatRate(mode.getRefreshRate());
    }

    /**
     * Keeps the window on the highest-refresh mode of the current resolution.
     */
    public final void refresh() {
        Activity activity = this.activity;
        // Activity.getDisplay exists only from API 30. Older versions fall back to the
        // WindowManager's default display.
        Display display = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R ? activity.getDisplay() : activity.getWindowManager().getDefaultDisplay();
        Display.Mode current = display.getMode();
        // Starting from the current mode with a strict > means a tie keeps the current mode or the
        // first mode seen. For example, with modes of 60, 120, 90 and 60 Hz at 1080x2400 plus 144
        // Hz at 720x1600, the result is 120, because 144 is at another resolution.
        Display.Mode best = current;
        for (Display.Mode mode : display.getSupportedModes()) {
            if (mode.getPhysicalWidth() == current.getPhysicalWidth() && mode.getPhysicalHeight() == current.getPhysicalHeight() && mode.getRefreshRate() > best.getRefreshRate()) {
                best = mode;
            }
        }
        Window window = activity.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        // The attributes are written back only when the id differs, so a repeated refresh with the
        // same choice does not call setAttributes.
        if (attributes.preferredDisplayModeId != best.getModeId()) {
            attributes.preferredDisplayModeId = best.getModeId();
            window.setAttributes(attributes);
        }
    }

    public final boolean isSupported() {
        // Both conditions are required: PictureInPictureParams exists only from API 26, and the
        // device must declare the picture-in-picture feature.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && this.activity.getPackageManager().hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE);
    }

    public final PictureInPictureParams buildParams() {
        PictureInPictureParams.Builder builder = new PictureInPictureParams.Builder().setAspectRatio((Rational) this.value).setSourceRectHint(this.sourceRect);
        // Auto-enter exists only from API 31.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            builder.setAutoEnterEnabled(this.enabled);
        }
        return builder.build();
    }

    // whether the activity entered picture-in-picture
    public final boolean enter() {
        // The && short-circuits, so buildParams, and with it PictureInPictureParams, is never
        // reached where isSupported is false.
        return isSupported() && this.activity.enterPictureInPictureMode(buildParams());
    }
}
