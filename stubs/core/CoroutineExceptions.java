// Stand-in for the coroutines library's exception reporting: hands a task's failure to kotlinx-coroutines.
package core;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineExceptionHandlerKt;

public final class CoroutineExceptions {
    /**
     * Gives th to the context's CoroutineExceptionHandler, or else to the thread's uncaught-exception handler.
     */
    public static void handle(Throwable th, CoroutineContext context) {
        CoroutineExceptionHandlerKt.handleCoroutineException(context, th);
    }
}
