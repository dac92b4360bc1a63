package app.flow2;

import java.util.concurrent.CancellationException;

import app.flow.TakeCollector;
import app.model.FlowDebug;

public final class AbortFlowException extends CancellationException {
    public final transient TakeCollector collector;

    public AbortFlowException(TakeCollector collector) {
        super("Flow was aborted, no more elements needed");
        this.collector = collector;
    }


    @Override
    public final Throwable fillInStackTrace() {
        // Only when FlowDebug.enabled is true is a real stack trace captured; otherwise the trace
        // is left empty and no stack walk is paid for.
        if (FlowDebug.enabled) {
            return super.fillInStackTrace();
        }
        setStackTrace(new StackTraceElement[0]);
        return this;
    }
}
