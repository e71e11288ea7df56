/*
 * Each instance runs one branch of run, picked by kind, and the casts of target and second must
 * match that kind or run fails with a ClassCastException. Kind 14 works under the camera
 * registry's lock. The default branch runs a child process and delivers its text through a
 * Handler.
 */
package unnamed;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import android.os.Handler;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * Kind 26 (PipController, CallResult) reads the system log; kind 14 (CameraRegistry, CameraHandle)
 * marks that camera released; kind 16 (CameraHost, completer) completes the caller's completer.
 */
public final class DeferredTask implements Runnable {
    public final int kind;
    public final Object target;
    public final Object second;

    public DeferredTask(int kind, Object target, Object second) {
        this.kind = kind;
        this.target = target;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 14: {
                CameraRegistry registry = (CameraRegistry) this.target;
                CallbackToFutureAdapter.Completer completer = null;
                // When the last releasing camera is done, the deinit future completes and the next
                // shutdown starts a new one.
                synchronized (registry.lock) {
                    registry.releasing.remove(this.second);
                    if (registry.releasing.isEmpty()) {
                        completer = registry.deinitCompleter;
                        registry.deinitCompleter = null;
                        registry.deinitFuture = null;
                    }
                }
                // The completer is set after the lock is released, so code reacting to the
                // future's completion does not run while the registry's lock is held.
                if (completer != null) {
                    completer.set(null);
                }
                return;
            }
            // Kind 16 only completes the completer held in second; target is not used.
            case 16:
                ((CallbackToFutureAdapter.Completer) this.second).set(null);
                return;
            // Every kind other than 14 and 16 lands here.
            default: {
                // kind 26: the last lines of the system log, or the error's text, answered on the
                // main thread
                PipController pipController = (PipController) this.target;
                String text;
                try {
                    // -d dumps the log and exits rather than following it, -t 300 keeps the last
                    // 300 lines, and error output is merged into the same stream.
                    Process process = new ProcessBuilder("logcat", "-d", "-t", "300").redirectErrorStream(true).start();
                    try (InputStream stream = process.getInputStream()) {
                        text = new String(stream.readAllBytes(), StandardCharsets.UTF_8);
                    }
                } catch (Exception e) {
                    // Any failure, whether starting the process or reading it, becomes the answer
                    // text instead of an error.
                    text = e.toString();
                }
                // A separate final copy, since the lambda cannot capture text, which is assigned
                // in two places; posting makes success run on the Handler's thread rather than the
                // one running this task.
                String answer = text;
                ((Handler) pipController.value).post(() -> ((CallResult) this.second).success(answer));
            }
        }
    }
}
