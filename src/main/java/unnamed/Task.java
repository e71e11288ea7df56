/*
 * Wraps a Runnable so that callers can learn how it ended. run executes it once and records the
 * result. onFinish either queues a handler or runs it at once, depending on whether the run has
 * finished. The handler list and the finished flag are guarded by the task's own monitor.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs its runnable once, then hands the outcome, null or the Throwable it ended with, to every
 * handler given to onFinish, before or after the run.
 */
public final class Task implements Runnable {
    public final OwnerHook hook;
    public final Runnable runnable;
    public final List<FunctionAdapter> handlers = new ArrayList<>();
    public boolean finished;
    public Throwable failure;

    public Task(OwnerHook hook, Runnable runnable) {
        this.hook = hook;
        this.runnable = runnable;
    }

    @Override
    public final void run() {
        // Throwable is caught, so Errors are recorded too and the handlers still run.
        Throwable failure = null;
        try {
            this.runnable.run();
        } catch (Throwable thrown) {
            failure = thrown;
        }
        List<FunctionAdapter> waiting;
        // Setting finished and taking the snapshot happen under the same monitor that onFinish
        // checks. A handler added from another thread therefore either lands in the snapshot or
        // sees finished and runs itself; it is never lost and never run twice.
        synchronized (this) {
            this.finished = true;
            this.failure = failure;
            waiting = new ArrayList<>(this.handlers);
            this.handlers.clear();
        }
        // The handlers run outside the lock, so a slow handler does not block other threads that
        // are calling onFinish.
        for (FunctionAdapter handler : waiting) {
            handler.invoke(failure);
        }
    }

    public final void onFinish(FunctionAdapter handler) {
        synchronized (this) {
            if (!this.finished) {
                this.handlers.add(handler);
                return;
            }
        }
        // failure was written before finished, inside the same monitor, so after this thread sees
        // finished it also sees the recorded failure.
        handler.invoke(this.failure);
    }
}
