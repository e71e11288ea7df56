package unnamed;

/**
 * An interface with no methods; OwnerHook ties a task to one of these.
 */
public interface TaskOwner {
}
