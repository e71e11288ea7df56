/*
 * Lets an implementer supply only postDiscard; the default attachCompleter passes the completer
 * straight through, so the adapter's callback lands there.
 */
package unnamed;

import androidx.concurrent.futures.CallbackToFutureAdapter;

/**
 * A resolver of CallbackToFutureAdapter: postDiscard gets the completer of the future being made
 * and returns its label.
 */
public interface CompleterBinder extends CallbackToFutureAdapter.Resolver {

    Object postDiscard(CallbackToFutureAdapter.Completer completer);

    @Override
    default Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        return postDiscard(completer);
    }
}
