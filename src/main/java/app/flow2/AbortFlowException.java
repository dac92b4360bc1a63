package app.flow2;

import java.util.concurrent.CancellationException;

import app.flow.c_2;
import app.model.a0_2;

public final class AbortFlowException extends CancellationException {
    public final transient c_2 collector;

    public AbortFlowException(c_2 flowCollector) {
        super("Flow was aborted, no more elements needed");
        this.collector = flowCollector;
    }


    @Override
    public final Throwable fillInStackTrace() {
        Throwable it = this;
        // Only when a0_2.a is true is a real stack trace captured; otherwise the trace is left
        // empty and no stack walk is paid for.
        if (a0_2.a) {
            return super.fillInStackTrace();
        }
        it.setStackTrace(new StackTraceElement[0]);
        return it;
    }
}
