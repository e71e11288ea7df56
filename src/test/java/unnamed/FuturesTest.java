/*
 * Wraps MultiChannelHandler objects as CallbackToFutureAdapter resolvers and checks the futures
 * they bind: kind 0 over a Task, kind 2 over a CameraHost for shutdown, and kind 3 over a
 * CameraRegistry's deinit. Each future's description carries the tag the resolver returns, which
 * the tests match by text. The shutdown tests queue the host executor's work in a list, so each
 * stage can be checked before that work runs. The last test covers Dispatcher.execute.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.MoreExecutors;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSensor;

/** The futures that postDiscard binds, camera shutdown, and Dispatcher.execute. */
@RunWith(RobolectricTestRunner.class)
public class FuturesTest {

    static ListenableFuture future(int kind, Object target) {
        return CallbackToFutureAdapter.getFuture(new MultiChannelHandler(kind, target));
    }

    @Test
    public void taskFutureCompletesWhenTheTaskHasRun() throws Exception {
        Task task = new Task(null, () -> { });
        ListenableFuture future = future(0, task);
        assertFalse(future.isDone());
        assertTrue(future.toString().contains("Job.asListenableFuture"));
        // The future completes only when the task runs, and a task that finished normally gives a
        // null result.
        task.run();
        assertNull(future.get());
    }

    @Test
    public void taskFutureFailsOrIsCancelledAsTheTaskEnded() throws Exception {
        IllegalStateException thrown = new IllegalStateException("broken");
        Task failing = new Task(null, () -> { throw thrown; });
        // The task runs before its future is bound, so binding must also pick up an outcome
        // already reached; the same exception object becomes the cause.
        failing.run();
        try {
            future(0, failing).get();
            fail();
        } catch (ExecutionException e) {
            assertSame(thrown, e.getCause());
        }
        Task cancelled = new Task(null, () -> { throw new CancellationException(); });
        ListenableFuture future = future(0, cancelled);
        // A CancellationException from the task cancels the future instead of failing it.
        cancelled.run();
        assertTrue(future.isCancelled());
    }

    @Test
    public void shutdownCompletesAfterBothReleasesOnTheHostExecutor() throws Exception {
        CameraRegistry registry = new CameraRegistry();
        CameraHandle first = new CameraHandle();
        CameraHandle second = new CameraHandle();
        registry.cameras.put("0", first);
        registry.cameras.put("1", second);
        List<Runnable> queued = new ArrayList<>();
        // This LazyValue throws if its supplier is ever called, so shutdown has to leave an
        // uncreated monitor alone.
        LazyValue monitor = new LazyValue(() -> { throw new AssertionError("monitor created"); });
        CameraHost host = new CameraHost(new CameraTracker(), monitor, registry, queued::add);

        ListenableFuture future = future(2, host);
        assertTrue(future.toString().contains("CameraX shutdownInternal"));
        // Binding the future starts shutdown at once: the tracker stops, the registry empties and
        // a deinit future is stored.
        assertTrue(host.tracker.stopped);
        assertFalse(monitor.isInitialized());
        assertTrue(registry.cameras.isEmpty());
        ListenableFuture deinit = registry.deinitFuture;
        ListenableFuture again = future(2, host);
        // A second shutdown reuses the pending deinit future instead of starting another.
        assertSame(deinit, registry.deinitFuture);

        first.released.set(null);
        assertFalse(deinit.isDone());
        second.released.set(null);
        // Deinit finishes only when both handles have released, not after the first.
        assertTrue(deinit.isDone());
        assertFalse(future.isDone());
        // The outer futures still wait on the two tasks queued on the host executor, and they
        // complete with null once those tasks run.
        assertEquals(2, queued.size());
        queued.forEach(Runnable::run);
        assertNull(future.get());
        assertNull(again.get());
    }

    @Test
    public void shutdownWithNoCamerasCompletesAtOnce() throws Exception {
        CameraHost host = new CameraHost(new CameraTracker(), new LazyValue(() -> null), new CameraRegistry(),
                MoreExecutors.directExecutor());
        assertNull(future(2, host).get());
    }

    @Test
    public void shutdownDisablesAndClearsACreatedRotationMonitor() {
        Context context = RuntimeEnvironment.getApplication();
        SensorManager sensors = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        LazyValue lazy = new LazyValue(() -> new RotationMonitor(context));
        RotationMonitor monitor = (RotationMonitor) lazy.getValue();
        // The listener is enabled and state is set so the test can see shutdown undo each part:
        // sensor listeners removed, callbacks cleared and rotation reset to -1.
        monitor.orientationListener.enable();
        monitor.callbacks.add(new Object());
        monitor.rotation = 90;
        assertFalse(shadowOf(sensors).getListeners().isEmpty());

        future(2, new CameraHost(new CameraTracker(), lazy, new CameraRegistry(), MoreExecutors.directExecutor()));
        assertTrue(shadowOf(sensors).getListeners().isEmpty());
        assertTrue(monitor.callbacks.isEmpty());
        assertEquals(-1, monitor.rotation);
    }

    @Test
    public void registryDeinitStoresItsCompleter() throws Exception {
        CameraRegistry registry = new CameraRegistry();
        ListenableFuture future = future(3, registry);
        assertTrue(future.toString().contains("CameraRepository-deinit"));
        // The completer handed to the resolver is stored on the registry, so setting it there
        // completes the future.
        registry.deinitCompleter.set(null);
        assertNull(future.get());
    }

    @Test
    public void executeSubmitsOneTaskForTheRunnable() {
        List<Task> submitted = new ArrayList<>();
        Dispatcher dispatcher = new Dispatcher() {
            @Override
            public void flush() {
            }

            @Override
            public void submit(Task task) {
                submitted.add(task);
            }

            @Override
            public void start() {
            }
        };
        TaskOwner owner = new TaskOwner() { };
        int[] runs = new int[1];
        // execute is not overridden here, so Dispatcher's own code wraps each Runnable in a Task
        // and passes it to submit.
        dispatcher.execute(owner, () -> runs[0]++);
        dispatcher.execute(null, () -> { });
        assertEquals(2, submitted.size());
        assertSame(owner, submitted.get(0).hook.owner);
        // With an owner, the task's hook holds that owner and kind 4; with a null owner, no hook
        // is made.
        assertEquals(4, submitted.get(0).hook.kind);
        assertNull(submitted.get(1).hook);
        submitted.get(0).run();
        assertEquals(1, runs[0]);
    }
}
