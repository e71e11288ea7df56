/*
 * A Runnable that asks a PipController to refresh.
 */
package unnamed;

/**
 * Kind 0: refreshes its PipController when run.
 */
public final class DelayedAction implements Runnable {
    public final int kind;
    public final Object target;

    public DelayedAction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * kind is not checked: every instance refreshes its target, which must be a PipController.
     */
    @Override
    public final void run() {
        ((PipController) this.target).refresh();
    }
}
