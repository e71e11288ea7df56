/*
 * A callback that receives one kotlin.Result, which holds either a value or a failure.
 */
package unnamed;

import kotlin.Result;

public interface ResultConsumer {

    void deliver(Result result);

}
