/*
 * Pairs an int kind with a TaskOwner. Both are fixed at construction, and a Task keeps one as its
 * hook.
 */
package unnamed;

/**
 * Kind 4: ties a task to its TaskOwner.
 */
public final class OwnerHook {
    public final int kind;
    public final TaskOwner owner;

    public OwnerHook(int kind, TaskOwner owner) {
        this.kind = kind;
        this.owner = owner;
    }
}
