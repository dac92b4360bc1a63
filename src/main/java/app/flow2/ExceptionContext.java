/*
 * Pairs a Throwable with a CoroutineContext. get, plus, minusKey and fold each return exactly what
 * the wrapped context returns. As a result, the contexts produced by plus and minusKey are plain
 * contexts that no longer carry cause, and lookups never see this wrapper itself.
 */
package app.flow2;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

// Keeps the thrown exception and forwards every context operation to the wrapped context.
public final class ExceptionContext implements CoroutineContext {
    public final Throwable cause;
    public final CoroutineContext context;

    public ExceptionContext(Throwable th, CoroutineContext k2) {
        this.cause = th;
        this.context = k2;
    }

    @Override
    public final CoroutineContext.Element get(CoroutineContext.Key key) {
        return this.context.get(key);
    }

    @Override
    public final CoroutineContext plus(CoroutineContext k2) {
        return this.context.plus(k2);
    }

    @Override
    public final CoroutineContext minusKey(CoroutineContext.Key key) {
        return this.context.minusKey(key);
    }

    @Override
    public final Object fold(Object initial, Function2 operation) {
        return this.context.fold(initial, operation);
    }
}
