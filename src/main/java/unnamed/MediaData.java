/*
 * Holds one immutable int type, which is set once in the constructor.
 */
package unnamed;

public final class MediaData {
    public final int type;

    public MediaData(int type) {
        this.type = type;
    }
}
