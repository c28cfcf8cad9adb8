/*
 * Runs a producer inside an optional platform trace section and reports the outcome to both a
 * result sink and a completer. The producer's return value is discarded: success always delivers
 * the shared SUCCESS result, while any Throwable is wrapped in a Failure for the sink and
 * passed to fail on the completer.
 */
package unnamed;

import android.os.Trace;

import kotlin.Result.Failure;
import kotlin.jvm.internal.Intrinsics;

public final class TracedRunnable implements Runnable {
    public final String sectionName;
    public final ValueProducer work;
    public final TaskOwner owner;
    public final ResultSink resultCallback;
    public final ResultCompleter listener;

    public TracedRunnable(TaskOwner taskOwner, String sectionName, ValueProducer producer, ResultSink sink, ResultCompleter completer) {
        this.owner = taskOwner;
        this.sectionName = sectionName;
        this.work = producer;
        this.resultCallback = sink;
        this.listener = completer;
    }

    @Override
    public final void run() {
        String name = this.sectionName;
        ValueProducer callable = this.work;
        ResultSink settableResultFuture = this.resultCallback;
        ResultCompleter completer = this.listener;
        // getClass() throws NullPointerException early if the owner is null.
        this.owner.getClass();

        // Tracing is checked once and kept, so the end call in finally pairs with the begin
        // call even if tracing is switched during the run.
        boolean tracing = TraceSupport.isEnabled();
        try {
            if (tracing) {
                Intrinsics.checkNotNullParameter(name, "label");
                Trace.beginSection(TraceSupport.sectionName(name));
            }
            try {
                callable.produce();
                SuccessResult it = Results.SUCCESS;
                settableResultFuture.deliver(it);
                completer.complete(it);
            } catch (Throwable exception) {
                settableResultFuture.deliver(new Failure(exception));
                completer.fail(exception);
            }
        } finally {
            // Runs in finally, so the section closes even when deliver, complete or fail throws.
            if (tracing) {
                Trace.endSection();
            }
        }
    }
}
