/*
 * Holds a view id as a compile-time int constant.
 */
package unnamed;

public final class ViewIds {
    /**
     * The id of the view that renders the Dart side's UI.
     */
    public static final int FLUTTER_VIEW = 0x7f0a0001;
}
