/*
 * The constructor wraps the given PlaybackParams in a nested Source, so holder.source.params is
 * that same object.
 */
package unnamed;

public final class ParamsHolder {
    public final Source source;

    public ParamsHolder(PlaybackParams params) {
        this.source = new Source(params);
    }

    public static final class Source {
        public final PlaybackParams params;

        public Source(PlaybackParams params) {
            this.params = params;
        }
    }
}
