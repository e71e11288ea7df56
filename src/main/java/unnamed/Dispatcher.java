/*
 * Runs tasks: execute wraps a runnable and an optional owner hook into a Task and submits it.
 */
package unnamed;

public interface Dispatcher {

    void flush();

    default void execute(TaskOwner owner, Runnable runnable) {
        OwnerHook wrapper = (owner == null) ? null : new OwnerHook(4, owner);
        submit(new Task(wrapper, runnable));
    }

    void submit(Task task);

    void start();

}
