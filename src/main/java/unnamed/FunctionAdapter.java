/*
 * Acts as a one-argument function whose job is chosen by kind; target is the completer for kind 1
 * and the ViewGroup otherwise.
 */
package unnamed;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import android.view.ViewGroup;

import java.util.concurrent.CancellationException;

/**
 * Kind 1 completes its completer with a task's outcome; kind 3 describes a child of its ViewGroup.
 */
public final class FunctionAdapter {
    public final int kind;
    public final Object target;

    public FunctionAdapter(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    public final Object invoke(Object argument) {
        switch (this.kind) {
            case 1: {
                // The outcome is null on success, else the Throwable the task ended with.
                CallbackToFutureAdapter.Completer completer = (CallbackToFutureAdapter.Completer) this.target;
                if (argument == null) {
                    completer.set(null);
                } else if (argument instanceof CancellationException) {
                    completer.setCancelled();
                } else {
                    completer.setException((Throwable) argument);
                }
                return null;
            }
            // Every kind other than 1 lands here. The argument must be an Integer index of an
            // existing child, or getClass is called on null.
            default:
                // kind 3: the child at that index, by its class's simple name
                return ((ViewGroup) this.target).getChildAt((Integer) argument).getClass().getSimpleName();
        }
    }
}
