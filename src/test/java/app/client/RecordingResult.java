/*
 * Records how a channel call was answered: the success value, whether success came and on which
 * thread, or a not-implemented reply.
 */
package app.client;

import unnamed.CallResult;

/** The Dart side's view of one call's answer. */
final class RecordingResult implements CallResult {
    Object value;
    boolean answered;
    boolean notImplemented;
    Thread thread;

    @Override
    public void success(Object result) {
        this.value = result;
        this.answered = true;
        this.thread = Thread.currentThread();
    }

    @Override
    public void notImplemented() {
        this.notImplemented = true;
    }
}
