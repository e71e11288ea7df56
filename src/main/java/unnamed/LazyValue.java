/*
 * Both methods are synchronized, so the supplier runs at most once even when several threads ask
 * at the same time.
 */
package unnamed;

/**
 * Gets its value from the supplier on first use, once.
 */
public final class LazyValue {
    public Supplier supplier;
    public Object value;

    public LazyValue(Supplier supplier) {
        this.supplier = supplier;
    }

    public final synchronized Object getValue() {
        // A null supplier marks the value as made, so a null result is kept and not recomputed; if
        // the supplier throws, it stays set and the next call tries again.
        if (this.supplier != null) {
            this.value = this.supplier.get();
            // Dropping the supplier lets it, and whatever it captures, be garbage collected.
            this.supplier = null;
        }
        return this.value;
    }

    public final synchronized boolean isInitialized() {
        return this.supplier == null;
    }
}
